package com.dalrodor.foodswitch.activity.more;

import android.os.Bundle;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * {@link ToolbarPageActivity} screen about NIHI: a bundled page with a contact and a visit button.
 */
public class AboutNIHI extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.about_nihi, 0, false);
        showPage(R.id.webViewAboutBupa, "about_nihi.htm");
        initContactButtons(new int[]{R.id.btnContactUS}, new int[]{R.id.btnVisitNihi});
    }
}
