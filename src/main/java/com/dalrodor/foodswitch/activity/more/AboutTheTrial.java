package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about the trial: a bundled page with a contact and a visit button.
 */
public class AboutTheTrial extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_trial, 0, false);
        showPage(R.id.webViewAboutBupa, "about_the_trial.htm");
        initContactButtons(new int[]{R.id.btnContactUS}, new int[]{R.id.btnVisitTrial});
    }
}
