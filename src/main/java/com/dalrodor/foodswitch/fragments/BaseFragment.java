/*
 * Base fragment for screens that share the overflow menu: it turns on option-menu callbacks, hides
 * the action bar's up arrow, and maps each shared menu item to a screen launch or a feedback
 * email. Most about and help items start a fixed activity, while the disclaimer and how-it-works
 * items reuse one web-content activity and tell it which page to show through an integer extra. A
 * PrefsWrapper tied to the host activity is created on first request and kept for later calls.
 */
package com.dalrodor.foodswitch.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.more.AboutBupa;
import com.dalrodor.foodswitch.activity.more.AboutCPond;
import com.dalrodor.foodswitch.activity.more.AboutFijiNatUniv;
import com.dalrodor.foodswitch.activity.more.AboutFoodSwitch;
import com.dalrodor.foodswitch.activity.more.AboutTGI;
import com.dalrodor.foodswitch.activity.more.TutorialActivity;
import com.dalrodor.foodswitch.activity.more.WebContentActivity;
import com.dalrodor.foodswitch.util.PrefsWrapper;

public class BaseFragment extends Fragment {

    /**
     * Stays null until getUserSessionManager or initUserSessionManager runs.
     */
    private PrefsWrapper userSessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this the fragment never receives onOptionsItemSelected; the cast below requires
        // the host to be an AppCompatActivity with a support action bar.
        setHasOptionsMenu(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        // Each handled id returns true so the selection is consumed and not passed on.
        switch (item.getItemId()) {

            case R.id.action_mode:

                return true;
            case R.id.action_help:

                Intent intent = new Intent(getActivity(), TutorialActivity.class);
                getActivity().startActivity(intent);

                return true;

            case R.id.action_filter:

                return true;

            case R.id.action_about_foodswitch:

                startActivity(new Intent(getActivity(), AboutFoodSwitch.class));

                return true;
            case R.id.action_about_bupa:

                Intent intent_bupa = new Intent(getActivity(), AboutBupa.class);
                getActivity().startActivity(intent_bupa);

                return true;
            case R.id.about_fiji_national_university:

                startActivity(new Intent(getActivity(), AboutFijiNatUniv.class));

                return true;
            case R.id.action_about_tgi:

                Intent i = new Intent(getActivity(), AboutTGI.class);
                getActivity().startActivity(i);

                return true;
            case R.id.action_disclaimer:

                Intent intent_disclaimer = new Intent(getActivity(), WebContentActivity.class);
                // The "data" extra picks the page: 1 shows the disclaimer here, 0 shows
                // how-it-works below.
                intent_disclaimer.putExtra("data", 1);
                getActivity().startActivity(intent_disclaimer);

                return true;
            case R.id.action_C_POND:

                startActivity(new Intent(getActivity(), AboutCPond.class));

                return true;

            case R.id.action_how_it_works:

                Intent intent_HowItWorks = new Intent(getActivity(), WebContentActivity.class);
                intent_HowItWorks.putExtra("data", 0);
                getActivity().startActivity(intent_HowItWorks);

                return true;

            case R.id.action_feedback:

                // ACTION_SENDTO with a mailto URI offers only apps that handle mail; the subject
                // comes from a string resource, encoded so spaces and symbols survive in the URI.
                Intent email = new Intent(Intent.ACTION_SENDTO);
                email.setData(Uri.parse("mailto:"
                        + "feedback@mail.example"
                        + "?cc=" + ""
                        + "&subject=" + Uri.encode(getResources().getString(R.string.foodswitch_feedback))));
                // startActivity throws ActivityNotFoundException when no app can take the intent;
                // catching it turns the tap into a no-op instead of a crash.
                try {
                    startActivity(email);
                } catch (ActivityNotFoundException e) {
                    // No email app is installed; nothing to open.
                }
                return true;
            default:

                // Unknown ids go to the base class so the activity or other fragments can handle
                // them.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Creates the wrapper on first call and returns the same instance afterwards.
     */
    public PrefsWrapper getUserSessionManager() {
        if (userSessionManager == null) {
            initUserSessionManager();
        }
        return userSessionManager;
    }

    /**
     * Overwrites any existing wrapper; getActivity() must be non-null, so call only while
     * attached.
     */
    public void initUserSessionManager() {
        userSessionManager = new PrefsWrapper(getActivity());
    }

    public void initActionBar() {

    }

}
