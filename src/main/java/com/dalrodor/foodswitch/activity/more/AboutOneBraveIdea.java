/*
 * Shows a single bundled page on a screen set up by hand instead of through initScreen. It sets
 * the layout, applies the locale stored for the user's country and language, and calls
 * setScreenNavigation before loading the page. A back press runs the superclass handling first and
 * then setScreenNavigationBack.
 */
package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.util.LocaleHelper;

/**
 * {@link ToolbarPageActivity} screen about One Brave Idea: only a bundled page, left with the back key.
 */
public class AboutOneBraveIdea extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_one_brave_idea);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
        setScreenNavigation();

        showPage(R.id.webViewAboutBupa, "about_one_brave_idea.htm");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setScreenNavigationBack();
    }
}
