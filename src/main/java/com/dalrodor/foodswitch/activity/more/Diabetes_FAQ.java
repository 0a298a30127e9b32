/*
 * Sets up the screen through initScreen, fills the read-more and FAQ text views from string
 * resources, and makes read-more open ReadMoreActivity with FROM_MODE set to "faq". The bundled
 * page is loaded last, through showPage.
 */
package com.dalrodor.foodswitch.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * Diabetes FAQ page, laid out like {@link WebContentActivity}: a bundled page and a read-more
 * link to the FAQ on the web.
 */
public class Diabetes_FAQ extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.activity_diabetes_faq, R.string.about_diabetes_faq, false);

        TextView read_more = (TextView) findViewById(R.id.read_more);
        TextView foodswitch_faq = (TextView) findViewById(R.id.foodswitch_faq);
        read_more.setText(R.string.read_more);
        foodswitch_faq.setText(R.string.foodswitch_faq);
        read_more.setOnClickListener(v -> {
            Intent intent = new Intent(Diabetes_FAQ.this, ReadMoreActivity.class);
            // The extra's key and value are plain strings, so renaming either has to be matched
            // wherever ReadMoreActivity reads them.
            intent.putExtra("FROM_MODE", "faq");
            startActivity(intent);
        });

        showPage(R.id.webViewWebContent, "diabetes_faq.htm");
    }
}
