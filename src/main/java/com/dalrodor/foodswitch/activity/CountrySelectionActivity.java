/*
 * Lets the user choose the country and language the app runs in, then applies that choice by
 * resetting the session and ending the app process. onCreate builds a list of country cards, an
 * empty upcoming-country list and a country spinner. Both the cards and the spinner write the
 * shared selection fields (country name, language name and positions). The accept button opens a
 * bottom-sheet confirmation. A "Yes" answer in onItemClick(String) saves the choice and calls
 * setLocaleforCurrentCountry, which clears user data, signs out of Firebase, derives the country
 * code, label type and filter, and exits 1.5 seconds later.
 */
package com.dalrodor.foodswitch.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Iterables;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.adapter.ComingCountryViewAdapter;
import com.dalrodor.foodswitch.adapter.CountryViewAdapter;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.models.ComingCountryModel;
import com.dalrodor.foodswitch.models.CountryModel;
import com.dalrodor.foodswitch.util.BottomSheetDialogs;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.PrefsWrapper;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public class CountrySelectionActivity extends BaseActionBar implements CountryViewAdapter.ItemClickListener, BottomSheetDialogs.ItemClickListener {
    /**
     * Adapter for the card list; its card taps arrive in onItemClick(ViewHolder, int, String,
     * String).
     */
    CountryViewAdapter countryViewAdapter;
    RecyclerView rv_select_country,rv_select_country_comming;
    Button btn_accept_terms;
    TextView tv_select_country,tv_select_country_2,language_text,select_txt;
    SessionManager sessionManager;
    /**
     * Holds the most recent bottom sheet. Button answers come back through onItemClick(String),
     * since this activity implements BottomSheetDialogs.ItemClickListener.
     */
    BottomSheetDialogs bottomSheetDialogFragment;
    boolean btn_falg=true;
    Spinner language_spinner,planet_spinner;
    ArrayAdapter<CharSequence> country_adapter,language_adapter;
    /**
     * The country position comes from the spinner listener. The language position is set to 0 or 1
     * by a card tap and to 0 by changeTheLanugage.
     */
    int seleted_country_positon,seleted_language_positon;
    /**
     * Holds the spinner's items in the same order, so indexOf on a name gives its spinner
     * position.
     */
    ArrayList<String> countrriesList=new ArrayList<String>();
    /**
     * Stays empty until the spinner or a card sets it. An empty value or the "Select Country"
     * placeholder makes the accept flow ask the user to pick first.
     */
    private String selected_country_name = "";
    private String selected_language_name = "";
    FirebaseAnalytics mFirebaseAnalytics;
    private ComingCountryViewAdapter comingCountryViewAdapter;


    /**
     * Reports this screen to Firebase Analytics, using the same string as both screen name and
     * class override. mFirebaseAnalytics is assigned in onCreate, which runs before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        mFirebaseAnalytics.setCurrentScreen(this,getResources().getString(R.string.screen_select_country),getResources().getString(R.string.screen_select_country));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_selection);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        setScreenNavigationBack();
        initActionBar();
        sessionManager=getUserSessionManager();
        // Applies the locale for the saved country and language before any view text is read.
        LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(),sessionManager.getDefaluAppLanguage());
        btn_accept_terms = findViewById(R.id.btn_accept_terms);
        tv_select_country = findViewById(R.id.tv_select_country);
        tv_select_country_2 = findViewById(R.id.tv_select_country_2);
        rv_select_country = findViewById(R.id.rv_select_country);
        rv_select_country_comming = findViewById(R.id.rv_select_country_comming);
        // setCountryData reads sessionManager and rv_select_country, so it must run after both are
        // assigned above.
        setCountryData();
        setComingCountry();
        planet_spinner= findViewById(R.id.planets_spinner);
        language_spinner= findViewById(R.id.language_spinner);
        language_text= findViewById(R.id.language_text);
        select_txt= findViewById(R.id.select_txt);
        tv_select_country_2.setVisibility(View.GONE);

        Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Medium.ttf");
        tv_select_country.setTypeface(tf);

        Typeface tf1 = Typeface.createFromAsset(getAssets(), "fonts/Poppins-SemiBold.ttf");
        btn_accept_terms.setTypeface(tf1);

        String[] string;
        // With selection disabled, the spinner shows the live countries from resources, both
        // spinners are locked and the accept button is removed. Otherwise it lists
        // Constants.staging_countries_array.
        if(Constants.IS_APP_COUNTRY_SELECTION_DISABLED){
            country_adapter = ArrayAdapter.createFromResource(this,R.array.live_countries_array, android.R.layout.simple_spinner_item);
            string=getResources().getStringArray(R.array.live_countries_array);
            planet_spinner.setEnabled(false);
            language_spinner.setEnabled(false);
            btn_accept_terms.setVisibility(View.GONE );
        }
        else {
            country_adapter = new ArrayAdapter<CharSequence>(this,
                    android.R.layout.simple_spinner_item, Constants.staging_countries_array);
            string = Constants.staging_countries_array;
        }
         // Copies the same items the spinner shows, so the indexOf lookup below matches spinner
         // positions.
         Collections.addAll(countrriesList, string);
         // The header shows the saved country, not the current selection.
         tv_select_country.setText(sessionManager.getDefaluAppCountry());

        btn_accept_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling before the sheet opens blocks repeated taps. The button is enabled
                // again when the "please select" sheet is shown or when the user answers No.
                btn_accept_terms.setEnabled(false);
                showCountrySelectPopup(selected_country_name);
            }
        });


       country_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        planet_spinner.setAdapter(country_adapter);
        // indexOf returns -1 when the saved country name is not among the spinner items.
        planet_spinner.setSelection(countrriesList.indexOf(sessionManager.getDefaluAppCountry()));

        planet_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
                // Stores both the name and the position. The placeholder entry hides the language
                // controls, and any real country fills the fixed language text through
                // changeTheLanugage.
                selected_country_name = parent.getSelectedItem().toString();
                seleted_country_positon=pos;
                if (selected_country_name.equals("Select Country")) {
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
     * Builds a fixed list of twelve entries: nine countries in alphabetical order by constant,
     * then three language-only entries. Each country card is marked selected only if its name
     * matches the saved country, ignoring case. For example, if the saved country equals
     * COUNTRY_NAME_FIJI, only the second card is passed true. The language-only entries are always
     * passed false.
     */
    private void setCountryData() {
        ArrayList<CountryModel> countries = new ArrayList<>();

        // The selected flag is the only difference between the two branches; name, language and
        // flag are the same.
        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_AU,
                    "English", getResources().getDrawable(R.drawable.australia),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_AU,
                    "English", getResources().getDrawable(R.drawable.australia),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_FIJI,
                    "English", getResources().getDrawable(R.drawable.fiji),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_FIJI,
                    "English", getResources().getDrawable(R.drawable.fiji),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_HK,
                    "Traditional Chinese", getResources().getDrawable(R.drawable.hong_kong),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_HK,
                    "Traditional Chinese", getResources().getDrawable(R.drawable.hong_kong),false));

        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_INDIA,
                    "English", getResources().getDrawable(R.drawable.india),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_INDIA,
                    "English", getResources().getDrawable(R.drawable.india),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_KW,
                    "Arabic", getResources().getDrawable(R.drawable.kuwait),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_KW,
                    "Arabic", getResources().getDrawable(R.drawable.kuwait),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_NEW_ZEALAND,
                    "English", getResources().getDrawable(R.drawable.new_zealand),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_NEW_ZEALAND,
                    "English", getResources().getDrawable(R.drawable.new_zealand),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_SOUTH_AFRICA,
                    "English", getResources().getDrawable(R.drawable.south_africa),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_SOUTH_AFRICA,
                    "English", getResources().getDrawable(R.drawable.south_africa),false));


        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_UK,
                    "English", getResources().getDrawable(R.drawable.united_kingdom),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_UK,
                    "English", getResources().getDrawable(R.drawable.united_kingdom),false));



        if(sessionManager.getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA))
            countries.add(new CountryModel(Constants.COUNTRY_NAME_USA,
                    "English", getResources().getDrawable(R.drawable.united_states),true));
        else
            countries.add(new CountryModel(Constants.COUNTRY_NAME_USA,
                    "English", getResources().getDrawable(R.drawable.united_states),false));


        // Language-only entries shown with a blank flag
        countries.add(new CountryModel(Constants.COUNTRY_NAME_ARABIC,
                "Arabic", getResources().getDrawable(R.drawable.blank_flag),false));



        countries.add(new CountryModel(Constants.COUNTRY_NAME_ENGLISH,
                "English", getResources().getDrawable(R.drawable.blank_flag),false));



        countries.add(new CountryModel(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE,
                "Traditional Chinese", getResources().getDrawable(R.drawable.blank_flag),false));



        // The adapter sends taps back to this activity through setClickListener.
        rv_select_country.setLayoutManager(new LinearLayoutManager(this));
        countryViewAdapter=new CountryViewAdapter(this, countries);
        countryViewAdapter.setClickListener(this);
        rv_select_country.setAdapter(countryViewAdapter);

    }
    /**
     * Records the tapped card's language and country, then enables and re-colours the accept
     * button. The language position is 0 for "English", ignoring case, and 1 for any other
     * language, so "Arabic" and "Traditional Chinese" both give 1.
     */
    @Override
    public void onItemClick(CountryViewAdapter.ViewHolder holder,int position,String languages, String countries) {
        selected_language_name=languages;
        selected_country_name=countries;
        btn_accept_terms.setEnabled(true);
        btn_accept_terms.setBackground(getResources().getDrawable(R.drawable.submit_button_blue));

        if(languages.equalsIgnoreCase("English"))
        seleted_language_positon=0;
        else
        seleted_language_positon=1;


    }
    /**
     * The adapter gets an empty list, so no upcoming-country rows are supplied from here.
     */
    private void setComingCountry() {
        ArrayList<ComingCountryModel> countries = new ArrayList<>();
        rv_select_country_comming.setLayoutManager(new LinearLayoutManager(this));
        comingCountryViewAdapter=new ComingCountryViewAdapter(this, countries);
        rv_select_country_comming.setAdapter(comingCountryViewAdapter);

    }

    /**
     * Picks the single language shown for a country: Traditional Chinese for COUNTRY_NAME_HK,
     * Arabic for COUNTRY_NAME_KW, and English for every other name. It shows that language as
     * fixed text in place of the language spinner. Every branch stores language position 0, both
     * in the session and in seleted_language_positon.
     */
    private void changeTheLanugage(String countrires) {
        ArrayList<String> languges = new ArrayList<String>();

        if(countrires.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            languges.add(Constants.LOCALE_TRDITIONAL_CHINESE);
            if(Locale.getDefault().toString().equals("zh_HK")) sessionManager.setDefaluAppLanguagePosition(0);
            else if(Locale.getDefault().toString().equals("zh_HK")) sessionManager.setDefaluAppLanguagePosition(0);
            else sessionManager.setDefaluAppLanguagePosition(0);

        }
        else  if(countrires.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)){
            languges.add(Constants.LOCALE_ARABIC);
            if(Locale.getDefault().toString().equals("ar_KW")) sessionManager.setDefaluAppLanguagePosition(0);
            else if(Locale.getDefault().toString().equals("en_KW")) sessionManager.setDefaluAppLanguagePosition(0);
            else sessionManager.setDefaluAppLanguagePosition(0);
            // Re-applies the locale from the saved default country and language, not from the name
            // passed in.
            LocaleHelper.setLocaleforCurrentCountry(getBaseContext(), sessionManager.getDefaluAppCountry(),sessionManager.getDefaluAppLanguage());

        }
        else {
            languges.add(Constants.LOCALE_ENGLISH);
            sessionManager.setDefaluAppLanguagePosition(0);
        }


        // Each branch above adds exactly one entry, so document[0] always exists.
        String[] document = Iterables.toArray(languges, String.class);

        language_text.setVisibility(View.VISIBLE);
        language_spinner.setVisibility(View.GONE);

        language_text.setText(document[0]);
        selected_language_name=document[0];
        seleted_language_positon=0;

    }

    /**
     * The toolbar's home (up) button closes this screen; other menu items go to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                setScreenNavigationBack();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    // Switches the app to the given country: resets local data and sign-in, then exits the app.
    private void setLocaleforCurrentCountry(String countryName, String languageName) {
        // The scan count is reset here and again just before exit.
        PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT",0);
        sessionManager.setDefaluAppCountry(countryName);
        sessionManager.setDefaluAppLanguage(languageName);
        // This overwrites the language position that onItemClick(String) stored just before the
        // call, so -1 is the value left saved.
        sessionManager.setDefaluAppLanguagePosition(-1);

        // Recent products from the previous country are removed from the local database.
        getDatabaseHelperLocal(this).removeAllRecentProducts();

        // Signs out of Firebase and then blanks the stored email, document ID and barcode, so no
        // signed-in identity carries over to the new country.
        signOut();
        sessionManager.setFirebaseUserEmail("");
        sessionManager.setDocumentID("");
        sessionManager.setFBBarcode("");
        // Reads the country saved earlier in this method, so it must come after
        // setDefaluAppCountry. setFilterandMode depends on the same order.
        setCountryCode(getUserSessionManager().getDefaluAppCountry());
        setFilterandMode();


        // The Handler created here posts to the current thread's looper. After 1500 ms it resets
        // the scan count again and ends the app.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PrefsWrapper.with(FoodSwitchApp.getAppContext()).save("SCAN_COUNT",0);
                exitAppCLICK();
            }
        }, 1500);


    }

    private void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Maps a country or language-only name to its code, ignoring case. A name that matches no
     * branch leaves the stored code unchanged.
     */
    private void setCountryCode(String countryname){

        if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_AUSTRALIA);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_HONGKONG);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_INDIA);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_NEW_ZEALAND);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_SOUTH_AFRICA);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_UK);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_USA);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_FIJI);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_KUWAIT);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_TRADITIONAL_CHINESE);
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_ENGLISH );
        else if(countryname.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) sessionManager.setCountryCode(Constants.COUNTRY_CODE_ARABIC);

    }


    /**
     * finishAffinity closes every activity in this task, then System.exit(0) ends the process, so
     * the next launch reads the newly saved settings.
     */
    public void exitAppCLICK() {
        finishAffinity();
        System.exit(0);
    }


    /**
     * Shows a non-cancelable dialog with the country as title and the language as message; OK
     * dismisses it.
     */
    private void showAlertPopup(String country,String language) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(country);
        builder.setMessage(language);
        builder.setCancelable(false);
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();

    }
    /**
     * With no real selection, shows a one-button "please select a country" sheet and enables the
     * accept button again. Otherwise it keeps the button disabled and shows a No/Yes sheet naming
     * the selected country. The answer is handled in onItemClick(String).
     */
    private void showCountrySelectPopup(String country) {

        if(selected_country_name.isEmpty() || selected_country_name.equals("Select Country")) {
            bottomSheetDialogFragment = BottomSheetDialogs.forSingleButton(
                    getResources().getString(R.string.please_select_country), "", getResources().getString(R.string.ok));
            btn_accept_terms.setEnabled(true);

            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
        }
        else {

            btn_accept_terms.setEnabled(false);

                // The question combines the change-country text, a line break, the selected name
                // and a question-mark string.
                bottomSheetDialogFragment = BottomSheetDialogs.forTwoButton(getResources().getString(R.string.country_chng)+" \n"+this.selected_country_name+getResources().getString(R.string.question_mark),
                        "", getResources().getString(R.string.ar_no), getResources().getString(R.string.ar_yes));

            bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());

        }

    }

    /**
     * Uses the layout toolbar as the action bar, with no title, no logo and no start inset, and
     * replaces the up arrow with a custom drawable.
     */
    private void initActionBar() {
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // add back arrow to toolbar


        myToolbar.setContentInsetStartWithNavigation(0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayUseLogoEnabled(false);
        Drawable drawable = getResources().getDrawable(R.drawable.actionbar_space_between_icon_and_title);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
    }
    @Override
    public void onItemClick(String answer) {
        // The answer is matched against the button labels. Any other value, such as OK on the
        // "please select" sheet, does nothing; that sheet re-enabled the accept button already.
        if(answer.equals(getResources().getString(R.string.ar_yes))){
            // The previous-country value is cleared only when the selection differs from the saved
            // country, compared case-sensitively.
            if(!sessionManager.getDefaluAppCountry().equals(selected_country_name))
            sessionManager.setPreviousCountry("");
            // Both positions are saved before setLocaleforCurrentCountry, which changes the stored
            // country and then exits the app.
            sessionManager.setDefaluAppLanguagePosition(seleted_language_positon);
            sessionManager.setDefaluAppCountrygePosition(seleted_country_positon);
            setLocaleforCurrentCountry(selected_country_name,selected_language_name);
        }
        else if(answer.equals(getResources().getString(R.string.ar_no)))
            btn_accept_terms.setEnabled(true);

    }

    /**
     * Decides the label type for the saved country. India and UK give false, the other listed
     * names give true, and any unlisted name gives false. The first match wins, so for
     * COUNTRY_NAME_KW the earlier branch returns true.
     */
    private boolean isHSRDefault() {

        if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA))
            return false;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK))
            return false;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE))
            return true;
        else if (getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW))
            return false;
        else return false;


    }


    /**
     * Every branch returns true, including the final else, so this method gives true for any saved
     * country.
     */
    private boolean isClassicFilterDefault(){
        if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) return true;
        else if(getUserSessionManager().getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) return true;
        else return true;
    }


    /**
     * Converts the saved country into session settings: label type 1 when isHSRDefault is true and
     * 0 otherwise, and filter 0 when isClassicFilterDefault is true and 7 otherwise. For example,
     * a saved UK country gives label type 0 and filter 0.
     */
    private void setFilterandMode(){
        SessionManager sessionManager = getUserSessionManager();
        if (isHSRDefault()) sessionManager.setLabelType(1);
          else sessionManager.setLabelType(0);
        if (isClassicFilterDefault()) sessionManager.setFilter(0);
        else sessionManager.setFilter(7);
    }


}
