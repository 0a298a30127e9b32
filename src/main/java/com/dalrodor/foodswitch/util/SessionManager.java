/*
 * Saves the app's settings, sign-in details, consent times, onboarding flags and sync timestamps
 * as key–value pairs in one private SharedPreferences file, and returns them with fixed fallbacks
 * when a key was never written. Each instance opens the preferences handle and takes one Editor in
 * its constructor. Every setter puts a single value through that shared Editor and commits it at
 * once, and every getter reads straight from the handle. A few getters compute their fallback: the
 * label and filter getters choose a default from the stored country through three private lookups,
 * and the three update-data getters fall back to an install time held by PrefsWrapper. deleteData
 * wipes the whole file.
 */
package com.dalrodor.foodswitch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.FoodSwitchApp;

public class SessionManager {

    /**
     * Handle to the stored file, opened in the constructor and reopened by deleteData. Every
     * getter reads through it, so a value written by any setter is visible to the next get on this
     * instance or on any other instance opened on the same name in the same process.
     */
    SharedPreferences pref;
    /**
     * Single Editor reused by all setters. Each setter commits right after its put, so no change
     * waits in it between calls; deleteData replaces it with a fresh one from the reopened handle.
     */
    SharedPreferences.Editor editor;
    /**
     * Name of the preferences file that holds every key below; changing this text makes all saved
     * values unreachable, so every getter returns its fallback.
     */
    private static final String PREF_NAME = "com.bupa.foodswitch.app";
    private static final String KEY_TUTORIAL = "tutorialPass";
    private static final String KEY_RESTART = "restratPass";
    private static final String KEY_TERMS_ACCEPTED = "terms_accepted_date";
    private static final String KEY_UPDATE_DATA_GROUP = "update_data_group";
    private static final String KEY_LABEL_TYPE = "labelType";
    private static final String KEY_CURRENT_TIME = "show_time_first";
    private static final String KEY_LABEL_PURCHASE_TYPE = "purchselabelType";
    private static final String KEY_SOUND = "sound";
    private static final String IS_PURCHASE_FIRST_TIME = "purchase_first_time";
    private static final String IS_SCAN_FIRST_TIME = "scan_first_time";
    private static final String KEY_FILTER = "filter";
    private static final String KEY_UR_PASSED = "userregopassed";
    private static final String FIREBASE_USER_EMAIL = "user_email";
    private static final String IS_ALERT_SHOWN = "is_alert_shown";
    private static final String IS_RECENT_FIRST_TIME = "recent_first_time";
    private static final String IS_FILTER_FIRST_TIME = "filter_first_time";
    private static final String IS_MODE_FIRST_TIME = "mode_first_time";
    private static final String FIREBASE_USER_NAME = "user_name";
    private static final String FIREBASE_ID = "fb_id";
    private static final String FB_FIRST_NAME = "fb_first_name";
    private static final String PH_RATING = "ph_rating";
    private static final String FB_SUR_NAME = "fb_sur_name";
    private static final String VERSION_3_7 = "VERSION_3_7";
    private static final String DEFAULT_MODE = "default_mode_user";
    private static final String PH_UPDATE_DATE = "ph_rating_date";
    private static final String KEY_UPDATE_DATA_PRODUCT = "update_data_product";
    private static final String KEY_UPDATE_DATA_SWITCH = "update_data_switch";

    /**
     * Public and static so other code can reach the database version entry by the same key;
     * getDbVersion reports 0 when nothing was stored.
     */
    public static final String DB_VERSION = "dbversion";
    /**
     * Unlike the private constants, these keys are public non-final instance fields, so each
     * SessionManager has its own copy, and reassigning one would make that instance's getter and
     * setter use a different stored entry.
     */
    public String DEFAULT_APP_COUNTRY = "default_app_country";
    public String DEFAULT_APP_LANGUGAE = "default_app_language";
    public String PREVIOUS_COUNTRY= "previous_country";
    public String FIRESTORE_DOCUMENT_ID= "firestore_document_id";
    public String FIRESTORE_RECENT_ID= "firestore_recent_id";
    public String STORE_NAME= "store_name_local";
    public String PURCHASE_DATE= "purchase_date";
    public String PURCHASE_SORTING= "sorting_name_by";
    public String RECENT_SORTING= "recent_sorting_name_by";
    public String STORE_SORTING= "store_name_by";
    public String PURCHASE_ID= "purchase_id";
    public String LAST_USER_ID= "lastuserid";
    public String EMAIL_ID= "email_id";

