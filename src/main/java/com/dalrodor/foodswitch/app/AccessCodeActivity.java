/*
 * Collects an access code and rejects an empty entry by showing an error on the surrounding input
 * layout. The code can come from the login button or from the keyboard's Done action. A non-empty
 * code is stored under LOGIN_CODE in the private preferences file named by PREFS_NAME. The screen
 * then replaces itself with the terms-of-use screen when Splash reports a first start, or with the
 * host screen otherwise. Both input paths read the same field and repeat the same check, so a
 * change to the check must be made in both listeners.
 */
package com.dalrodor.foodswitch.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.util.LocaleHelper;

public class AccessCodeActivity extends BaseActionBar {


    /**
     * Name of the preferences file; ColloborationActivity reads LOGIN_CODE back from a file opened
     * with the same literal, so the two must stay equal.
     */
    public static final String PREFS_NAME = "PREFS_NAME";
    private EditText access_code;
    /**
     * Last text read from access_code, set by either listener just before validAccessCode reads
     * it.
     */
    private String code;
    private Button access_code_login_btn;
    TextInputLayout emailTextInputLayout;
    private ImageView accessCodeLogo;

    FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any locale it applies is already in place when the
        // layout is inflated.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());
        setContentView(R.layout.activity_access_code);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        emailTextInputLayout = findViewById(R.id.emailTextInputLayout);
        access_code = findViewById(R.id.access_code);
        access_code_login_btn = (Button) findViewById(R.id.access_code_login_btn);
        accessCodeLogo = (ImageView) findViewById(R.id.access_code_logo);
        accessCodeLogo.setImageResource(R.drawable.access_code_logo);
        access_code_login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               code = access_code.getText().toString();
               // Only the exact empty string is rejected; a code made of spaces, such as "  ",
               // passes on to validAccessCode.
               if(code.equals("")){
                   emailTextInputLayout.setError(getString(R.string.invalid_access_code));
               } else {
                   validAccessCode();
               }
            }
        });
        emailTextInputLayout.setFocusableInTouchMode(true);
        emailTextInputLayout.requestFocus();

        access_code.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the Done action is consumed; for any other action the listener returns
                // false and the system handles it.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    code = access_code.getText().toString();
                    if (code.equals("")) {
                        emailTextInputLayout.setError(getString(R.string.invalid_access_code));
                    } else {
                        validAccessCode();
                    }
                    // The keyboard is hidden after Done whether or not the code was accepted.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(access_code.getWindowToken(), 0);
                    handled = true;
                }
                return handled;

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(this, getResources().getString( R.string.screen_login_access_code), getResources().getString( R.string.screen_login_access_code));

    }

    /**
     * Accepts any non-empty code without checking it against anything, saves it and leaves this
     * screen.
     */
    private void validAccessCode() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        settings.edit().putBoolean("IsLogin", true);
        // commit() writes synchronously, so LOGIN_CODE is on disk before the next activity starts.
        settings.edit().putString("LOGIN_CODE", code).commit();
        // Static flag read from Splash; true sends the user through the terms screen first.
        if (Splash.firstTimeStartApp) {
            startActivity(TermsOfUseActivity.class);
        } else {
            startHostActivity();
        }

    }

    /**
     * Takes a Class rather than an Intent; finish() removes this screen so Back does not return to
     * code entry.
     */
    private void startActivity(Class activityClass) {
        Intent splashIntent = new Intent(this, activityClass);
        startActivity(splashIntent);
        finish();
    }

    private void startHostActivity() {
        Intent host = new Intent(this, HostActivity.class);
        // The parent extra is always 0 from this screen; its meaning is decided by HostActivity.
        host.putExtra("parent", 0);
        startActivity(host);
        finish();
    }

}
