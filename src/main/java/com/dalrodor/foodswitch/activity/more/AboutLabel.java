package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about Label Insight: a bundled page with email and visit options.
 */
public class AboutLabel extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_about_label, R.string.about_label_insight, false);
        showPage(R.id.webViewAboutBupa, "about_label_insight.htm");
        initContactButtons(new int[]{R.id.email_us_rl}, new int[]{R.id.visit_us_rl});
    }
}