    public String GOOGLE_AUTH_TOKEN= "google_auth_token";
    public String FACEBOOK_AUTH_TOKEN= "facebook_auth_token";
    public String APPLE_ID_TOKEN= "id_token";
    public String PASSWORD= "password";
    public String LOGOUT_KEY= "logoutkey";
    public String GTIN_BARCODE= "gtinbarcode";
    public String COUNTRY_CODE= "country_code";



    private static final String FB_REGISTRATION = "fb_registration";
    public String USER_REGISTRATION= "user_registration";
    private static final String TAP_COUNT_CLICK = "tap_count_click";
    public String DOWNLOAD_DB_VERSION= "db_version";
    private static final String TAP_COUNT = "tap_count";
    private static final String IS_DB_INSTALLED_FIRST_TIME = "db_installed_first_time";

    private static final String COMPARE_ENABLED = "isCompareEnabled";
    private static final String COMPARE_ENABLED_NEW = "isCompareEnabledNew";
    private static final String FORCE_DB_DOWNLOAD = "is_force_db_download";
    private static final String COUNTRY_SELECTED = "is_country_selected";

    public  String CURRENT_APP_LANGUGAE_POSITION = "current_app_language_position";
    public String CURRENT_APP_COUNTRY_POSITION = "current_app_country_position";
    private static final String APP_REVIEW_TIME_STAMP = "appreviewtimestamp";

    private static final String SCAN_COUNT = "scan_count";

    public String FIRESTORE_APP_TYPE_DOCUMENT_ID= "firestore_app_type_document_id";


    private static final String EMAIL_TIME = "email_time";
    private static final String SCAN_TIME = "scan_time";
    private static final String OLD_APP_VERSION = "old_app_version";
    private static final String NEW_APP_VERSION = "new-app_version";
    private static final String KEY_DEVICE_LANGUAGE = "device_language";


    private static final String TERMS_CONSENT_DATE = "terms_consent_datetime";
    private static final String PRIVACY_CONSENT_DATE = "privacy_policy_consent_datetime";
    private static final String GDPR_CONSENT_DATE = "gdpr_consent_datetime";
    /**
     * Held only in memory on this instance: it is never written to preferences, starts as null, is
     * lost with the instance, and deleteData does not touch it.
     */
    private String serach;
    /**
     * Both barcode constants hold the same key text, so setKeyBarcodeFirst and setKeyBarcode write
     * one shared entry, and both getters return whichever value was stored last.
     */
    public static final String KEY_BARCODE_FIRST = "barcode";
    public static final String KEY_BARCODE = "barcode";
    private static final String LOGIN_TYPE = "login_type";


