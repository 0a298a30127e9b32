package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} FAQ topic about purchase tracking, shown as a bundled page.
 */
public class AboutPurchaseTracking extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_purchase_trcaking, R.string.about_purcase_tracking, false);
        showPage(R.id.webViewWebContent, "about_purchase_tracking.htm");
    }
}
