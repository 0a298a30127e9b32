package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about Bupa: a bundled page with a contact and a visit button.
 */
public class AboutBupa extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_about_bupa, 0, false);
        showPage(R.id.webViewAboutBupa, "about_bupa.htm");
        initContactButtons(new int[]{R.id.btnCallBupa}, new int[]{R.id.btnVisitBupaCom});
    }

    /**
     * Bupa's contact button opens the dialler with the number filled in; ACTION_DIAL needs no call permission.
     */
    @Override
    protected void emailUs() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "5550100")));
    }
}
