/*
 * Lets the user pick a country, saves that choice with its language, locale and country code, then
 * applies remote configuration and routes to the next screen. onCreate fills the country list, the
 * spinner and the heading from the sim_status intent extra, and taps on a list row or a spinner
 * item update the shared selected_country_name, selected_language_name and position fields. The
 * accept button opens a confirmation bottom sheet whose yes answer reaches onItemClick(String),
 * which saves the choice and then runs setLocaleforCurrentCountry, remoteConfigIntance,
 * fetchRemoteData and fetchValuesAndSet in that order. Each of those paths ends in
 * startNextScreen, which picks the next activity from Constants and the session.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.adapter.ComingCountryViewAdapter;
import com.dalrodor.foodswitch.adapter.CountryViewAdapter;
import com.dalrodor.foodswitch.app.ColloborationActivity;
import com.dalrodor.foodswitch.app.KWSplashScreenActivity;
import com.dalrodor.foodswitch.models.ComingCountryModel;
import com.dalrodor.foodswitch.models.CountryModel;
import com.dalrodor.foodswitch.services.ConnectivityReceiver;
import com.dalrodor.foodswitch.util.BottomSheetDialogs;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as click listener both for the country list rows, through onItemClick with a holder, and
 * for the bottom sheet buttons, through onItemClick with a label string; the two overloads are
 * told apart only by their parameters.
 */
public class ChooseCountryActivity extends BaseActionBar implements CountryViewAdapter.ItemClickListener, BottomSheetDialogs.ItemClickListener {

    /**
     * Holds the adapter of the second list; setComingCountry attaches it with an empty list, so
     * that list starts with no rows.
     */
    private ComingCountryViewAdapter comingCountryViewAdapter;

    CountryViewAdapter countryViewAdapter;
    /**
     * Written by both the spinner listener and a list row tap, so whichever fired last wins; the
     * accept button treats empty or the text "Select Country" as no choice made.
     */
    private String selected_country_name = "";
    /**
     * Set by row taps and by changeTheLanugage, and passed with the country to
     * setLocaleforCurrentCountry once the user confirms.
     */
    private String selected_language_name = "";
    Button btn_accept_terms;
    BottomSheetDialogs bottomSheetDialogFragment;
    RecyclerView rv_select_country, rv_select_country_comming;

    TextView tv_select_country;
    TextView tv_select_country_2;

    TextView select_txt;
    Spinner planet_spinner, language_spinner;
    TextView language_text;
    TextView sim_status;
    private static int SPLASH_TIME_OUT = 2000;
    ArrayAdapter<CharSequence> country_adapter, language_adapter;
    /**
     * Stored in the session only when the user answers yes; seleted_language_positon is 0 for
     * English and 1 for any other row language, and changeTheLanugage puts it back to 0.
     */
    int seleted_country_positon, seleted_language_positon;
    /**
     * Holds the sim_status intent extra, or the select_your_country text when no user country is
     * known; setCountryData compares it with each country name to mark one row.
     */
    String sim_card_status;

