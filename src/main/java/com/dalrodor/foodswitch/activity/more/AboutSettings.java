package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;
import com.dalrodor.foodswitch.app.AccessCodeActivity;

/**
 * {@link ToolbarPageActivity} settings page from the overflow menu: a bundled page with feedback email,
 * visit and access-code options.
 */
public class AboutSettings extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_common_menu_layout, 0, false);
        showPage(R.id.webViewAboutBupa, "about_settings.htm");
        // Only the toolbar and the page are in every variant of this layout.
        initContactButtons(new int[]{R.id.email_us_rl, R.id.btnEmailTGI}, new int[]{R.id.visit_us_rl, R.id.btnVisitTGI});
        View accessCode = findViewById(R.id.accessCode);
        if (accessCode != null)
            accessCode.setOnClickListener(v -> startActivity(new Intent(AboutSettings.this, AccessCodeActivity.class)));
    }

    @Override
    protected void emailUs() {
        sendEmail(getString(R.string.feedback_email_add), getString(R.string.foodswitch_feedback));
    }
}
