package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} FAQ topic about purchase insights, shown as a bundled page.
 */
public class AboutPurchaseInSights extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_purchase_insights, R.string.about_purchase_insights, false);
        showPage(R.id.webViewWebContent, "about_purchase_insights.htm");
    }
}
