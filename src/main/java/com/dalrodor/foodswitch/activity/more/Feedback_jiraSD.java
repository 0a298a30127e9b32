package com.dalrodor.foodswitch.activity.more;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ToolbarPageActivity;

/**
 * Contact-support page for signed-in users (MoreAdapter sends anonymous users straight to a mail
 * draft). The bundled page's mailto link opens a draft to the feedback address that carries the
 * user's account id, so support can find the account.
 */
public class Feedback_jiraSD extends ToolbarPageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initScreen(R.layout.feedback_jira_sd, R.string.contact_support, false);

        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.prbar_splash_dwl);
        WebView webView = (WebView) findViewById(R.id.webViewFeedback);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent;
                if (url.startsWith("mailto:")) {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email_add)
                            + "?cc=&subject=" + Uri.encode(getString(R.string.foodswitch_feedback))
                            + "&body=" + Uri.encode("User ID: " + getUserSessionManager().getDocumentID() + "\n\n")));
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No app handles the link, so the tap does nothing.
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl("file:///android_asset/feedback_jira_sd.htm");
    }
}