    // Constructor
    public SessionManager(Context context) {
        // MODE_PRIVATE limits the file to this app; the Editor is taken once here and reused by
        // every setter.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    /**
     * Removes every entry in the file, not only the session ones, so all getters return their
     * fallbacks afterwards; for example, the first-time flags read true again and
     * getDefaluAppCountry returns Constants.DEFAULT_APP_COUNTRY.
     */
    public void deleteData(Context context) {
        // Reopens the handle with the given context and replaces both fields, so later setters on
        // this instance use the new Editor.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.clear();
        // apply updates memory at once and writes to disk in the background, unlike the setters'
        // commit, so a read straight after sees the cleared state while the disk write may still
        // be pending.
        editor.apply();

    }
    /**
     * Kept as a string in whatever format the caller passes, with "" when never set.
     */
    public String getEmailTime() {
        return pref.getString(EMAIL_TIME, "");
    }

    /**
     * Like every setter here, commit writes synchronously and its boolean result is ignored, so a
     * failed write is not reported to the caller.
     */
    public void setEmailTime(String key) {
        editor.putString(EMAIL_TIME, key);
        editor.commit();
    }

    public String getScanTime() {
        return pref.getString(SCAN_TIME, "");
    }

    public void setScanTime(String key) {
        editor.putString(SCAN_TIME, key);
        editor.commit();
    }
    /**
     * Document IDs are stored as strings and come back as "" when absent, so callers test for
     * empty rather than null.
     */
    public String getAppTypeDocumentID() {
        return pref.getString(FIRESTORE_APP_TYPE_DOCUMENT_ID, "");
    }

    public void setAppTypeDocumentID(String key) {
        editor.putString(FIRESTORE_APP_TYPE_DOCUMENT_ID, key);
        editor.commit();
    }

    /**
     * The stored long is boxed into a Long; 0 means no acceptance time was recorded.
     */
    public Long getTerms_accepted_date() {
        return pref.getLong(KEY_TERMS_ACCEPTED, 0);
    }

    public void setTerms_accepted_date(long date) {
        editor.putLong(KEY_TERMS_ACCEPTED, date);
        editor.commit();
    }
    /**
     * The three consent times follow one rule: 0 means never recorded, and the unit is whatever
     * the caller passed to the matching setter.
     */
    public long getGdprConsentDate() {
        return pref.getLong(GDPR_CONSENT_DATE, 0);
    }

    public void setGdprConsentDate(long date) {
        editor.putLong(GDPR_CONSENT_DATE, date);
        editor.commit();
    }


    public long getTermsConsentDate() {
        return pref.getLong(TERMS_CONSENT_DATE, 0);
    }

    public void setTermsConsentDate(long date) {
        editor.putLong(TERMS_CONSENT_DATE, date);
        editor.commit();
    }
    public long getPrivacyConsentDate() {
        return pref.getLong(PRIVACY_CONSENT_DATE, 0);
    }

    public void setPrivacyConsentDate(long date) {
        editor.putLong(PRIVACY_CONSENT_DATE, date);
        editor.commit();
    }
    /**
     * Returns null until setSerach is called on this same instance, because the value is never
     * loaded from storage.
     */
    public String getSerach() {
        return serach;
    }

    public void setSerach(String serach) {
        this.serach = serach;
    }


    public void setAppReviewTimeStamp(long timpstamp) {
        editor.putLong(APP_REVIEW_TIME_STAMP, timpstamp);
        editor.commit();
    }

    public long getAppReviewTimeStamp() {
        return pref.getLong(APP_REVIEW_TIME_STAMP, 0);
    }

    /**
     * One-way flag: no setter here writes false for this key, so only deleteData turns it off
     * again.
     */
    public void setPassRestart() {
        editor.putBoolean(KEY_RESTART, true);
        editor.commit();
    }

    public boolean getPassRestart() {
        return pref.getBoolean(KEY_RESTART, false);
    }

    /**
     * Also one-way; isFirstTime reads this same key, so after this call isFirstTime returns false.
     */
    public void setPassTutorial() {
        editor.putBoolean(KEY_TUTORIAL, true);
        editor.commit();
    }

    public boolean getPassTutorial() {
        return pref.getBoolean(KEY_TUTORIAL, false);
    }

    /**
     * The key is written as a literal instead of a constant, so the getter and setter must keep
     * the same text; the fallback is 0.
     */
    public int getHealthierChoicesDateRange() {
        return pref.getInt("healthier_choices_date_range", 0);
    }
    public void setHealthierChoicesDateRange(int selected) {
        editor.putInt("healthier_choices_date_range", selected);
        editor.commit();
    }
    /**
     * Defaults to false until a caller enables the range.
     */
    public boolean getHealthierChoicesDateRangeEnable() {
        return pref.getBoolean("healthier_choices_date_range_enable", false);
    }
    public void setHealthierChoicesDateRangeEnable(boolean selected) {
        editor.putBoolean("healthier_choices_date_range_enable", selected);
        editor.commit();
    }

    /**
     * One-way like setPassRestart; getCountrySelected stays true until deleteData.
     */
    public void setCountrySelected() {
        editor.putBoolean(COUNTRY_SELECTED, true);
        editor.commit();
    }

    public boolean getCountrySelected() {
        return pref.getBoolean(COUNTRY_SELECTED, false);
    }

    /**
     * One-way flag; it reads false until set, and only deleteData clears it.
     */
    public void set3_7Passed() {
        editor.putBoolean(VERSION_3_7, true);
        editor.commit();
    }

    public boolean get3_7Passed() {
        return pref.getBoolean(VERSION_3_7, false);
    }

    /**
     * Stored under the show_time_first key; getGetCurrentTime returns 0 if it was never set.
     */
    public void setCurrentTime(long time) {
        editor.putLong(KEY_CURRENT_TIME, time);
        editor.commit();
    }

    public long getGetCurrentTime() {
        return pref.getLong(KEY_CURRENT_TIME, 0);
    }


    /**
     * Defaults to false, unlike the first-time getters below, which default to true, so a fresh
     * install reads false here until setDBInstalledFirstTime(true) is called.
     */
    public boolean getDBInstalledFirstTime() {
        return pref.getBoolean(IS_DB_INSTALLED_FIRST_TIME, false);
    }

    public void setDBInstalledFirstTime(boolean isModeFirstTime) {
        editor.putBoolean(IS_DB_INSTALLED_FIRST_TIME, isModeFirstTime);
        editor.commit();
    }


    /**
     * Returns true until a caller stores false, so the first read on a fresh install or after
     * deleteData is true; the filter, recent, scan and purchase first-time getters follow the same
     * rule.
     */
    public boolean getModeFirstTime() {
        return pref.getBoolean(IS_MODE_FIRST_TIME, true);
    }

    public void setModeFirstTime(boolean isModeFirstTime) {
        editor.putBoolean(IS_MODE_FIRST_TIME, isModeFirstTime);
        editor.commit();
    }
    public boolean getFilterFirstTime() {
        return pref.getBoolean(IS_FILTER_FIRST_TIME, true);
    }

    public void setFilterFirstTime(boolean isFilterFirstTime) {
        editor.putBoolean(IS_FILTER_FIRST_TIME, isFilterFirstTime);
        editor.commit();
    }
    public boolean getRecentFirstTime() {
        return pref.getBoolean(IS_RECENT_FIRST_TIME, true);
    }

    public void setRecentFirstTime(boolean isRecentFirstTime) {
        editor.putBoolean(IS_RECENT_FIRST_TIME, isRecentFirstTime);
        editor.commit();
    }
    public boolean getScanFirstTime() {
        return pref.getBoolean(IS_SCAN_FIRST_TIME, true);
    }

    public void setScanFirstTime(boolean isScanFirstTime) {
        editor.putBoolean(IS_SCAN_FIRST_TIME, isScanFirstTime);
        editor.commit();
    }

    public boolean getPurchaseFirstTime() {
        return pref.getBoolean(IS_PURCHASE_FIRST_TIME, true);
    }

    public void setPurchaseFirstTime(boolean isPurchaseFirstTime) {
        editor.putBoolean(IS_PURCHASE_FIRST_TIME, isPurchaseFirstTime);
        editor.commit();
    }



    /**
     * Inverse of the tutorial flag: true on a fresh install, false once setPassTutorial has run.
     */
    public boolean isFirstTime() {
        boolean isFirstTime = pref.getBoolean(KEY_TUTORIAL, false);
        return !isFirstTime;
    }

    public boolean isUserRegoPassed() {
        return pref.getBoolean(KEY_UR_PASSED, false);
    }

    /**
     * One-way; isUserRegoPassed stays true until deleteData.
     */
    public void setUserRegoPassed() {
        editor.putBoolean(KEY_UR_PASSED, true);
        editor.commit();
    }

    public void setForceDbDownload(boolean isForceDbDownload) {
        editor.putBoolean(FORCE_DB_DOWNLOAD, isForceDbDownload);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared file asks for a download until
     * setForceDbDownload(false) is stored.
     */
    public boolean getForceDBDownlaod() {
        return pref.getBoolean(FORCE_DB_DOWNLOAD, true);
    }

    /**
     * Sound defaults to on when nothing is stored.
     */
    public boolean getSoundOnOff() {
        return pref.getBoolean(KEY_SOUND, true);
    }

    public void setSoundOnOff(boolean isSoundOn) {
        editor.putBoolean(KEY_SOUND, isSoundOn);
        editor.commit();
    }


    /**
     * Fixed fallback of 1 whatever the country, unlike getLabelType.
     */
    public int getPurchaseLabelType() {
        return pref.getInt(KEY_LABEL_PURCHASE_TYPE, 1);
    }

    /**
     * A stored label type always wins, and the country lookup only chooses the fallback. For
     * example, with nothing stored and a country whose HSR constant is false, the result is 0;
     * with an unlisted country, isHSRDefault returns true, so the result is 1.
     */
    public int getLabelType() {
        if(isHSRDefault()) {
            return pref.getInt(KEY_LABEL_TYPE, 1);
        }else {
            return pref.getInt(KEY_LABEL_TYPE, 0);
        }
    }

    /**
     * Same shape as getLabelType, but the fallback comes from the *_DEFAULT constants through
     * isHSRDefaultOld; both read the KEY_LABEL_TYPE entry, so setLabelType changes what both
     * return.
     */
    public int getLabelTypeOLD() {
        if(isHSRDefaultOld()) {
            return pref.getInt(KEY_LABEL_TYPE, 1);
        }else {
            return pref.getInt(KEY_LABEL_TYPE, 0);
        }
    }

    /**
     * Profile values from sign-in are stored as strings, and their getters return "" when absent.
     */
    public void setFirebaseUserEmail(String labelType) {
        editor.putString(FIREBASE_USER_EMAIL, labelType);
        editor.commit();
    }

    public void setFirebaseUserName(String labelType) {
        editor.putString(FIREBASE_USER_NAME, labelType);
        editor.commit();
    }

    public void setFirebaseUserId(String id) {
        editor.putString(FIREBASE_ID, id);
        editor.commit();
    }

    public void setFirebaseLoginType(String id) {
        editor.putString(LOGIN_TYPE, id);
        editor.commit();
    }

    public void setFirebaseFirstName(String key) {
        editor.putString(FB_FIRST_NAME, key);
        editor.commit();
    }

    public String getFirebaseFirstName() {
        return pref.getString(FB_FIRST_NAME, "");
    }

    /**
     * The rating is kept as a string; getPHRating returns "" if none was stored.
     */
    public void setPHRatings(String key) {
        editor.putString(PH_RATING, key);
        editor.commit();
    }

    public String getPHRating() {
        return pref.getString(PH_RATING, "");
    }

    public void setFirebaseSurName(String email) {
        editor.putString(FB_SUR_NAME, email);
        editor.commit();
    }

    public String getFirebaseReg() {
        return pref.getString(FB_REGISTRATION, "");
    }

    public void setFirebaseReg(String email) {
        editor.putString(FB_REGISTRATION, email);
        editor.commit();
    }
    /**
     * Tap counts are stored as strings, so callers must parse them and handle "" when nothing was
     * stored.
     */
    public String getTapCountClick() {
        return pref.getString(TAP_COUNT_CLICK, "");
    }

    public void setTapCountClick(String email) {
        editor.putString(TAP_COUNT_CLICK, email);
        editor.commit();
    }
    public String getTapCount() {
        return pref.getString(TAP_COUNT, "");
    }

    public void setTapCount(String email) {
        editor.putString(TAP_COUNT, email);
        editor.commit();
    }

    public int getScanCount() {
        return pref.getInt(SCAN_COUNT, 0);
    }

    /**
     * Stores the whole value, so counting means reading getScanCount, adding, then writing here;
     * two instances doing this at once can lose a count.
     */
    public void setScanCount(int val) {
         editor.putInt(SCAN_COUNT, val);
         editor.commit();
    }

    /**
     * The mode is a free-form string, and "" means no default has been chosen.
     */
    public String getDefaultMode() {
        return pref.getString(DEFAULT_MODE, "");
    }

    public void setDefaultMode(String email) {
        editor.putString(DEFAULT_MODE, email);
        editor.commit();
    }

    public String getPhUpdateDate() {
        return pref.getString(PH_UPDATE_DATE, "");
    }

    public void setPhUpdateDate(String email) {
        editor.putString(PH_UPDATE_DATE, email);
        editor.commit();
    }

    public String getFirebaseSurName() {
        return pref.getString(FB_SUR_NAME, "");
    }

    public String getFirebaseUserEmail() {
        return pref.getString(FIREBASE_USER_EMAIL, "");
    }

    public String getFirebaseUserName() {
        return pref.getString(FIREBASE_USER_NAME, "");
    }

    public String getFirebaseId() {
        return pref.getString(FIREBASE_ID, "");
    }
    public String getFirebaseLoginType() {
        return pref.getString(LOGIN_TYPE, "");
    }

    public void setLabelType(int labelType) {
        editor.putInt(KEY_LABEL_TYPE, labelType);
        editor.commit();
    }

    public void setPurchaseLabelType(int labelType) {
        editor.putInt(KEY_LABEL_PURCHASE_TYPE, labelType);
        editor.commit();
    }

    public void setUpdateGroupData() {
        // Records the moment of the call through Utils.getCurrentTimestampString, which
        // getUpdateGroupData returns later.
        editor.putString(KEY_UPDATE_DATA_GROUP, Utils.getCurrentTimestampString());
        editor.commit();
    }

    /**
     * Falls back to the install time that PrefsWrapper holds under "AppInstallTime" when no group
     * update was recorded, and to "" if that is missing too; PrefsWrapper.with gets the app
     * context before its static getString is read. getUpdateSwitchData and getUpdateProductData
     * follow the same steps for their own keys.
     */
    public String getUpdateGroupData() {
        FoodSwitchApp.getAppContext().getResources().getString(R.string.app_install_time);
        PrefsWrapper.with(FoodSwitchApp.getAppContext());
        String AppInstallTime = PrefsWrapper.getString("AppInstallTime", "");
        return pref.getString(KEY_UPDATE_DATA_GROUP, AppInstallTime);
    }

    /**
     * Same stamping as setUpdateGroupData, under the switch key.
     */
    public void setUpdateSwitchtData() {
        editor.putString(KEY_UPDATE_DATA_SWITCH, Utils.getCurrentTimestampString());
        editor.commit();
    }

    public String getUpdateSwitchData() {
        FoodSwitchApp.getAppContext().getResources().getString(R.string.app_install_time);
        PrefsWrapper.with(FoodSwitchApp.getAppContext());
        String AppInstallTime = PrefsWrapper.getString("AppInstallTime", "");
        return pref.getString(KEY_UPDATE_DATA_SWITCH, AppInstallTime);
    }
    public String getKeyBarcodeFirst() {
        String TAG = Constants.TAG_FIRST_BARCODE2;
        return pref.getString(KEY_BARCODE_FIRST, "");
    }
    public void setKeyBarcodeFirst(String barcode) {
        editor.putString(KEY_BARCODE_FIRST, barcode);
        editor.commit();
    }
    public String getKeyBarcode() {
        String TAG = Constants.TAG_FIRST_BARCODE1;
        return pref.getString(KEY_BARCODE, "");
    }
    public void setKeyBarcode(String barcode) {
        editor.putString(KEY_BARCODE, barcode);
        editor.commit();
    }
    /**
     * Same stamping as setUpdateGroupData, under the product key.
     */
    public void setUpdateProductData() {
        editor.putString(KEY_UPDATE_DATA_PRODUCT, Utils.getCurrentTimestampString());
        editor.commit();
    }


    public String getUpdateProductData() {
        FoodSwitchApp.getAppContext().getResources().getString(R.string.app_install_time);
        PrefsWrapper.with(FoodSwitchApp.getAppContext());
        String AppInstallTime = PrefsWrapper.getString("AppInstallTime", "");
        return pref.getString(KEY_UPDATE_DATA_PRODUCT, AppInstallTime);
    }

    /**
     * The int stored under DB_VERSION, separate from the string entry read by getDbDownlodVersion.
     */
    public void setDbVersionNumber(int number) {
        editor.putInt(DB_VERSION, number);
        editor.commit();
    }

    public int getDbVersion() {
        return pref.getInt(DB_VERSION, 0);
    }


    /**
     * Returns a boxed Boolean that is never null, because the false fallback applies when nothing
     * is stored.
     */
    public Boolean getCompareEnabled() {
        return pref.getBoolean(COMPARE_ENABLED, false);
    }
    /**
     * Unboxing a null argument for putBoolean throws NullPointerException, so callers must pass
     * true or false; the same holds for setCompareEnabledNew.
     */
    public void setCompareEnabled(Boolean isCompareEnabled) {
        editor.putBoolean(COMPARE_ENABLED, isCompareEnabled);
        editor.commit();
    }
    public Boolean getCompareEnabledNew() {
        return pref.getBoolean(COMPARE_ENABLED_NEW, false);
    }
    public void setCompareEnabledNew(Boolean isCompareEnabled) {
        editor.putBoolean(COMPARE_ENABLED_NEW, isCompareEnabled);
        editor.commit();
    }
    /**
     * A stored filter wins; otherwise the fallback is 0 when isClassicFilterDefault is true and 7
     * when it is false. For example, an unlisted country gives true and so 0.
     */
    public int getFilter() {
        if (isClassicFilterDefault()){
            return pref.getInt(KEY_FILTER, 0);
        }else{
            return pref.getInt(KEY_FILTER, 7);
        }
    }
    public void setFilter(int filterValue) {
        editor.putInt(KEY_FILTER, filterValue);
        editor.commit();
    }

    /**
     * Stored as an int, not a boolean, so callers may keep a count or state code here; 0 when
     * unset.
     */
    public int getAlertShown() {
        return pref.getInt(IS_ALERT_SHOWN, 0);
    }
    public void setAlertShown(int isAlertShown) {
        editor.putInt(IS_ALERT_SHOWN, isAlertShown);
        editor.commit();
    }

    /**
     * The caller chooses the key, which lives in the same file as all the named entries, so
     * reusing one of their key texts would overwrite that value.
     */
    public void setPermissionStatus(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * -1 tells the caller that no status was ever stored for this key.
     */
    public int getPermissionStatus(String key) {
        return pref.getInt(key, -1);
    }

    /**
     * Falls back to Constants.DEFAULT_APP_COUNTRY; the three private default lookups all compare
     * against this value.
     */
    public String getDefaluAppCountry() {
        return pref.getString(DEFAULT_APP_COUNTRY, Constants.DEFAULT_APP_COUNTRY);
    }
    public void setDefaluAppCountry(String key) {
        editor.putString(DEFAULT_APP_COUNTRY, key);
        editor.commit();
    }

    /**
     * "" when no earlier country was saved, so a comparison with the current country will not
     * match on first use.
     */
    public String getPreviousCountry() {
        return pref.getString(PREVIOUS_COUNTRY, "");
    }
    public void setPreviousCountry(String key) {
        editor.putString(PREVIOUS_COUNTRY, key);
        editor.commit();
    }

    public String getDocumentID() {
        return pref.getString(FIRESTORE_DOCUMENT_ID, "");
    }
    public void setDocumentID(String key) {
        editor.putString(FIRESTORE_DOCUMENT_ID, key);
        editor.commit();
    }


    public String getRecentID() {
        return pref.getString(FIRESTORE_RECENT_ID, "");
    }
    public void setRecentID(String key) {
        editor.putString(FIRESTORE_RECENT_ID, key);
        editor.commit();
    }

    public String getStoreName() {
        return pref.getString(STORE_NAME, "");
    }
    public void setStoreName(String key) {
        editor.putString(STORE_NAME, key);
        editor.commit();
    }


    /**
     * Sorting choices are stored as strings, and "" means the caller applies its own default
     * order.
     */
    public String getPurchaseSorting() {
        return pref.getString(PURCHASE_SORTING, "");
    }
    public void setPurchaseSorting(String key) {
        editor.putString(PURCHASE_SORTING, key);
        editor.commit();
    }


    public String getRecentSorting() {
        return pref.getString(RECENT_SORTING, "");
    }
    public void setRecentSorting(String key) {
        editor.putString(RECENT_SORTING, key);
        editor.commit();
    }


    public String getPurchaseDate() {
        return pref.getString(PURCHASE_DATE, "");
    }
    public void setPurchaseDate(String key) {
        editor.putString(PURCHASE_DATE, key);
        editor.commit();
    }

    public String getStoreSorting() {
        return pref.getString(STORE_SORTING, "");
    }
    public void setStoreSorting(String key) {
        editor.putString(STORE_SORTING, key);
        editor.commit();
    }


    public void setPurchaseID(String key) {
        editor.putString(PURCHASE_ID, key);
        editor.commit();
    }
    public String getPurchaseID() {
        return pref.getString(PURCHASE_ID, "");
    }


    /**
     * "" when no user has been recorded; only deleteData or a new set changes it.
     */
    public String getLastUserID() {
        return pref.getString(LAST_USER_ID, "");
    }
    public void setLastUserID(String key) {
        editor.putString(LAST_USER_ID, key);
        editor.commit();
    }

    public String getEmailID() {
        return pref.getString(EMAIL_ID, "");
    }
    public void setEmailID(String key) {
        editor.putString(EMAIL_ID, key);
        editor.commit();
    }
    /**
     * Sign-in tokens and the password are kept as string entries in this file, with "" when
     * absent, and deleteData removes them all.
     */
    public String getAppleIDTokan() {
        return pref.getString(APPLE_ID_TOKEN, "");
    }
    public void setAppleIDTokan(String key) {
        editor.putString(APPLE_ID_TOKEN, key);
        editor.commit();
    }
    public String getGoogleTokan() {
        return pref.getString(GOOGLE_AUTH_TOKEN, "");
    }
    public void setGoogleToken(String key) {
        editor.putString(GOOGLE_AUTH_TOKEN, key);
        editor.commit();
    }
    public String getFacebookTokan() {
        return pref.getString(FACEBOOK_AUTH_TOKEN, "");
    }
    public void setFacebookToken(String key) {
        editor.putString(FACEBOOK_AUTH_TOKEN, key);
        editor.commit();
    }
    public String getPassword() {
        return pref.getString(PASSWORD, "");
    }
    public void setPassword(String key) {
        editor.putString(PASSWORD, key);
        editor.commit();
    }
    public String getLogoutKey() {
        return pref.getString(LOGOUT_KEY, "");
    }
    public void setLogoutKey(String key) {
        editor.putString(LOGOUT_KEY, key);
        editor.commit();
    }
    public String getFBBarcode() {
        return pref.getString(GTIN_BARCODE, "");
    }
    public void setFBBarcode(String key) {
        editor.putString(GTIN_BARCODE, key);
        editor.commit();
    }


    public String getCountryCode() {
        return pref.getString(COUNTRY_CODE, "");
    }
    public void setCountryCode(String key) {
        editor.putString(COUNTRY_CODE, key);
        editor.commit();
    }


    /**
     * Registration state is a string, with "" when never set.
     */
    public String getuserRegistration() {
        return pref.getString(USER_REGISTRATION, "");
    }

    public void setuserRegistration(String registration) {
        editor.putString(USER_REGISTRATION, registration);
        editor.commit();
    }
    /**
     * String version of the downloaded database, separate from the int read by getDbVersion.
     */
    public String getDbDownlodVersion() {
        return pref.getString(DOWNLOAD_DB_VERSION, "");
    }

    public void setDbDownlodVersion(String version) {
        editor.putString(DOWNLOAD_DB_VERSION, version);
        editor.commit();
    }


    /**
     * Falls back to Constants.DEFAULT_APP_LANGUGAE instead of "".
     */
    public String getDefaluAppLanguage() {

        return pref.getString(DEFAULT_APP_LANGUGAE, Constants.DEFAULT_APP_LANGUGAE);
    }
    public void setDefaluAppLanguage(String key) {
        editor.putString(DEFAULT_APP_LANGUGAE, key);
        editor.commit();
    }
    /**
     * Both position fallbacks come from Constants rather than a literal.
     */
    public int getDefaluAppLanguagePosition() {
        return pref.getInt(CURRENT_APP_LANGUGAE_POSITION, Constants.CURRENT_APP_LANGUGAE_POSITION);
    }
    public void setDefaluAppLanguagePosition(int key) {
        editor.putInt(CURRENT_APP_LANGUGAE_POSITION, key);
        editor.commit();
    }
    public int getDefaluAppCountrygePosition() {
        return pref.getInt(CURRENT_APP_COUNTRY_POSITION, Constants.CURRENT_APP_COUNTRY_POSITION);
    }
    public void setDefaluAppCountrygePosition(int key) {
        editor.putInt(CURRENT_APP_COUNTRY_POSITION, key);
        editor.commit();
    }


    /**
     * Falls back to a single space, not "", so a caller testing for an empty string will not
     * detect an unset version; getNewAppVersion uses the same fallback.
     */
    public String getOldAppVersion() {
        return pref.getString(OLD_APP_VERSION, " ");
    }

    public void setOldAppVersion(String key) {
        editor.putString(OLD_APP_VERSION, key);
        editor.commit();
    }
    public String getNewAppVersion() {
        return pref.getString(NEW_APP_VERSION, " ");
    }

    public void setNewAppVersion(String key) {
        editor.putString(NEW_APP_VERSION, key);
        editor.commit();
    }


    /**
     * "" when never set, unlike getDefaluAppLanguage, which falls back to a constant.
     */
    public String getDeviceDefaluAppLanguage() {
        return pref.getString(KEY_DEVICE_LANGUAGE, "");
    }

    public void setDeviceDefaluAppLanguage(String lang)
    {
        editor.putString(KEY_DEVICE_LANGUAGE, lang);
        editor.commit();
    }

    /**
     * Maps the stored country to a per-country flag by comparing it, ignoring case, with thirteen
     * country name constants. The country is read again for each branch tried, and the first match
     * wins.
     */
    private boolean isHSRDefault() {
        if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            return Constants.HSR_AU;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            return Constants.HSR_HK;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            return Constants.HSR_IN;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            return Constants.HSR_NZ;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            return Constants.HSR_ZA;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            return Constants.HSR_UK;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            return Constants.HSR_USA;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            return Constants.HSR_FIJI;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            return Constants.HSR_KW;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
            return Constants.HSR_EN;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
            return Constants.HSR_AR;
        } else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
            return Constants.HSR_TC;
        } else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
            return Constants.HSR_SE;
        }

        // Reached by any country matching none of the branches, including
        // Constants.DEFAULT_APP_COUNTRY if it equals none of the names.
        return true;
    }


