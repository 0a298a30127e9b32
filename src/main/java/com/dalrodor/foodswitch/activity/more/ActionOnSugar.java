package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about Action on Sugar: a bundled page with email and visit options.
 * It shares the layout and the contact address of {@link ActionOnSalt}.
 */
public class ActionOnSugar extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_salt_menu_layout, R.string.action_on_sugar, false);
        showPage(R.id.webViewAboutBupa, "action_on_sugar.htm");
        initContactButtons(new int[]{R.id.email_us_rl}, new int[]{R.id.visit_us_rl});
    }

    @Override
    protected void emailUs() {
        sendEmail("contact@partner-c.example", getString(R.string.foodswitch_email_sub));
    }

    @Override
    protected void visitUs() {
        openReadMore("visit_sugar_fs");
    }
}
