package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about Fiji National University: a bundled page with email and
 * visit options.
 */
public class AboutFijiNatUniv extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_fiji_nat_univ, R.string.about_fiji_national_universityt, false);
        showPage(R.id.webViewAboutBupa, "about_fiji_nat_univ.htm");
        // The layout holds email/visit rows, buttons or both; each one present gets the listener.
        initContactButtons(new int[]{R.id.email_us_rl, R.id.btnContactUS}, new int[]{R.id.visit_us_rl, R.id.btnVisitTGI});
    }
}
