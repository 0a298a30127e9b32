/*
 * Hosts the More screen, whose rows either start an activity or, for lists and search, swap a
 * fragment into the host container through openPage with a back-stack entry. The config row is
 * shown only when Constants.is_production is false. On each resume, if reviews are enabled and
 * Constants.HC_COUNT is at least 5, it asks for an in-app review when no review time is stored or
 * at least 30 whole days have passed since it. launchinAppReview requests and launches the Play
 * review flow; if the request fails it shows a fallback dialog. The review time kept in
 * SessionManager links these steps, since the flow and the dialog write it and onResume reads it.
 */
package com.dalrodor.foodswitch.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareActivity;
import com.dalrodor.foodswitch.activity.more.AboutUsActivity;
import com.dalrodor.foodswitch.activity.more.ConfigActivity;
import com.dalrodor.foodswitch.activity.more.HelpSupportActivity;
import com.dalrodor.foodswitch.activity.more.PrivacyCenterActivity;
import com.dalrodor.foodswitch.adapter.MoreAdapter;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;
import com.dalrodor.foodswitch.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Settings-style screen with rows for help and support, the privacy centre, about, config, lists,
 * search and compare. On resume it may ask the user for an in-app review.
 */
public class MoreFragment extends BaseFragment {

    /**
     * Row views bound in onCreateView; each gets a click listener there.
     */
    private RelativeLayout help_support_rl, privacy_policy_rl, about_us_rl, config_rl, lists_rl, search_rl, compare_rl;
    private RelativeLayout more_fragment;
    private RecyclerView more_recycler;
    private MoreAdapter moreAdapter;

    private static final String TAG = "MoreFragment";
    ReviewManager manager;
    ReviewInfo reviewInfo;