    ImageView imageView;
    SessionManager sessionManager;
    /**
     * Static, so every instance and any other class reading it see the same value; it is refreshed
     * from the session in onCreate and again when the update dialog is dismissed with not now.
     */
    public static boolean firstTimeStartApp = false;

    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Set when the fetch task fails, which sends the flow to startNextScreen without reading the
     * remote JSON, so the resource defaults seeded in remoteConfigIntance stay in force.
     */
    boolean fetch_fail = false;

    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.screen_select_country) , getResources().getString(R.string.screen_select_country)); // Choose country page
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters below: sim_card_status must be set before setCountryData reads it, and
        // country_adapter must be chosen before it is handed to the spinner.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        //Session manager class to save the selected details and get the details
        sessionManager = getUserSessionManager();

        btn_accept_terms = findViewById(R.id.btn_accept_terms);
        rv_select_country = findViewById(R.id.rv_select_country);
        rv_select_country_comming = findViewById(R.id.rv_select_country_comming);
        tv_select_country = findViewById(R.id.tv_select_country);
        tv_select_country_2 = findViewById(R.id.tv_select_country_2);
        planet_spinner = findViewById(R.id.planets_spinner);
        language_spinner = findViewById(R.id.language_spinner);
        language_text = findViewById(R.id. language_text);
        select_txt = findViewById(R.id. select_txt);
        sim_status = findViewById(R.id.sim_status);


        // Copies the session's first-time flag into the static field.
        firstTimeStartApp = sessionManager.isFirstTime();

        // The user country counts as unknown when it is null or the literal text "null";
        // getUserCountry is called once for each of the two checks.
        if (LocaleHelper.getUserCountry(this) != null
                && !LocaleHelper.getUserCountry(this).equalsIgnoreCase("null")) {

            // The extra must be present on this branch, because equalsIgnoreCase is called on it
            // directly; an empty value falls through to the not-detected prompt.
            sim_card_status = getIntent().getStringExtra("sim_status");

            // A non-empty status becomes the heading itself and the second prompt line is hidden.
            if(!sim_card_status.equalsIgnoreCase("")){
                tv_select_country.setText(sim_card_status);
                tv_select_country_2.setVisibility(View.GONE);
            } else{
                tv_select_country.setText("Location Not Detected!");
                tv_select_country_2.setText("Please select your country from the list:");
                tv_select_country_2.setVisibility(View.VISIBLE);
            }

        } else {
            tv_select_country.setText("Location Not Detected!");
            tv_select_country_2.setText("Please select your country from the list:");
            // With no detected country, sim_card_status still gets a non-null text so that
            // setCountryData can compare against it without failing.
            sim_card_status = getResources().getString(R.string.select_your_country);
            tv_select_country_2.setVisibility(View.VISIBLE);
        }

        // The font is loaded from assets each time the screen is created and applied to both
        // heading lines.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        tv_select_country.setTypeface(typeface);
        tv_select_country_2.setTypeface(typeface);
        // setCountryData builds the visible country rows; setComingCountry then prepares the
        // second list.
        setCountryData();
        setComingCountry();

        // Collects the same names the spinner shows, so the saved default country can be turned
        // into a spinner index further down.
        ArrayList<String> list = new ArrayList<>();

        // When selection is disabled the spinner lists only live_countries_array, both spinners
        // are locked and the accept button is hidden, so the choice cannot be confirmed through
        // that button; otherwise the staging array is used and all controls stay editable.
        if(Constants.IS_APP_COUNTRY_SELECTION_DISABLED){
            country_adapter = ArrayAdapter.createFromResource(this, R.array.live_countries_array, android.R.layout.simple_spinner_item);
            Collections.addAll(list, getResources().getStringArray(R.array.live_countries_array));
            planet_spinner.setEnabled(false);
            language_spinner.setEnabled(false);
            btn_accept_terms.setVisibility(View.GONE);
        } else {
            country_adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, Constants.staging_countries_array);
            Collections.addAll(list, Constants.staging_countries_array);
        }

        btn_accept_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty means neither the spinner nor a row has set a country, and "Select
                // Country" is the entry the spinner listener also treats as no country; both cases
                // get a one-button sheet asking for a country.
                if(selected_country_name.isEmpty() || selected_country_name.equals("Select Country")){
                    bottomSheetDialogFragment = BottomSheetDialogs.forSingleButton(""+getResources().getString(R.string.please_select_country), "", ""+getResources().getString(R.string.ok));
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
                } else {
                    // The button stays disabled while the two-button sheet is open;
                    // onItemClick(String) enables it again on no, and a later row tap also enables
                    // it.
                    btn_accept_terms.setEnabled(false);
                    // The question is the country_chng text, a newline, the chosen country and a
                    // question mark; the ar_no and ar_yes labels set here are the exact strings
                    // onItemClick(String) compares against.
                    bottomSheetDialogFragment = BottomSheetDialogs.forTwoButton(""+getResources().getString(R.string.country_chng)+" \n" + selected_country_name + getResources().getString(R.string.question_mark), "", ""+getResources().getString(R.string.ar_no), ""+getResources().getString(R.string.ar_yes));
                    bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

                }
            }
        });

        country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planet_spinner.setAdapter(country_adapter);
        // indexOf gives -1 when the saved default country is not among the listed names, so no
        // saved entry is matched.
        int pos = list.indexOf(sessionManager.getDefaluAppCountry());
        planet_spinner.setSelection(pos);

        // Android calls onItemSelected once the spinner is laid out with its initial selection, so
        // opening the screen already sets selected_country_name to the preselected entry.
        planet_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The item text becomes the chosen country and its index the position saved on
                // confirmation.
                selected_country_name = parent.getSelectedItem().toString();

                seleted_country_positon = position;
                // The placeholder entry hides the language label and controls; any other country
                // shows its single language through changeTheLanugage.
                if(selected_country_name.equals("Select Country")){
                    select_txt.setVisibility(View.INVISIBLE);
                    language_spinner.setVisibility(View.INVISIBLE);
                    language_text.setVisibility(View.INVISIBLE);
                } else {
                    changeTheLanugage(selected_country_name);
                    select_txt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds nine rows in a fixed order, each with a country name, a language label and a flag. In
     * production every row gets false as its last argument; otherwise the row whose name equals
     * sim_card_status, ignoring case, gets true. For example, a status equal to COUNTRY_NAME_INDIA
     * marks the fourth row, after the Australia, Fiji and Hong Kong rows. The language labels here
     * are what onItemClick later receives and compares with "English".
     */
    private void setCountryData() {

        ArrayList<CountryModel> list = new ArrayList<>();
        if (Constants.is_production) {
            list.add(new CountryModel(Constants.COUNTRY_NAME_AU, "English", getResources().getDrawable(R.drawable.australia),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_FIJI, "English", getResources().getDrawable(R.drawable.fiji),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_HK, "Traditional Chinese", getResources().getDrawable(R.drawable.hong_kong),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_INDIA, "English", getResources().getDrawable(R.drawable.india),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_KW, "Arabic", getResources().getDrawable(R.drawable.kuwait),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_NEW_ZEALAND, "English", getResources().getDrawable(R.drawable.new_zealand),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_SOUTH_AFRICA, "English", getResources().getDrawable(R.drawable.south_africa),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_UK, "English", getResources().getDrawable(R.drawable.united_kingdom),false));
            list.add(new CountryModel(Constants.COUNTRY_NAME_USA, "English", getResources().getDrawable(R.drawable.united_states),false));
        }else {
            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_AU, "English", getResources().getDrawable(R.drawable.australia),true));
            } else {
                list.add(new CountryModel(Constants.COUNTRY_NAME_AU, "English", getResources().getDrawable(R.drawable.australia),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_FIJI, "English", getResources().getDrawable(R.drawable.fiji),true));
            } else {
                list.add(new CountryModel(Constants.COUNTRY_NAME_FIJI, "English", getResources().getDrawable(R.drawable.fiji),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_HK, "Traditional Chinese", getResources().getDrawable(R.drawable.hong_kong),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_HK, "Traditional Chinese", getResources().getDrawable(R.drawable.hong_kong),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_INDIA, "English", getResources().getDrawable(R.drawable.india),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_INDIA, "English", getResources().getDrawable(R.drawable.india),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_KW, "Arabic", getResources().getDrawable(R.drawable.kuwait),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_KW, "Arabic", getResources().getDrawable(R.drawable.kuwait),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_NEW_ZEALAND, "English", getResources().getDrawable(R.drawable.new_zealand),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_NEW_ZEALAND, "English", getResources().getDrawable(R.drawable.new_zealand),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_SOUTH_AFRICA, "English", getResources().getDrawable(R.drawable.south_africa),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_SOUTH_AFRICA, "English", getResources().getDrawable(R.drawable.south_africa),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_UK, "English", getResources().getDrawable(R.drawable.united_kingdom),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_UK, "English", getResources().getDrawable(R.drawable.united_kingdom),false));
            }

            if(sim_card_status.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)){
                list.add(new CountryModel(Constants.COUNTRY_NAME_USA, "English", getResources().getDrawable(R.drawable.united_states),true));
            } else{
                list.add(new CountryModel(Constants.COUNTRY_NAME_USA, "English", getResources().getDrawable(R.drawable.united_states),false));
            }
        }
        // The adapter reports row taps back through onItemClick(holder, position, language,
        // country), which is why this activity is set as its listener.
        rv_select_country.setLayoutManager(new LinearLayoutManager(this));
        countryViewAdapter = new CountryViewAdapter(this, list);
        countryViewAdapter.setClickListener(this);
        rv_select_country.setAdapter(countryViewAdapter);

    }

    /**
     * country select listeners
     *
     * @param holder
     * @param position
     */
    @Override
    public void onItemClick(CountryViewAdapter.ViewHolder holder, int position, String selected_language_name , String selected_country_name) {
        // A row tap replaces whatever the spinner last set, enables the accept button and gives it
        // the download background. Language position is 0 for English and 1 for anything else, so
        // the Arabic and Traditional Chinese rows both give 1.
        this.selected_language_name = selected_language_name;
        this.selected_country_name = selected_country_name;
        btn_accept_terms .setEnabled(true);
        btn_accept_terms.setBackground(getResources().getDrawable(R.drawable.donload_btn_bg));
        if(selected_language_name.equalsIgnoreCase("English")){
            seleted_language_positon = 0;
        } else {
            seleted_language_positon = 1;
        }

    }

    /**
     * Attaches an empty list and a vertical layout to the second RecyclerView.
     */
    private void setComingCountry() {
        ArrayList<ComingCountryModel> list = new ArrayList<>();
        rv_select_country_comming.setLayoutManager(new LinearLayoutManager(this));
        comingCountryViewAdapter = new ComingCountryViewAdapter(this, list);
        rv_select_country_comming.setAdapter(comingCountryViewAdapter);

    }

    /**
     * Maps a country to exactly one language: Traditional Chinese for COUNTRY_NAME_HK, Arabic for
     * COUNTRY_NAME_KW and English for every other name. Each branch stores language position 0 in
     * the session, whatever the device locale. The language is then shown as plain text while the
     * language spinner stays hidden, and the selection fields are overwritten with that language
     * and position 0.
     */
    private void changeTheLanugage(String selected_country_name) {
        String[] languages;
        ArrayList<String> list = new ArrayList<>();
        if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            list.add(Constants.LOCALE_TRDITIONAL_CHINESE);
            if(Locale.getDefault().toString().equals("zh_HK")){
                sessionManager.setDefaluAppLanguagePosition(0);
            } else if(Locale.getDefault().toString().equals("zh_HK")) {
                sessionManager.setDefaluAppLanguagePosition(0);
            } else {
                sessionManager.setDefaluAppLanguagePosition(0);
            }

        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            list.add(Constants.LOCALE_ARABIC);
            if(Locale.getDefault().toString().equals("ar_KW")){
                sessionManager.setDefaluAppLanguagePosition(0);
            } else if(Locale.getDefault().toString().equals("en_KW")) {
                sessionManager.setDefaluAppLanguagePosition(0);
            } else {
                sessionManager.setDefaluAppLanguagePosition(0);
            }

        } else {
            list.add(Constants.LOCALE_ENGLISH);
            sessionManager.setDefaluAppLanguagePosition(0);
        }
        // Copies the one-element list into an array, so languages[0] is always the language added
        // above.
        languages = Iterables.toArray(list, String.class);

        language_text.setVisibility(View.VISIBLE);
        language_spinner.setVisibility(View.GONE);
        language_text.setText(languages[0]);
        selected_language_name = languages[0];
        seleted_language_positon = 0;
    }

    /**
     * Saves the country and language, sets the stored language position to -1, then reads both
     * values back from the session for LocaleHelper, Constants and setCountryCode, so all of them
     * use what was stored rather than the parameters.
     */
    private void setLocaleforCurrentCountry(String selected_country_name, String selected_language_name) { //get the locale
        //This accesses the session manager class to save the current defaulf values.
        //Note: This helps us to save the current selected country and language and store them.
        sessionManager.setDefaluAppCountry(selected_country_name);
        sessionManager.setDefaluAppLanguage(selected_language_name);
        sessionManager.setDefaluAppLanguagePosition(-1);
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext ( ),getUserSessionManager().getDefaluAppCountry(),getUserSessionManager().getDefaluAppLanguage());
        Constants.initResources(this);
        // Keeps a static copy of the stored country for code that reads Constants; it must follow
        // setDefaluAppCountry above to pick up the new value.
        Constants.DEFAULT_APP_COUNTRY = getUserSessionManager().getDefaluAppCountry();
        setCountryCode(getUserSessionManager().getDefaluAppCountry());

        // Remote config is loaded only after the country is stored, because that load ends by
        // leaving this screen.
        remoteConfigIntance();
    }

    /**
     * Compares the name, ignoring case, with each country constant and then with
     * COUNTRY_NAME_TRADITIONAL_CHINESE, COUNTRY_NAME_ENGLISH and COUNTRY_NAME_ARABIC, storing the
     * code of the first match. A name that matches none leaves the stored country code as it was.
     */
    private void setCountryCode(String selected_country_name) {
        if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_AUSTRALIA);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_HONGKONG);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_INDIA);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_NEW_ZEALAND);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_SOUTH_AFRICA);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_UK);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_USA);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_FIJI);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_KUWAIT);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_TRADITIONAL_CHINESE);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_ENGLISH);
        } else if(selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
            sessionManager.setCountryCode(Constants.COUNTRY_CODE_ARABIC);
        }
    }

    /**
     * Shows force update dialog
     *
     * @param msg
     */
    private void showPopup(String msg) {
        // The dialog cannot be dismissed by back or by an outside tap, so one of its two buttons
        // must be chosen. Update opens the store page for this package through a market: URI and
        // finishes this screen; not now re-reads the first-time flag and goes on through
        // startDBDownloaActivity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("" + getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.update));
        // Html.fromHtml renders any markup in the app_decstiption string as the dialog message.
        builder.setMessage(Html.fromHtml(getResources().getString(R.string.app_decstiption)));
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.update_caps), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())
                ));
                dialog.dismiss();
                dialog.cancel();
                finish();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.not_now), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Reads the flag through a new SessionManager built on this activity rather than
                // through the sessionManager field.
                firstTimeStartApp = new SessionManager(ChooseCountryActivity.this).isFirstTime();

                    startDBDownloaActivity();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


    private void startDBDownloaActivity() {
            // Shows the terms screen when the stored acceptance date is earlier than
            // Constants.terms_updated_date, otherwise the database wait screen, and finishes this
            // one so back does not return here. For example, a stored value of 5 against an
            // updated value of 10 shows the terms, while equal values skip them.
            Long termsUpdatedDate = Constants.terms_updated_date;
            if(sessionManager.getTerms_accepted_date()<termsUpdatedDate){
                startActivity(new Intent(this, TermsOfUseActivity.class));
            } else {
                startActivity(new Intent(this, WaitForDBLoadingActivity.class));
            }
            finish();
    }

    private void startFirebaseActivity() {
        // Opens the sign-in activity and finishes this screen.
        startActivity(new Intent(this, FireBaseAuthActivity.class));
        finish();
    }

    /**
     * This listener lisen the submit is success or not
     *
     * @param str On Active button call back
     */
    @Override
    public void onItemClick(String str) {

        // Buttons are matched by comparing the label with the same string resources used to build
        // the sheet. Yes stores the tutorial and country flags and both positions, then saves the
        // locale and starts the remote load; no only enables the accept button again; ok does
        // nothing.
        if (str.equals(getResources().getString(R.string.ar_yes))) { //if yes button clicked.
            sessionManager.setPassTutorial();
            sessionManager.setCountrySelected();
            // The language position saved here is replaced with -1 moments later inside
            // setLocaleforCurrentCountry.
            sessionManager.setDefaluAppLanguagePosition(seleted_language_positon);
            sessionManager.setDefaluAppCountrygePosition(seleted_country_positon); //Set the position of the country selected.
            setLocaleforCurrentCountry(selected_country_name, selected_language_name);

        } else if (str.equals(getResources().getString(R.string.ar_no))) {
            btn_accept_terms.setEnabled(true);
        } else if (str.equals(getResources().getString(R.string.ok))) {

        }
    }

    // Switches the launcher icon from the first alias to the second one.
    private void changeIoc() {
        // Disables the first alias and enables the second in one pass; DONT_KILL_APP asks the
        // package manager not to stop the app while the component states change. The alias class
        // names are plain strings, so they must match the manifest entries exactly.
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.OneLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.TwoLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }


    /*remote config instance*/
    private void remoteConfigIntance() { //This is to get the configs from firebase to the class.

        // Seeds every feature flag in Constants from boolean resources first, so these local
        // values stay in force when the fetch fails or the JSON cannot be read; fetchValuesAndSet
        // later overwrites those the JSON supplies.
        Constants.FILTER_CLASSIC_ENABLE = getResources().getBoolean(R.bool.foodswitch);
        Constants.FILTER_SALT_SWITCH_ENABLE = getResources().getBoolean(R.bool.saltswitch);
        Constants.FILTER_GLUTEN_SWITCH_ENABLE = getResources().getBoolean(R.bool.glutenswitch);
        Constants.FILTER_FAT_SWITCH_ENABLE = getResources().getBoolean(R.bool.fatswitch);
        Constants.FILTER_ENERGY_SWITCH_ENABLE = getResources().getBoolean(R.bool.energyswitch);
        Constants.FILTER_SUGAR_SWITCH_ENABLE = getResources().getBoolean(R.bool.sugarswitch);
        Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE = getResources().getBoolean(R.bool.addedsugarswitch);
        Constants.FILTER_DIABETES_SWITCH_ENABLE = getResources().getBoolean(R.bool.diabetesswitch);
        Constants.MODE_ENABLE_OR_DISABLE = getResources().getBoolean(R.bool.mode_screen);
        Constants.FILTER_ENABLE_OR_DISABLE = getResources().getBoolean(R.bool.filter_screen);
        Constants.APP_REVIEW_ENABLE_OR_DSIABLE = getResources().getBoolean(R.bool.app_review);

        // Get Remote Config instance.
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings configSettings;
        // Outside production the minimum fetch interval is 0, so every run asks the server for
        // fresh values; in production cached values are served until the interval has passed.
        if (!Constants.is_production)  {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build();
        } else {
            configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(43200) //12 hrs = 43200 seconds.
                    .build();
        }
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        fetchRemoteData();
    }


    /**
     * Fetches the remote data.
     * Firebase config file defines default values.
     */
    private void fetchRemoteData() {
        boolean is_production = Constants.is_production;

        // fetchAndActivate fetches and activates the values, and the listener is bound to this
        // activity, so it is removed if the activity stops before the task completes. On success
        // the string under Constants.REMOTE_CONFIG goes to fetchValuesAndSet; on failure the flow
        // skips straight to startNextScreen.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            Log.d("TAG", "Config params updated: " +
                                    mFirebaseRemoteConfig.getString("base_url"));
                        } else {
                            fetch_fail = true;
                        }
                        if (!fetch_fail) {
                            fetchValuesAndSet(mFirebaseRemoteConfig.getString(Constants.REMOTE_CONFIG));

                        } else {
                            startNextScreen();
                        }
                });
    }

    /**
     * Applies the Remote Config JSON to Constants and the session, then leaves this screen. Every
     * key read with get* is required. A missing key or a wrong type throws JSONException, which is
     * printed, and routing then uses the values already in Constants. Values set before the
     * failing key stay applied.
     */
    public void fetchValuesAndSet(String remoteConfiguration) {

        SessionManager userSessionManager = getUserSessionManager();
        //here we get the configs from firebase and set them to the constant values.
        try {
            // A string that is not a JSON object throws here, before any value is applied.
            JSONObject strRemoteConfig = new JSONObject(remoteConfiguration);

            String user_registration = strRemoteConfig.getString("user_registration");
            String default_mode = strRemoteConfig.getString("default_mode");
            JSONArray modes_supported = strRemoteConfig.getJSONArray("supporting_modes");

            // classic_filter is kept as 0 or 1 so it can seed the filter count below.
            boolean classic_filter = strRemoteConfig.getBoolean("classic_filter");
            int classic_filter_int = classic_filter ? 1 : 0;
            // sugar_switch holds the salt_filter value and sugar_switch_1 holds sugar_filter;
            // further down they set the salt and the sugar Constants respectively.
            boolean sugar_switch = strRemoteConfig.getBoolean("salt_filter");
            boolean gluten_switch = strRemoteConfig.getBoolean("gluten_filter");
            boolean fat_switch = strRemoteConfig.getBoolean("fat_filter");
            boolean energy_switch = strRemoteConfig.getBoolean("energy_filter");
            boolean sugar_switch_1 = strRemoteConfig.getBoolean("sugar_filter");
            boolean added_sugar_switch = strRemoteConfig.getBoolean("added_sugar_filter");
            boolean diabetes_switch = strRemoteConfig.getBoolean("diabetes_filter");
            boolean ph_rating_enable = strRemoteConfig.getBoolean("ph_rating_enable");
            boolean purchase_insight_enable = strRemoteConfig.getBoolean("purchase_insight_enable");
            boolean nottingham__added_sugar_enable = strRemoteConfig.getBoolean("added_sugar_enable");
            Log.d("added_sugar_enable", String.valueOf(nottingham__added_sugar_enable));
            boolean app_review = strRemoteConfig.getBoolean("app_review");
            
            // tap_reveal_count is read as a required key, although it is stored only when
            // added_sugar_enable is true.
            int tap_reveal_count = strRemoteConfig.getInt("tap_reveal_count");

            int anonymous_scan_count = strRemoteConfig.getInt("anonymous_scan_count");

            int healthier_choices_date_range = strRemoteConfig.getInt("healthier_choices_date_range");
            sessionManager.setHealthierChoicesDateRange(healthier_choices_date_range);
            boolean healthier_choices_date_range_enable = strRemoteConfig.getBoolean("healthier_choices_date_range_enable");
            sessionManager.setHealthierChoicesDateRangeEnable(healthier_choices_date_range_enable);
            android.util.Log.d("healthierrange", "healthier_choices_date_range "+String.valueOf(healthier_choices_date_range_enable));

            Constants.ADDED_SUGAR_FILTER = added_sugar_switch;
            Constants.DIABETES_FILTER = diabetes_switch;
            Constants.PH_ENABLE = ph_rating_enable;
            Constants.ADDED_ENABLE = nottingham__added_sugar_enable;
            Constants.PURCHASE_INSIGHT_ENABLE = purchase_insight_enable;
            Constants.APP_REVIEW_ENABLE_OR_DSIABLE = app_review;

            if (nottingham__added_sugar_enable) {
                userSessionManager.setTapCount(String.valueOf(tap_reveal_count));
            }

            userSessionManager.setScanCount(anonymous_scan_count);

            // ph_rating_update_date is read only when ratings are enabled. With no stored date the
            // rows are inserted as given; otherwise both dates are parsed as dd/MM/yyyy and the
            // table is cleared and refilled only when the remote date is strictly later. For
            // example, a remote date one day after the stored one reloads the rows, while equal
            // dates keep the current ones.
            if (ph_rating_enable) {
                String ph_update_date = strRemoteConfig.getString("ph_rating_update_date");

                // An empty stored date marks the first load, so rows are inserted without clearing
                // the table first.
                if (userSessionManager.getPhUpdateDate().equals("")) {
                    userSessionManager.setPhUpdateDate(ph_update_date);
                    JSONArray ratings_array = strRemoteConfig.getJSONArray("ratings");
                    JSONArray from_array = strRemoteConfig.getJSONArray("from");
                    JSONArray to_array = strRemoteConfig.getJSONArray("to");

                    // The three arrays are read in step by index; from and to need at least as
                    // many entries as ratings, or getString throws and the rest of the method is
                    // skipped.
                    for (int i = 0; i < ratings_array.length(); i++) {
                        insertRatings(ratings_array.getString(i), from_array.getString(i), to_array.getString(i));
                    }
                } else {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    Date new_ph_updated = null;
                    Date old_ph_updated = null;


                    try {
                        // A date that does not parse leaves the stored date and the rows
                        // untouched, and processing goes on after the inner catch.
                        new_ph_updated = sdf.parse(ph_update_date);
                        old_ph_updated = sdf.parse(userSessionManager.getPhUpdateDate());

                        if (new_ph_updated.compareTo(old_ph_updated) > 0) {
                            userSessionManager.setPhUpdateDate(ph_update_date);
                            JSONArray ratings_array = strRemoteConfig.getJSONArray("ratings");
                            JSONArray from_array = strRemoteConfig.getJSONArray("from");
                            JSONArray to_array = strRemoteConfig.getJSONArray("to");

                            // Old rows are removed only after all three arrays have been read, so
                            // a missing array leaves the existing rows in place.
                            getDatabaseHelperLocal(ChooseCountryActivity.this).removeAllRPhRatings();
                            for (int i = 0; i < ratings_array.length(); i++) {
                                insertRatings(ratings_array.getString(i), from_array.getString(i), to_array.getString(i));
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                }
            }

            // Counts the enabled filters: classic, added sugar, salt, gluten, fat, energy, sugar
            // and diabetes, as FilterActivity.filterCount does. The filter screen turns on only at
            // two or more. For example, classic plus salt gives 2 and turns it on, while classic
            // alone gives 1 and turns it off.
            int count = classic_filter_int;

            if (added_sugar_switch) {
                count = count + 1;
            }
            if (sugar_switch)
                count = count + 1;
            if (gluten_switch)
                count = count + 1;
            if (fat_switch)
                count = count + 1;
            if (energy_switch)
                count = count + 1;
            if (sugar_switch_1)
                count = count + 1;
            if (diabetes_switch)
                count = count + 1;

            if (count > 1) { //if the value is greater 1 means filters are supported for more than 1
                Constants.FILTER_ENABLE_OR_DISABLE = true;
            } else {
                Constants.FILTER_ENABLE_OR_DISABLE = false;
            }

            // The default mode is applied only when nothing is stored or the remote value differs,
            // so an unchanged remote mode leaves the label type as it was. HSR sets DEFAULT_MODE
            // true and label type 1, and TLL sets false and 0. Any other value is still stored but
            // leaves DEFAULT_MODE unchanged, and the label type follows that earlier value.
            if (userSessionManager.getDefaultMode().equals("") || !userSessionManager.getDefaultMode().equals(default_mode)) {
                userSessionManager.setDefaultMode(default_mode);

                if (default_mode.equalsIgnoreCase("HSR")) {
                    Constants.DEFAULT_MODE = true;
                    Constants.DEFAULT_MODE_NAME = default_mode;
                } else if (default_mode.equalsIgnoreCase("TLL")) {
                    Constants.DEFAULT_MODE = false;
                    Constants.DEFAULT_MODE_NAME = default_mode;
                }

                if (Constants.DEFAULT_MODE) {
                    userSessionManager.setLabelType(1);
                } else {
                    userSessionManager.setLabelType(0);
                }
            }

            // The registration setting goes to Constants, which startNextScreen reads, and to the
            // session.
            Constants.USER_REGISTRATION = user_registration;
            userSessionManager.setFirebaseReg(user_registration);

            // The per-filter flags are copied only after the count is taken; classic_filter_int !=
            // 0 turns the 0 or 1 back into a boolean.
            Constants.FILTER_CLASSIC_ENABLE = classic_filter_int != 0;
            Constants.FILTER_SALT_SWITCH_ENABLE = sugar_switch;
            Constants.FILTER_GLUTEN_SWITCH_ENABLE = gluten_switch;
            Constants.FILTER_FAT_SWITCH_ENABLE = fat_switch;
            Constants.FILTER_ENERGY_SWITCH_ENABLE = energy_switch;
            Constants.FILTER_SUGAR_SWITCH_ENABLE = sugar_switch_1;
            Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE = added_sugar_switch;
            Constants.FILTER_DIABETES_SWITCH_ENABLE = diabetes_switch;

            // One entry disables mode switching and stores that name upper-cased. Any other length
            // takes the first two names joined by a comma, so an empty array throws and jumps to
            // the catch, and a third entry is not read. For example, ["hsr","tll"] gives "HSR,TLL"
            // and enables the mode screen.
            if (modes_supported.length() == 1) { //one mode is suppported
                Constants.MODE_ENABLE_OR_DISABLE = false;
                Constants.SUPPORTING_MODE_NAMES = modes_supported.getString(0).toUpperCase();
            } else { //more than one mode is suppported
                Constants.MODE_ENABLE_OR_DISABLE = true;
                Constants.SUPPORTING_MODE_NAMES = modes_supported.getString(0).toUpperCase() + "," + modes_supported.getString(1).toUpperCase();
            }

            startNextScreen();
        }catch (JSONException exception) {
            exception.printStackTrace();
            startNextScreen();
        }
    }

    /**
     * Opens the next screen from the values in Constants: those just read from the remote config,
     * or those already there when it could not be fetched or read.
     */
    private void startNextScreen() {
        // When isSponserScreenRequired returns true, COUNTRY_NAME_KW goes to its own splash
        // activity through triggerRebirth and every other country to ColloborationActivity.
        // Otherwise the database path needs a connection and a registration value that is not YES,
        // with optional also needing a stored user email. For example, optional with no email,
        // YES, or no connection all lead to the sign-in screen, while any other value with a
        // connection leads to startDBDownloaActivity.
        if (new LocaleHelper().isSponserScreenRequired(ChooseCountryActivity.this)) { //here we are checking for ssponser screen the added code.
            if (selected_country_name.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                triggerRebirth(getApplicationContext());
            } else {
                startActivity(new Intent(ChooseCountryActivity.this, ColloborationActivity.class));
                finish();
            }
        } else {
            boolean isConnected = ConnectivityReceiver.isConnected();
            if (!Constants.USER_REGISTRATION.equalsIgnoreCase("YES") && (!Constants.USER_REGISTRATION.equalsIgnoreCase("optional") || !sessionManager.getFirebaseUserEmail().equals("")) && isConnected) { //optional
                startDBDownloaActivity();
            } else {
                startFirebaseActivity();
            }

        }
    }

    public void triggerRebirth(Context context) {
        // Starts KWSplashScreenActivity from this activity and finishes this screen.
        startActivity(new Intent(ChooseCountryActivity.this, KWSplashScreenActivity.class));
        finish();
    }

    public void insertRatings(String rating, String from, String to) {
        // Passes one rating with its from and to bounds to the local database helper, with two
        // empty strings for the last arguments; it is called once per array index while ratings
        // are loaded.
        getDatabaseHelperLocal(ChooseCountryActivity.this).insertRatings(rating, from, to, "", "");
    }
}
