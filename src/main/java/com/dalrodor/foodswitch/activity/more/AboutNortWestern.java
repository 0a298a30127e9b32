package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about Northwestern University: a bundled page with email and visit options.
 */
public class AboutNortWestern extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_north_western, R.string.about_northwestern_universityt, false);
        showPage(R.id.webViewAboutBupa, "about_northwestern.htm");
        initContactButtons(new int[]{R.id.email_us_rl}, new int[]{R.id.visit_us_rl});
    }
}
