/*
 * Fills a RecyclerView menu with rows of an optional icon and a label taken from a list of
 * MoreViewModel items, and turns a tap on a row into navigation. onCreateViewHolder inflates a
 * row, and onBindViewHolder sets its icon and text and attaches a click listener. That listener
 * picks the next screen from three things together: the row's position (0 to 5), the row's text
 * compared with string resources, and the device's default locale string. Most taps start a screen
 * in the host Activity. The contact rows also read SessionManager data, and logout clears it,
 * signs out of Firebase and closes both this Activity and HostActivity.
 */
package com.dalrodor.foodswitch.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.CountrySelectionActivity;
import com.dalrodor.foodswitch.activity.PrivacyPolicy;
import com.dalrodor.foodswitch.activity.RemoteConfigActivity;
import com.dalrodor.foodswitch.activity.TermsOfUseAU;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.activity.more.AboutAddedSugar;
import com.dalrodor.foodswitch.activity.more.AboutCPond;
import com.dalrodor.foodswitch.activity.more.AboutDDInstituteKW;
import com.dalrodor.foodswitch.activity.more.AboutFijiNatUniv;
import com.dalrodor.foodswitch.activity.more.AboutFoodSwitch;
import com.dalrodor.foodswitch.activity.more.AboutLabel;
import com.dalrodor.foodswitch.activity.more.AboutNortWestern;
import com.dalrodor.foodswitch.activity.more.AboutPAFNutritionKW;
import com.dalrodor.foodswitch.activity.more.AboutPlanetaryHealth;
import com.dalrodor.foodswitch.activity.more.AboutPurchaseInSights;
import com.dalrodor.foodswitch.activity.more.AboutPurchaseTracking;
import com.dalrodor.foodswitch.activity.more.AboutTGI;
import com.dalrodor.foodswitch.activity.more.AboutUOfCanberraKW;
import com.dalrodor.foodswitch.activity.more.ActionOnSalt;
import com.dalrodor.foodswitch.activity.more.ActionOnSugar;
import com.dalrodor.foodswitch.activity.more.DasmanSwitch_kw;
import com.dalrodor.foodswitch.activity.more.Diabetes_FAQ;
import com.dalrodor.foodswitch.activity.more.FAQActivity;
import com.dalrodor.foodswitch.activity.more.Feedback_jiraSD;
import com.dalrodor.foodswitch.activity.more.HelpSupportActivity;
import com.dalrodor.foodswitch.activity.more.OnBoardingActivity;
import com.dalrodor.foodswitch.activity.more.PurchaseTrackingTutorialActivity;
import com.dalrodor.foodswitch.activity.more.TestCases;
import com.dalrodor.foodswitch.activity.more.UserConfigActivity;
import com.dalrodor.foodswitch.activity.more.WebContentActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.models.MoreViewModel;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This class is used to do binding text on recycler view in more menu
 */
