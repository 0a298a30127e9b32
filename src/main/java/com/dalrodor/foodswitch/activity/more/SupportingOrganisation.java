/*
 * Shows a single bundled page on a screen set up by hand: it sets the layout, applies the locale
 * stored for the user's country and language, runs setScreenNavigation, and then loads the page
 * into its view. A back press runs the superclass handling and then setScreenNavigationBack.
 */
package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.util.LocaleHelper;

/**
 * {@link ToolbarPageActivity} screen about the supporting organisations: only a bundled page, left with the back key.
 */
public class SupportingOrganisation extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supporting_organisation);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();

        showPage(R.id.webViewAboutSponsor, "supporting_organisation.htm");
    }

    @Override
    public void onBackPressed() {
        // The superclass runs first, so setScreenNavigationBack is called after the screen has
        // begun to close.
        super.onBackPressed();
        setScreenNavigationBack();
    }
}