    SessionManager sessionManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.more_fragment, container, false);

        // Created here because launchinAppReview, reached from onResume, uses it and onResume runs
        // after onCreateView.
        manager = ReviewManagerFactory.create(getActivity());
        // The cast needs the fragment to be hosted by HostActivity, or it throws
        // ClassCastException. onResume and the fallback dialog use this sessionManager.
        sessionManager = ((HostActivity) getActivity()).getUserSessionManager();

        help_support_rl = (RelativeLayout) view.findViewById(R.id.help_support_rl);
        privacy_policy_rl = (RelativeLayout) view.findViewById(R.id.privacy_policy_rl);
        about_us_rl = (RelativeLayout) view.findViewById(R.id.about_us_rl);
        config_rl = (RelativeLayout) view.findViewById(R.id.config_rl);
        lists_rl = (RelativeLayout) view.findViewById(R.id.lists_rl);
        search_rl = (RelativeLayout) view.findViewById(R.id.search_rl);
        compare_rl = (RelativeLayout) view.findViewById(R.id.compare_rl);
        more_fragment = (RelativeLayout) view.findViewById(R.id.more_fragment);

        // In production the row is GONE, so its listener below cannot be reached even though it is
        // still set.
        if (Constants.is_production) {
            config_rl.setVisibility(View.GONE);
        } else {
            config_rl.setVisibility(View.VISIBLE);
        }
        config_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent configIntent = new Intent(getContext(), ConfigActivity.class);
                startActivity(configIntent);
            }
        });
        help_support_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent helpSupportIntent = new Intent(getContext(), HelpSupportActivity.class);
                startActivity(helpSupportIntent);
            }
        });
        privacy_policy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the field of the same name only inside this listener.
                Intent privacy_policy_rl = new Intent(getContext(), PrivacyCenterActivity.class);
                startActivity(privacy_policy_rl);
            }
        });

        about_us_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent about_us_intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(about_us_intent);
            }
        });
        // Lists and Search cast their activity to HostActivity, so they are hosted in its container.
        lists_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new ListsFragment(), R.string.lists);
            }
        });
        search_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPage(new SearchFragment(), R.string.product_search);
            }
        });
        compare_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ScanCompareActivity.class));
            }
        });
        // Without this, onCreateOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true);
        return view;
    }


    /** Back-stack entry, so HostActivity.onBackPressed returns from the page to More. */
    private void openPage(Fragment page, int title) {
        // replace removes whatever fragment_container holds, here this fragment, and adds the
        // page. Because of addToBackStack(null), Back pops the transaction and brings More back.
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, page).addToBackStack(null).commit();
        // This writes straight to HostActivity's static toolbar view, so it must already be set
        // up.
        HostActivity.toolbar_title.setText(title);
    }

    private void setData() {
        ArrayList<MoreViewModel> moreData = new ArrayList<>();
        MoreViewModel vm = new MoreViewModel(getResources().getString(R.string.help_and_Support), getResources().getDrawable(R.drawable.ic_help));
        moreData.add(vm);
        MoreViewModel vm1 = new MoreViewModel(getResources().getString(R.string.privacy_Center), getResources().getDrawable(R.drawable.compound_shape));
        moreData.add(vm1);
        MoreViewModel vm2 = new MoreViewModel(getResources().getString(R.string.about_us), getResources().getDrawable(R.drawable.about_us));
        moreData.add(vm2);

        more_recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        moreAdapter = new MoreAdapter(getActivity(), moreData);
        more_recycler.setAdapter(moreAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "MoreFragmentonStart");
    }

    @Override
    public void initActionBar() {
        try {
            // Any exception while setting the title, such as an unset static view, is caught and
            // ignored.
            HostActivity.toolbarTitle.setText(getResources().getString(R.string.limit));
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items that other menu owners added, so only filter_menu's items
        // show.
        menu.clear();
        inflater.inflate(R.menu.filter_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Consumed with no action.
            case R.id.action_add:

                return true;
            case R.id.action_edit:
            case R.id.action_done:
                // Rebuilds the menu through onCreateOptionsMenu, then falls out of the switch to
                // return true.
                getActivity().invalidateOptionsMenu();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(Constants.APP_REVIEW_ENABLE_OR_DSIABLE) {
            if(Constants.HC_COUNT >= 5) {
                // Time in milliseconds since the stored review time, then cut to whole days. For
                // example, 29 days and 23 hours gives 29, which is below 30, so no prompt.
                long app_rate_count = Utils.getSystemCurrentdayMilliseconds() - sessionManager.getAppReviewTimeStamp();
                int ratereminderFalg = (int) TimeUnit.MILLISECONDS.toDays(app_rate_count);
                // A stored value of 0 means no review time has been saved yet, so the first resume
                // that qualifies asks at once.
                if(sessionManager.getAppReviewTimeStamp() == 0){
                    launchinAppReview();

                } else if (ratereminderFalg >= 30) {
                    launchinAppReview();
                }
            }
        }
    }

    private void launchinAppReview() {
        // The request is asynchronous, and its result is handled in this listener.
        manager.requestReviewFlow().addOnCompleteListener(requestTask -> {
            if (requestTask.isSuccessful()) {
                // successfully obtained the ReviewInfo
                reviewInfo = requestTask.getResult();
                ReviewInfo rInfo = requestTask.getResult();
                // The fragment may have been detached before the request finished; with no
                // activity the flow cannot start, so it is skipped.
                if (manager != null && getActivity() != null) {
                    Task<Void> flow = manager.launchReviewFlow(getActivity(), rInfo);
                    flow.addOnCompleteListener(task -> {
                        // The flow has finished; the review time is stored only on success.
                        Log.d("myTag", "Review process completed");
                        if (task.isSuccessful())
                            sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                    });
                }

            } else if (getContext() != null) {
                // result not fetched
                showRateAppFallbackDialog();
            }
        });
    }

    private void showRateAppFallbackDialog() {
        new MaterialAlertDialogBuilder(getContext())
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)

                .setPositiveButton(R.string.rate_btn_pos, (dialog, which) -> {
                    // Unlike the other two buttons, this stores no review time, so a later
                    // qualifying resume can ask again.
                    redirectToPlayStore();
                })
                .setNegativeButton(R.string.rate_btn_neg, (dialog, which) -> {
                    // Storing the current time restarts the 30-day wait checked in onResume.
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setNeutralButton(R.string.rate_btn_nut, (dialog, which) -> {
                    sessionManager.setAppReviewTimeStamp(Utils.getSystemCurrentdayMilliseconds());
                })
                .setOnDismissListener(dialog -> {

                })
                .show();
    }

    public void redirectToPlayStore() {
        // The package name is used as the store listing id.
        final String appName = getActivity().getPackageName();
        try {
            // The market: scheme is handled by an installed store app. If no activity handles it,
            // the catch opens the web listing instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appName)));
        }
    }
}