public class MoreAdapter
        extends RecyclerView.Adapter<MoreAdapter.ViewHolder> {

    /**
     * Rows to show. This is the caller's own list, assigned rather than copied, so the row count
     * and contents follow later changes to it once the adapter is notified.
     */
    private ArrayList<MoreViewModel> mData; //data will  be displayed in the RV
    private ItemClickListener mClickListener;
    /**
     * Hosting Activity. It supplies resources, starts every screen and is finished on logout; the
     * contact row at position 3 also casts it to HelpSupportActivity.
     */
    private Activity context = null;
    private LayoutInflater mInflater;
    /**
     * Reassigned on each contact-support tap and read once to choose between e-mail and the in-app
     * feedback screen.
     */
    private SessionManager sessionManager;

    /**
     * Neither argument is checked, so a null list makes getItemCount and binding throw.
     */
    public MoreAdapter(Activity context, ArrayList<MoreViewModel> data) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        this.context = context;
    }

    //Inflating row layout
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing true would add
        // it to the parent now and return the parent instead of the row.
        View view = mInflater.inflate(R.layout.more_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    // binds the data
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //setting icons to RV
        if (mData.get(position).getMoreTypeIcon() != null) {
            // Rows are recycled, so both branches must set visibility. Otherwise an icon left
            // visible by an earlier row would stay on a row that has none.
            holder.ic_help.setImageDrawable(mData.get(position).getMoreTypeIcon());
            holder.ic_help.setVisibility(View.VISIBLE);
        } else {
            holder.ic_help.setVisibility(View.GONE);
        }
        //setting text to TV
        if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_foodswitch))) {
            // A match, ignoring case, shows the resource string instead, so the row takes the
            // resource's casing rather than the item's.
            holder.more_action_tv.setText(R.string.about_foodswitch);
        } else {
            // Any other text is shown exactly as stored, with no resource lookup.
            holder.more_action_tv.setText(mData.get(position).getMoreItemType());
        }

        // opens the screen matching the row's position, item text and locale
        holder.help_support_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener keeps the position passed at this bind. Rows at positions above 5
                // fall through every branch, so tapping them does nothing.
                if (position == 0) {
                    // Each tap re-reads the item and compares it with the current locale's
                    // resource strings, case ignored. A label that equals none of them opens
                    // nothing.
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_foodswitch))) {
                        Intent i = new Intent(context, AboutFoodSwitch.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.terms_of_use))) {
                        // The registration constant decides which terms screen opens, and each
                        // screen gets its own extra key (FROM or FROM_MORE).
                        if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
                            Intent i_new = new Intent(context, TermsOfUseAU.class);
                            Bundle b = new Bundle();
                            b.putString("FROM", "TOU_TEXT");
                            i_new.putExtras(b);
                            context.startActivity(i_new);
                        } else {
                            Intent i_new = new Intent(context, TermsOfUseActivity.class);
                            Bundle b = new Bundle();
                            b.putString("FROM_MORE", "FROM_MORE");
                            i_new.putExtras(b);
                            context.startActivity(i_new);
                        }
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.frequently_asked_question))) {
                        // Locale.toString() gives language_country, e.g. en_AU. Only exact en_AU
                        // or ar_KW (any case) reaches FAQActivity; every other locale, including
                        // one with a variant or script suffix, gets WebContentActivity with no
                        // FROM_SCREEN extra.
                        if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") || Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                            Intent i_new = new Intent(context, FAQActivity.class);
                            context.startActivity(i_new);
                        } else {
                            Intent i_contact_us = new Intent(context, WebContentActivity.class);
                            context.startActivity(i_contact_us);
                        }
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.country_language_settings))) {
                        Intent i_country_set = new Intent(context, CountrySelectionActivity.class);
                        context.startActivity(i_country_set);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.how_the_app_work))) {
                        Intent how_app_work = new Intent(context, WebContentActivity.class);
                        how_app_work.putExtra("FROM_SCREEN", "howtheappworks");
                        context.startActivity(how_app_work);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_fs_menu))) {
                        Intent about_foodstitch = new Intent(context, WebContentActivity.class);
                        // This row sends the same FROM_SCREEN value as how_the_app_work, so both
                        // rows open the same web content.
                        about_foodstitch.putExtra("FROM_SCREEN", "howtheappworks");
                        context.startActivity(about_foodstitch);
                    }
                } else if (position == 1) {
                    // Which label sits at position 1 depends on how the caller ordered the list,
                    // so each label is tried in turn.
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.app_overview))) {
                        // The Intent is built on the application context returned by FacebookSdk
                        // but started from the Activity, so no new-task flag is needed.
                        Intent i = new Intent(FacebookSdk.getApplicationContext(), OnBoardingActivity.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.menu_tgi))) {
                        Intent i = new Intent(context, AboutTGI.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.remote_config_setting))) {
                        Intent i = new Intent(context, RemoteConfigActivity.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_added_sugar))) {
                        Intent i = new Intent(context, AboutAddedSugar.class);
                        context.startActivity(i);
                    }else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.privacy_policy))) {
                        Intent i = new Intent(context, PrivacyPolicy.class);
                        context.startActivity(i);
                    }else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_diabetes_faq))) {
                        Intent i = new Intent(context, Diabetes_FAQ.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_planetary_health))) {
                        // FAQActivity leaves out the topics whose flags are off, so the later
                        // topics can move up to rows 1 to 3.
                        Intent i = new Intent(context, AboutPlanetaryHealth.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purcase_tracking))) {
                        Intent i = new Intent(context, AboutPurchaseTracking.class);
                        context.startActivity(i);
                    }

                } else if (position == 2) {
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.purchase_tracking_tutorial))) {
                        Intent i = new Intent(context, PurchaseTrackingTutorialActivity.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.contact_support))) {
                        String uriText;
                        // Under ar_KW the subject gets a "Kuwait - " prefix. Uri.encode later
                        // escapes spaces and reserved characters so the subject stays one query
                        // value, e.g. "Kuwait - X" becomes Kuwait%20-%20X.
                        if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                            uriText = "Kuwait - " + context.getResources().getString(R.string.foodswitch_feedback);
                        } else {
                            uriText = context.getResources().getString(R.string.foodswitch_feedback);
                        }
                        // At this position the session is read through a new SessionManager on the
                        // Facebook SDK application context. Position 3 instead takes the one held
                        // by HelpSupportActivity.
                        sessionManager = new SessionManager(FacebookSdk.getApplicationContext());
                        // An empty document ID, which logout also sets, selects e-mail. Any other
                        // value opens Feedback_jiraSD.
                        if (sessionManager.getDocumentID().equals("")) {
                            Intent i = new Intent(Intent.ACTION_SENDTO);
                            // Builds mailto:<feedback_email_add>?cc=&subject=<encoded text>. Only
                            // the subject is encoded, not the address.
                            i.setData(Uri.parse("mailto:" + context.getResources().getString(R.string.feedback_email_add) + "?cc=&subject=" + Uri.encode(uriText)));
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // No app handles mailto, so the tap does nothing.
                            }
                        } else {
                            Intent i = new Intent(context, Feedback_jiraSD.class);
                            context.startActivity(i);
                        }
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.test_cases))) {
                        Intent i = new Intent(FacebookSdk.getApplicationContext(), TestCases.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_FJ") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_fiji_national_universityt))) {
                        Intent i = new Intent(context, AboutFijiNatUniv.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_GB") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.action_on_salt))) {
                        Intent i = new Intent(context, ActionOnSalt.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_US") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_label_insight))) {
                        Intent i = new Intent(context, AboutLabel.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_dd_institute))) {
                        Intent i = new Intent(context, AboutDDInstituteKW.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_planetary_health))) {
                        Intent i = new Intent(context, AboutPlanetaryHealth.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purcase_tracking))) {
                        Intent i = new Intent(context, AboutPurchaseTracking.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purchase_insights))) {
                        Intent i = new Intent(context, AboutPurchaseInSights.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.logout))) {
                        // Every stored login value is set to an empty string. An empty document ID
                        // is what sends the contact row to e-mail instead of the feedback screen.
                        SessionManager userSessionManager = new SessionManager(context);
                        userSessionManager.setFirebaseUserEmail("");
                        userSessionManager.setEmailID("");
                        userSessionManager.setPassword("");
                        userSessionManager.setDocumentID("");
                        userSessionManager.setFirebaseUserId("");
                        userSessionManager.setFirebaseFirstName("");
                        userSessionManager.setFirebaseSurName("");
                        userSessionManager.setFirebaseLoginType("");
                        /*recent products deleted while log out*/

                        BaseActionBar.getDatabaseHelperLocal(context).removeAllRecentProducts();

                        // Signing out before the auth screen starts means FirebaseAuth has no
                        // current user when that screen opens.
                        signOut();
                        Intent i = new Intent(context, FireBaseAuthActivity.class);
                        context.startActivity(i);
                        // Finishing this Activity and the host removes both from the back stack,
                        // so Back from the auth screen cannot return to the signed-out menu.
                        context.finish();
                        // HostActivity.hostActivity is a static reference. It must be non-null
                        // here, or this line throws after the auth screen has already been
                        // started.
                        HostActivity.hostActivity.finish();
                    }
                } else if (position == 3) {
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.contact_support))) {
                        String uriText;
                        if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                            uriText = "Kuwait - " + context.getResources().getString(R.string.foodswitch_feedback);
                        } else {
                            uriText = context.getResources().getString(R.string.foodswitch_feedback);
                        }
                        // Requires the hosting Activity to be a HelpSupportActivity whenever the
                        // contact row is at position 3. Any other Activity makes this cast throw
                        // ClassCastException.
                        sessionManager = ((HelpSupportActivity) context).getUserSessionManager();
                        if (sessionManager.getDocumentID().equals("")) {
                            Intent i = new Intent(Intent.ACTION_SENDTO);
                            i.setData(Uri.parse("mailto:" + context.getResources().getString(R.string.feedback_email_add) + "?cc=&subject=" + Uri.encode(uriText)));
                            try {
                                context.startActivity(i);
                            } catch (ActivityNotFoundException e) {
                                // No app handles mailto, so the tap does nothing.
                            }
                        } else {
                            Intent i = new Intent(context, Feedback_jiraSD.class);
                            context.startActivity(i);
                        }
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_FJ") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_c_pond))) {
                        Intent i = new Intent(context, AboutCPond.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_GB") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.action_on_sugar))) {
                        Intent i = new Intent(context, ActionOnSugar.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_US") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_northwestern_universityt))) {
                        Intent i = new Intent(context, AboutNortWestern.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_pafn))) {
                        Intent i = new Intent(context, AboutPAFNutritionKW.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("en_AU") && mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purcase_tracking))) {
                        Intent i = new Intent(context, AboutPurchaseTracking.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purchase_insights))) {
                        Intent i = new Intent(context, AboutPurchaseInSights.class);
                        context.startActivity(i);
                    } else if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.user_menu)) || Locale.getDefault().toString().equalsIgnoreCase("en_AU")) {
                        Intent i = new Intent(FacebookSdk.getApplicationContext(), UserConfigActivity.class);
                        context.startActivity(i);
                    }
                } else if (position == 4) {
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_purchase_insights))) {
                        Intent i = new Intent(context, AboutPurchaseInSights.class);
                        context.startActivity(i);
                    } else if (Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                        Intent i = new Intent(context, AboutUOfCanberraKW.class);
                        context.startActivity(i);
                    }

                } else if (position == 5) {
                    // Under ar_KW any row at position 5 opens DasmanSwitch_kw. Elsewhere only the
                    // about_dasman label does.
                    if (mData.get(position).getMoreItemType().equalsIgnoreCase(context.getResources().getString(R.string.about_dasman)) || Locale.getDefault().toString().equalsIgnoreCase("ar_KW")) {
                        Intent i = new Intent(context, DasmanSwitch_kw.class);
                        context.startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * Ends only the FirebaseAuth session. The logout branch has already cleared the SessionManager
     * fields and the local recent products before this runs.
     */
    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Counts every item, including rows above position 5 that have no tap action.
        return mData.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ic_help;
        private final TextView more_action_tv;
        RelativeLayout help_support_rl;
        RelativeLayout more_fragment;

        /**
         * Looks up the row's views once, so binding does not search the layout again. ic_help,
         * more_action_tv and help_support_rl must exist in more_adapter, or binding throws on a
         * null view.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ic_help = (ImageView) itemView.findViewById(R.id.ic_help);
            more_action_tv = (TextView) itemView.findViewById(R.id.more_action_tv);
            help_support_rl = (RelativeLayout) itemView.findViewById(R.id.help_support_rl);
            more_fragment = (RelativeLayout) itemView.findViewById(R.id.more_fragment);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
        }
    }

    // convenience method for getting data at click position
    public String getItem(int id) {
        // Returns the raw item text, not the resource string shown for About FoodSwitch. An id
        // outside 0 to size-1 throws IndexOutOfBoundsException.
        return mData.get(id).getMoreItemType();
    }

    // stores the item click listener
    public void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(ViewHolder holder, int position, String tag);
    }
}