    /**
     * Checks the same thirteen names as isHSRDefault but returns the *_DEFAULT flags;
     * getLabelTypeOLD is its only caller.
     */
    private boolean isHSRDefaultOld() {
        if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            return Constants.HSR_AU_DEFAULT;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            return Constants.HSR_HK_DEFAULT;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            return Constants.HSR_IN_DEFAULT;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            return Constants.HSR_NZ_DEFAULT;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            return Constants.HSR_ZA_DEFAULT;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            return Constants.HSR_UK_DEFAULT;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            return Constants.HSR_USA_DEFAULT;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            return Constants.HSR_FIJI_DEFAULT;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            return Constants.HSR_KW_DEFAULT;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
            return Constants.HSR_EN_DEFAULT;
        }else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
            return Constants.HSR_AR_DEFAULT;
        } else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
            return Constants.HSR_TC_DEFAULT;
        } else if (getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
            return Constants.HSR_SE_DEFAULT;
        }

        return true;
    }
    /**
     * Covers ten of the names: English, Arabic and Traditional Chinese have no branch, so, like
     * any unlisted country, they get true and getFilter falls back to 0.
     */
    private boolean isClassicFilterDefault() {
        if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            return Constants.CLASSIC_FILTER_AU;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            return Constants.CLASSIC_FILTER_HK;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            return Constants.CLASSIC_FILTER_IN;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            return Constants.CLASSIC_FILTER_NZ;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            return Constants.CLASSIC_FILTER_ZA;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            return Constants.CLASSIC_FILTER_UK;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            return Constants.CLASSIC_FILTER_USA;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            return Constants.CLASSIC_FILTER_FIJI;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            return Constants.CLASSIC_FILTER_KW;
        } else if(getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
            return Constants.CLASSIC_FILTER_SE;
        }

        return true;
    }
}
