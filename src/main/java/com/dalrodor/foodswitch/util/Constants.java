/*
 * Holds the app's shared constants and its mutable global state as static fields, plus helpers
 * that sort the product-comparison list and a loader that fills localized text from resources.
 * Loading the class runs a static block that binds preferences to the application context and
 * reads the stored install time, so the application context must exist before any code touches
 * this class. Many string and array fields stay null until initResources runs. That method picks
 * its branch from DEFAULT_APP_COUNTRY and its remote-config key from is_production, so both should
 * be set before it is called. The comparison state lives in comapreproductsList and
 * ordercompareList, which emptyList replaces and the getters and setters hand out by reference.
 */
package com.dalrodor.foodswitch.util;

import android.content.Context;
import android.graphics.Color;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.app.FoodSwitchApp;
import com.dalrodor.foodswitch.models.HCMessages;
import com.dalrodor.foodswitch.models.ProductItem;
import com.dalrodor.foodswitch.models.PurchasedProducts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Every member is static, and nothing here creates an instance. All screens therefore read and
 * write the same copy of each non-final field, and a change made on one screen is visible
 * everywhere until the process ends.
 */
public class Constants {
    public static final String BARCODE = "barcode";
    /**
     * Request-type codes. They reuse the small integers of the fragment and settings groups below,
     * so a value only means something next to the key it was passed under.
     */
    public static final int SEND_NEW_PRODUCT = 0;
    public static final int REPORT_ISSUE = 1;
    /**
     * Tab positions, with scan first at 0, then list 1, recents 2 and mode 3. They are declared
     * out of numeric order.
     */
    public static final int LIST_FRAGEMNT = 1;
    public static final int RECENTS_FRAGEMNT = 2;
    public static final int SCAN_FRAGEMNT = 0;
    public static final int MODE_FRAGEMNT = 3;
    public static final int SETTINGS_HOW_WORKS = 0;
    public static final int SETTINGS_DISCLAIMER = 1;
    public final static String PRODUCTNAME = "product_name";
    public static final String TAG_TITLE = "title";
    public static final String TAG_DATA = "data";
    public static final String TAG_PRODUCTS = "products";
    public static final String TAG_GROUP = "group";
    public static final String TAG_SWITCH = "switch";
    public static final String TAG_STATUS = "status";
    public static final String TAG_SUM = "sum";
    /**
     * TAG_STATUS_PAGE, TAG_STATUS and FB_STATUS all hold "status", so writing two of them into the
     * same bundle or map overwrites a single entry.
     */
    public static final String TAG_POSITION = "TAG_POSITION";
    public static final String TAG_STATUS_PAGE = "status";
    public static final String TAG_SCREEN = "TAG_SCREEN";
    public static final String TAG_RECENT = "TAG_RECENT";
    public static final String TAG_LAST_UPDATE = "TAG_LAST_UPDATE";
    public static final String TAG_COMPARE_SCREEN = "TAG_COMPARE_SCREEN";
    public static final String TAG_BARCODE1 = "TAG_BARCODE1";
    public static final String TAG_BARCODE2 = "TAG_BARCODE2";
    public static final String TAG_BARCODE3 = "TAG_BARCODE3";
    public static final String TAG_BARCODE4 = "TAG_BARCODE4";
    public static final String TAG_COMPARE = "TAG_COMPARE";
    public static final String TAG_COMPARE_ROW = "TAG_COMPARE_ROW";
    public static final String TAG_TLL_COMPARE_BUTTON = "TAG_TLL_COMPARE_BUTTON";
    public static final String TAG_TLL_COMPARE_ROW = "TAG_TLL_COMPARE_ROW";
    /**
     * Both counters are final zeros, so they cannot be used as running totals.
     */
    public static final int SWITCH_COUNT = 0;
    public static final int GROUP_COUNT = 0;
    /**
     * LIST_ORDER and RECENT_ORDER share the key "order", so they collide if stored in the same
     * preferences file or bundle.
     */
    public static final String LIST_ORDER = "order";
    public static final String RECENT_ORDER = "order";
    public static final String TYPE = "type";
    /**
     * Filter indices run from 0 to 7. initResources uses them as slots in FILTER_TITLE and
     * HCListHeaderText, both of length 8, and as keys in HC_SAT_FAT_SUGAR_MESS. For example,
     * FILTER_FAT_SWITCH is 3, so FILTER_TITLE[3] receives the fatswitch string and key 3 receives
     * the saturated-fat message.
     */
    public final static int FILTER_CLASSIC_MODE = 0;
    public final static int FILTER_SALT_SWITCH = 1;
    public final static int FILTER_GLUTEN_SWITCH = 2;
    public final static int FILTER_FAT_SWITCH = 3;
    public final static int FILTER_ENERGY_SWITCH = 4;
    public final static int FILTER_SUGAR_SWITCH = 5;
    public final static int FILTER_ADDED_SUGAR_SWITCH = 6;
    public final static int FILTER_DIABETES_SWITCH = 7;
    public static final String EMAIL_PASSWORD = "Email/Password";
    public static final String LOGIN = "login";
    public static final String FB_GLUTEN_STATUS = "gluten_status";
    public static final String FB_STATUS = "status";
    public static final String FB_VEG_STATUS = "vegetarian_status";
    public static final String YES = "YES";
    /**
     * At -1 this value sits outside the 0–7 filter range, so it can never be mistaken for a real
     * filter index.
     */
    public static final int NOTYPE = -1;
    public static final String FS_LOGOUT = "FSlogout";
    public static final String visit_us_foodswitch = "https://www.georgeinstitute.org/projects/foodswitch";
    public static final String visit_us_tgi = "https://www.georgeinstitute.org/about-us";
    public static final String authentication_failed = "Authentication failed.";
    public static final String about_foodswitch_url = "https://www.georgeinstitute.org/projects/foodswitch#FAQ";
    public static final String read_more_url_tll = "https://www.food.gov.uk/safety-hygiene/check-the-label";
    public static final String visit_uoc_kw = "https://www.canberra.edu.au/research/institutes/health-research-institute";
    public static final String read_more_url_hsr = "http://www.healthstarrating.gov.au/internet/healthstarrating/publishing.nsf/Content/About-health-stars";
    public static final String visit_ddi_kw = "https://www.dasmaninstitute.org/";
    public static final String visit_pafn_kw = "http://www.pafn.gov.kw/";
    public static final String visit_sugar_kw = "http://www.actiononsugar.org/";
    public static final String visit_salt_kw = "http://www.actiononsalt.org.uk/";
    public static final String ARABIC_LANG = "Arabic";
    public static final String ENGLISH_LANG = "English";
    public static final String TC_LANG = "Traditional Chinese";
    public static final String IS_PROD = "is_prod";
    public static final String HEALTHIER_CHOICES_DATE_RANGE_ENABLE = "healthier_choices_date_range_enable";
    public static final String HEALTHIER_CHOICES_DATE_RANGE = "healthier_choices_date_range";
    public static final String TOTAL_HSR_PRODUCTS = "total_hsr_products";
    public static final String TOTAL_HSR_SCORE = "total_hsr_score";
    public static final String PH_RATING_ENABLE = "ph_rating_enable";
    public static final String PH_RATING_UPDATE_DATE = "ph_rating_update_date";
    public static final String FROM_HUO = "from_huo";
    public static final String HSR = "HSR";
    public static final String TLL = "TLL";
    public static final String HSR_SMALL = "hsr";
    public static final String TLL_SMALL = "tll";
    public static final String OPTIONAL = "optional";
    /**
     * Label-type codes: 0 selects the traffic-light label and 1 the health-star label.
     */
    public static final int LABEL_TRAFFIC_LIGHT = 0;
    public static final int LABEL_HEALTH_STAR_RATING = 1;
    public static final String LABELS = "labels";
    public static final String GOOGLE = "Google";
    public static final String FACEBOOK = "Facebook";
    public static final String PUBLIC_PROFILE = "public_profile";
    public static final String AUTH_PROVIDER = "auth_provider";
    public static final String PRODUCTS_COUNT = "products_count";
    public static final String IMAGE_URL = "image_url";
    public static final String IMAGES = "images";
    public static final String COUNTRY_NAME = "country_name";
    public static final String KEY_CAMERA_PERMISSION_STATUS = "camerapermissionstatus";
    public static final String KEY_PHONE_PERMISSION_STATUS = "phonepermissionstatus";
    public static final String KEY_STORAGE_PERMISSION_STATUS = "storagepermissionstatus";
    /**
     * Three permission states. The separate never-ask-again value (2) distinguishes a permanent
     * refusal from a plain denial (0).
     */
    public static final int PERMISSION_DENIED = 0;
    public static final int PERMISSION_GRANTED = 1;
    public static final int PERMISSION_NEVER_ASK_AGAIN = 2;
    /**
     * convertToChinese copies showFilters when the class loads, so both are false. Changing
     * showFilters changes the starting value of convertToChinese too.
     */
    public static final Boolean showFilters = false;
    public static final Boolean convertToChinese = showFilters;
    public static final String EMAIL = "email";
    public static final String STORE_NAME = "store_name";
    public static final String PARENT = "parent";
    public static final String APPLE = "Apple";
    public static final String HUO_SUBMIT = "huo_submit";
    public static final String GTIN = "gtin";
    public static final String PRODUCT_BARCODE = "product_barcode";
    public static final String REVIEWED = "reviewed";
    public static final String FIRST_NAME = "first_name";
    public static final String SUR_NAME = "sur_name";
    public static final String PASS = "pass";
    public static final String VERIFICATION_PAGE = "verification_page";
    public static final String VERIFICATION_PAGE_FROM_SIGNUP = "signup";
    public static final String VERIFICATION_PAGE_FROM_LOGIN = "login";
    public static final String CREATES_DATE_TIME = "created_date_time";
    public static final String UPDATED_DATE_TIME = "updated_date";
    public static final String TERMS_CONSENT_DATETIME = "terms_consent_datetime";
    public static final String PRIVACY_CONSENT_DATETIME = "privacy_policy_consent_datetime";
    public static final String GDPR_CONSENT_DATETIME = "gdpr_consent_datetime";
    public static final String SCANNED_DATETIME = "scanned_datetime";
    public static final String SENT_DATE_TIME = "sent_date_time";
    public static final String PURCHASE_DATE_TIME = "purchase_date_time";
    public static final String PRODUCT_NAME = "product_name";
    /**
     * Ordered ratings: a smaller number ranks better, with GOOD 0, NEUTRAL 1 and BAD 2.
     */
    public static final int GOOD = 0;
    public static final int NEUTRAL = 1;
    public static final int BAD = 2;
    public static final String EXTERNAL_ID = "external_id";
    public static final String USER_ID = "user_id";
    public static final String ID_MEMBER = "id_member";
    public static final String DATE_SEND = "date_send";
    public static final String DATE_SCANNED = "date_scanned";
    public static final String ADDED_DATE = "added_date_time";
    public static final String CONFIG = "config";
    public static final String LOCALFILE = "localFile";
    public static final String PRODUCT_DISPLAYED = "product_displayed";
    public static final String PRODUCT_HC_DISPLAYED = "product_hc_displayed";
    public static final String PACKAGE_NAME = "package_name";
    public static final String LIST_NAME = "list_name";
    public static final String DATE_CREATED_LIST = "date_created_list";
    public static final String LIST_ID = "list_id";
    public static final String IS_REVIEWED = "is_reviewed";
    public static final int PURCHASE_TRACKING_FEATURE = 2;
    public static final int SCAN_FEATURE = 1;
    public static final String LOGOUT = "logout";
    public static final String LOGIN_CODE = "LOGIN_CODE";
    public static final String SCAN = "Scan";
    public static final String Please_enter_email = "Please Enter Email ";
    public static final String email_successfully_updated = "Email Successfully Updated ";
    public static final String password_successfully_updated = "Password Successfully Updated ";
    public static final String upload_file_before_downloading = "Upload file before downloading";
    public static final String APP_INSTALL_TIME = "AppInstallTime";
    public static final String ANONYMOUS_SCAN_COUNT = "anonymous_scan_count";
    public static final String TAP_REVEAL_COUNT = "tap_reveal_count";
    public static final String SELECT_COUNTRY = "Select Country";
    public static final String country_database_downloaded = "country_database_downloaded";

    /**
     * The month is 1–12 and the day 1–31, each with an optional leading zero, and the year is
     * 1900–2099. Each separator is one of '/', '.' or '-' with a literal space on both sides, so
     * "3 / 7 / 1999" matches while "3/7/1999" does not. The day range is checked without regard to
     * the month.
     */
    public static final String DATE_PATTERN = "(0?[1-9]|1[012]) [/.-] (0?[1-9]|[12][0-9]|3[01]) [/.-] ((19|20)\\d\\d)";

    /**
     * These mutable flags start true and are expected to be cleared by screens as steps complete.
     * Nothing here persists them, so they reset to true on every process start.
     */
    public static boolean is_db_update_download_required = true;
    public static boolean is_purchase_tutorial_seen = true;
    /**
     * Label colour codes, 0 for white through 3 for red. They are also the keys of
     * LABEL_QUERY_BY_COLOR.
     */
    public static final int COLOR_WHITE = 0;
    public static final int COLOR_GREEN = 1;
    public static final int COLOR_YELLOW = 2;
    public static final int COLOR_RED = 3;
    /**
     * Gluten codes 0–5 double as indices into the six-slot Label_GLUTEN_MESS. In the
     * resource-based branches, slots 0 and 5 both receive the UNKNOWN text and slots 1 and 4 both
     * receive GLUTEN_FREE. GLUTTEN_GREEN4 (4) is also a key in LABEL_QUERY_BY_COLOR.
     */
    public static final int UNKNOWN_GLUTTEN = 5;
    public static final int NO_GLUTTEN = 0;
    public static final int GLUTTEN_GREEN4 = 4;
    public static final int GLUTTEN_GREEN = 1;
    public static final int GLUTTEN_YELLOW = 2;
    public static final int GLUTTEN_RED = 3;
    public static final String DATABASE_VERSION_KEY = "database_version";
    public static final String DEFAULD_MODE_KEY = "default_mode";
    public static final String APP_MOODE = "app_mode";
    public static final String MODE = "mode";
    public static final String PPURCHASE_INSIGHT_ENABLE = "purchase_insight_enable";
    public static final String APP_REVIEW = "app_review";
    public static final String APP_VERSION = "AppVersion";
    public static final String CLASSIC_FILTER_KEY = "classic_filter";
    public static final String SALT_FILTER_KEY = "salt_filter";
    public static final String GLUTEN_FILTER_KEY = "gluten_filter";
    public static final String FAT_FILTER_KEY = "fat_filter";
    public static final String ENERGY_FILTER_KEY = "energy_filter";
    public static final String SUGAR_FILTER_KEY = "sugar_filter";
    public static final String DIABETES_FILTER_KEY = "diabetes_filter";
    public static final String ADDED_SUGAR_FILTER_KEY = "added_sugar_filter";
    public static final String DATABASE_DOWNLOAD_KEY = "database_download";
    public static final String USER_REGISTRATION_KEY = "user_registration";
    /**
     * Locale codes, left mutable rather than final.
     */
    public static String LOCALE_CODE_ENGLISH = "en";
    public static String LOCALE_CODE_TRDITIONAL_CHINESE = "zh";
    public static String LOCALE_CODE_ARABIC = "ar";
    public static String LOCALE_CODE_CHINESE = "cn";
    /**
     * The English and Arabic display names carry trailing spaces while the Traditional Chinese one
     * does not. An exact equals against user-visible text must therefore use the padded value, or
     * trim both sides.
     */
    public static String LOCALE_ENGLISH = "English          ";
    public static String LOCALE_TRDITIONAL_CHINESE = "Traditional Chinese";
    public static String LOCALE_ARABIC = "Arabic           ";
    public static final String SUPPORTING_MODES_KEY = "supporting_modes";
    public static String SUPPORTING_MODE_NAMES;
    /**
     * Two-letter country codes. The last three name languages rather than countries, and the
     * matching COUNTRY_NAME_* values further down share the same set.
     */
    public static String COUNTRY_CODE_AUSTRALIA = "AU";
    public static String COUNTRY_CODE_INDIA = "IN";
    public static String COUNTRY_CODE_UK = "GB";
    public static String COUNTRY_CODE_NEW_ZEALAND = "NZ";
    public static String COUNTRY_CODE_USA = "US";
    public static String COUNTRY_CODE_SOUTH_AFRICA = "ZA";
    public static String COUNTRY_CODE_HONGKONG = "HK";
    public static String COUNTRY_CODE_CHINA = "CN";
    public static String COUNTRY_CODE_FIJI = "FJ";
    public static String COUNTRY_CODE_KUWAIT = "KW";
    public static String COUNTRY_CODE_SWEDEN = "SE";
    public static String COUNTRY_CODE_TRADITIONAL_CHINESE = "TC";
    public static String COUNTRY_CODE_ENGLISH = "EN";
    public static String COUNTRY_CODE_ARABIC = "AR";
    public static final String FILTER = "filter";
    public static final String DATABASE_DATE = "database_date";
    public static final String PH_RATINGS = "ratings";
    public static final String PH_FROM = "from";
    public static final String PH_TO = "to";
    public static final String USER_UID = "user_uid";
    public static final String FROM_SCREEN = "FROM_SCREEN";
    public static final String PRODUCT_FOUND = "product_found";
    public static final String SCANNED_FAILED = "scan_failed";
    public static final String CLASSIC = "classic";
    public static final String SIM_STATUS = "sim_status";
    public static final String SALT = "salt";
    public static final String COMMENT = "comment";
    public static final String GLUTEN = "gluten";
    public static final String FAT = "fat";
    public static final String ENERGY = "energy";
    public static final String SUGAR = "sugar";
    public static final String ADDEDSUGAR = "addedsugar";
    public static final String DIABETES = "diabetes";

    public static final String InsID = "InsID";

    public static final Boolean comparescreen = true;
    public static final String PRODUCTS = "products";
    /**
     * Display strings that start null. initResources fills every one of them from string resources
     * except DEFAULT_MODE_NAME, so reading them before that call yields null.
     */
    public static String limit;
    public static String product_update_download;
    public static String total_product_count;
    public static String g;
    public static String hun_g;
    public static String mL;
    public static String hun_mL;
    public static String kj;
    public static String kcal;
    public static String mg;
    public static String each_serve;
    public static String typical_gram;
    public static String typical_ml;
    public static String per100;
    public static String contains;
    public static String first_mess_message;
    public static String second_mess_message_first;
    public static String second_mess_message_second;
    public static String third_mess_message_first;
    public static String third_mess_message_second;
    public static String third_mess_message_third;
    public static String DEFAULT_MODE_NAME;
    public static boolean email_verification_link_passed;
    /**
     * Six colours built with Color.rgb, which packs each into an opaque ARGB int. Slots 0 and 3
     * hold the same green.
     */
    public static int[] LABEL_COLOR_BAR = new int[]{Color.rgb(0, 122, 61), Color.rgb(239, 137, 0), Color.rgb(216, 30, 5), Color.rgb(0, 122, 61), Color.rgb(140, 140, 140), Color.rgb(219, 219, 219)};
    /**
     * Message texts that stay null until initResources loads them from the context it is given.
     */
    public static String SHARE_MESSAGE;
    public static String MESSAGE_NON_FOOD_ITEM;
    public static String MESSAGE_SPECIFIC_NIP_TYPE_TLL24;
    public static String MESSAGE_SPECIFIC_NIP_TYPE_TLL3;
    public static String MESSAGE_SPECIFIC_NIP_TYPE_HSR24;
    public static String MESSAGE_SPECIFIC_NIP_TYPE_HSR3;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_SALT;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY;
    public static String MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR;
    public static int DATABASE_VERSION = 4;
    public static long terms_updated_date = 1606439410;
    public static boolean is_get_started_btn_required = true;
    /**
     * Starts equal to PROD_FOLDER. The dev and uat folder names declared further down are the
     * other choices for this field.
     */
    public static String FIREBASE_FOLDER_NAME = "prod";
    public static boolean flag_is_db_download_required = true;
    public static String splash_mess_dwl;
    public static String splash_mess_wifi;
    public static String PRODUCT_NOT_FOUND;
    public static String app_install_time;

    static {
        // Preferences must be bound to the app context before reading the install time
        PrefsWrapper.with(FoodSwitchApp.getAppContext());
        // Runs once, when the class loads, so the field is a snapshot. An install time written to
        // preferences later in the same process is not seen here until the next process start.
        app_install_time = PrefsWrapper.getString(APP_INSTALL_TIME, "");
    }

    /**
     * Six gluten label texts, indexed by the gluten codes above and filled only by initResources.
     */
    public static String[] Label_GLUTEN_MESS = new String[6];

    /**
     * One title per filter index 0–7, filled only by initResources.
     */
    public static String[] FILTER_TITLE = new String[8];

    public static boolean is_db_download_required = false;

    public static boolean is_first_purchase = false;

    public static String COUNTRY_NAME_AU = "Australia";
    public static String COUNTRY_NAME_HK = "Hong Kong";
    public static String COUNTRY_NAME_INDIA = "India";
    public static String COUNTRY_NAME_NEW_ZEALAND = "New Zealand";
    public static String COUNTRY_NAME_SOUTH_AFRICA = "South Africa";
    public static String COUNTRY_NAME_UK = "United Kingdom";
    public static String COUNTRY_NAME_USA = "United States";
    public static String COUNTRY_NAME_FIJI = "Fiji";
    public static String COUNTRY_NAME_KW = "Kuwait";
    public static String COUNTRY_NAME_SE = "Sweden";
    public static String COUNTRY_NAME_TRADITIONAL_CHINESE = "Traditional Chinese";
    public static String COUNTRY_NAME_ENGLISH = "English";
    public static String COUNTRY_NAME_ARABIC = "Arabic";

    public static String bucket_path;
    public static String COLLECTION_PATH_USERS;
    public static String COLLECTION_PATH_APP_TYPE = "app_type";

    public static String COLLECTION_PATH_RECENTS;
    public static String COLLECTION_PATH_PURCHASE_RECORDS;
    public static String COLLECTION_PATH_LISTS;
    public static String COLLECTION_PATH_LIST_ITEMS;
    public static String COLLECTION_PATH_AUTH;
    public static String COLLECTION_PRODUCTS_PATH_AUTH;
    public static String COLLECTION_INSIGHT_NUTRIENT;
    public static String COLLECTION_PATH_HUO;

    public static String REMOTE_CONFIG;

    public static String SELECTED_HUO_MODE = "";

    public static final int PRODUCT_COUNT = 0;

    /**
     * The final keyword fixes only the array references. initResources rewrites every slot of
     * these three arrays on each call, and all other slots stay null until then.
     */
    public final static String[] HCListHeaderText = new String[8];
    public final static String[] HCListHeaderTextKW = new String[8];
    /**
     * Slot 0 holds a "Select Country" prompt and slots 1–5 hold country names. The list is the
     * same whatever DEFAULT_APP_COUNTRY is.
     */
    public static final String[] staging_countries_array = new String[6];
    public static final int FILTERCOUNT = 0;

    public static boolean is_autoscroll_first_time = true;
    public static boolean is_show_card_msg = false;
    public static int HC_COUNT;
    public static int IS_DRINK = 1;

    /**
     * Built with an anonymous HashMap subclass whose instance initializer runs the puts. Each
     * colour code maps to a comparison operator followed by a ? placeholder. Green uses equality,
     * yellow and red use <=, and GLUTTEN_GREEN4 uses a strict <. For example, get(COLOR_RED) gives
     * "<=?", while COLOR_WHITE has no entry, so get returns null.
     */
    public static final HashMap<Integer, String> LABEL_QUERY_BY_COLOR =
            new HashMap<Integer, String>() {
                {
                    put(COLOR_GREEN, "==?");
                    put(COLOR_YELLOW, "<=?");
                    put(COLOR_RED, "<=?");
                    put(GLUTTEN_GREEN4, "<?");
                }
            };

    /**
     * Empty until initResources adds entries for the fat, salt and sugar filter keys (3, 1 and 5).
     * Calling it again replaces those three entries rather than adding duplicates.
     */
    public static final HashMap<Integer, HCMessages> HC_SAT_FAT_SUGAR_MESS =
            new HashMap<Integer, HCMessages>();

    //-------------------------------------------------Folder Names------------------------------------------------------------------------//
    public static String DEV_FOLDER = "dev";
    public static String UAT_FOLDER = "uat";
    public static String PROD_FOLDER = "prod";

    /**
     * Read by initResources to choose between the production and staging remote-config keys, so it
     * must be set before that call.
     */
    public static boolean is_production = true;

    //-------------------------------------------------Localisation------------------------------------------------------------------------//
    public static int CURRENT_APP_COUNTRY_POSITION = 0;
    /**
     * Starts at -1, which lies outside any zero-based list position. The Hong Kong and Kuwait
     * defaults below are both 1.
     */
    public static int CURRENT_APP_LANGUGAE_POSITION = -1;
    public static int DEFAULT_APP_LANGUGAE_POSITION_HK = 1;
    public static int DEFAULT_APP_LANGUGAE_POSITION_KW = 1;

    /**
     * initResources compares this name case-insensitively with the Kuwait, Hong Kong and UK
     * country names. While it holds none of them, the generic resource-based branches run.
     */
    public static String DEFAULT_APP_COUNTRY = "";
    public static String DEFAULT_APP_LANGUGAE = "";

    public static boolean isFirstTime = true;
    public static int prevSelectedFragment = 0;

    public static boolean isTutorailBackPressed = false;
    public static boolean isFromOptionalNote = false;
    public static boolean isScanmode = false;

    public static String TAG_FIRST_BARCODE = "TAG_FIRST_BARCODE";
    public static String TAG_FIRST_BARCODE1 = "TAG_FIRST_BARCODE1";
    public static String TAG_FIRST_BARCODE2 = "TAG_FIRST_BARCODE2";
    public static int list_count = 5;
    public static boolean isHSRScreen = false;

    /**
     * The order the comparison screen shows. getOrderCompareList hands it out without copying, and
     * setOrderCompareList or emptyList replaces it.
     */
    public static List<ProductItem> ordercompareList = new ArrayList<ProductItem>();


    /**
     * Comparison products keyed by barcode string. Adding the same barcode twice keeps a single
     * entry, holding the later item.
     */
    public static HashMap<String, ProductItem> comapreproductsList = new HashMap<String, ProductItem>();
    public static ArrayList<PurchasedProducts> unidentifiedProducts = new ArrayList<PurchasedProducts>();
    public static ArrayList<PurchasedProducts> identifiedProducts = new ArrayList<PurchasedProducts>();

    /**
     * Barcodes collected in a growable list that allows duplicates and keeps insertion order.
     */
    public static ArrayList<String> tapBarcodes = new ArrayList<String>();

    public static boolean DEFAULT_MODE = true;

    //Classic
    public static boolean FILTER_CLASSIC_ENABLE = false;
    //Salt
    public static boolean FILTER_SALT_SWITCH_ENABLE = false;
    //Gluten
    public static boolean FILTER_GLUTEN_SWITCH_ENABLE = false;
    //Fat
    public static boolean FILTER_FAT_SWITCH_ENABLE = false;
    //Energy
    public static boolean FILTER_ENERGY_SWITCH_ENABLE = false;

    //Sugar
    public static boolean FILTER_SUGAR_SWITCH_ENABLE = false;

    //Added sugar
    public static boolean FILTER_ADDED_SUGAR_SWITCH_ENABLE = false;

    //Diabetes
    public static boolean FILTER_DIABETES_SWITCH_ENABLE = false;

    /**
     * Plain in-memory switches that start false. Nothing in this class sets or stores them.
     */
    public static boolean DIABETES_FILTER = false;
    public static boolean ADDED_SUGAR_FILTER = false;
    public static boolean ADDED_ENABLE = false;

    //Modeselection
    public static boolean MODE_ENABLE_OR_DISABLE = false;

    //Filtereselection
    public static boolean FILTER_ENABLE_OR_DISABLE = false;

    //HealthyChoice
    public static boolean PH_ENABLE = false;

    //purchase history
    public static boolean PURCHASE_INSIGHT_ENABLE = false;

    //app review
    public static boolean APP_REVIEW_ENABLE_OR_DSIABLE = false;

    public static final boolean multiple_lang = false;

    //User registration
    public static String USER_REGISTRATION = "";

    public static final String ADDED_SUGAR_ENABLE = "added_sugar_enable";


    /**
     * Per-country booleans, one per country code above. They are mutable, so any screen can flip
     * one and every later reader sees the change.
     */
    public static boolean SPONSER_AU = false;
    public static boolean SPONSER_HK = false;
    public static boolean SPONSER_UK = true;
    public static boolean SPONSER_USA = true;
    public static boolean SPONSER_IN = true;
    public static boolean SPONSER_ZA = false;
    public static boolean SPONSER_FIJI = true;
    public static boolean SPONSER_NZ = false;
    public static boolean SPONSER_KW = true;
    public static boolean SPONSER_SE = false;

    /**
     * Per-country health-star switches, all true. Every country code except China has a flag here.
     */
    public static boolean HSR_AU = true;
    public static boolean HSR_HK = true;
    public static boolean HSR_UK = true;
    public static boolean HSR_USA = true;
    public static boolean HSR_IN = true;
    public static boolean HSR_ZA = true;
    public static boolean HSR_FIJI = true;
    public static boolean HSR_NZ = true;
    public static boolean HSR_KW = true;
    public static boolean HSR_EN = true;
    public static boolean HSR_AR = true;
    public static boolean HSR_TC = true;
    public static boolean HSR_SE = true;

    /**
     * The per-country defaults match the flags above except for UK and India, which default to
     * false.
     */
    public static boolean HSR_AU_DEFAULT = true;
    public static boolean HSR_HK_DEFAULT = true;
    public static boolean HSR_UK_DEFAULT = false;
    public static boolean HSR_USA_DEFAULT = true;
    public static boolean HSR_IN_DEFAULT = false;
    public static boolean HSR_ZA_DEFAULT = true;
    public static boolean HSR_FIJI_DEFAULT = true;
    public static boolean HSR_NZ_DEFAULT = true;
    public static boolean HSR_KW_DEFAULT = true;
    public static boolean HSR_EN_DEFAULT = true;
    public static boolean HSR_AR_DEFAULT = true;
    public static boolean HSR_TC_DEFAULT = true;
    public static boolean HSR_SE_DEFAULT = true;

    /**
     * Classic-filter availability per country or language code. Every flag starts true.
     */
    public static boolean CLASSIC_FILTER_AU = true;
    public static boolean CLASSIC_FILTER_HK = true;
    public static boolean CLASSIC_FILTER_UK = true;
    public static boolean CLASSIC_FILTER_USA = true;
    public static boolean CLASSIC_FILTER_IN = true;
    public static boolean CLASSIC_FILTER_ZA = true;
    public static boolean CLASSIC_FILTER_FIJI = true;
    public static boolean CLASSIC_FILTER_NZ = true;
    public static boolean CLASSIC_FILTER_KW = true;
    public static boolean CLASSIC_FILTER_SE = true;
    public static boolean CLASSIC_FILTER_AR = true;
    public static boolean CLASSIC_FILTER_EN = true;
    public static boolean CLASSIC_FILTER_TC = true;

    public static boolean IS_APP_COUNTRY_SELECTION_DISABLED = false;

    /**
     * Holds the code "AU" rather than the display name "Australia", so it should be compared with
     * the COUNTRY_CODE_* values, not COUNTRY_NAME_*.
     */
    public static String OLD_APP_COUNTRY = "AU";
    public static boolean deletePurchase = false;

    /**
     * Copies the map's values into a new ArrayList on each call. HashMap iteration order is
     * unspecified, so the result need not follow the order products were added. Editing the list
     * leaves the map unchanged, but the ProductItem objects are shared. An empty map gives an
     * empty list.
     */
    public static List<ProductItem> getCompareList() {
        List<ProductItem> proList = new ArrayList<ProductItem>();
        for (String barcode:comapreproductsList.keySet()){
            proList.add(comapreproductsList.get(barcode));
        }

        return proList;
    }

    /**
     * Collections.sort reorders the caller's list in place, ascending by health-star score, and
     * returns that same list object. The sort is stable, so equal scores keep their relative
     * order. For example, scores 3.5, 1.0 and 2.0 come back as 1.0, 2.0, 3.5. Double.compare
     * places NaN after every number, and a null list throws NullPointerException.
     */
    public static List<ProductItem> getCompareListOrderByFoodSwicthHSRSCORE(List<ProductItem> orderlist, int orderType) {
        Collections.sort(orderlist, new Comparator<ProductItem>() {
            @Override
            public int compare(ProductItem o1, ProductItem o2) {
                return Double.compare(o1.getHsr_score(), o2.getHsr_score());
            }
        });
        return orderlist;
    }

    /**
     * Same in-place, stable, ascending sort, keyed on health-star points instead of the score.
     */
    public static List<ProductItem> getCompareListOrderByFoodSwicth(List<ProductItem> orderlist, int orderType) {
        Collections.sort(orderlist, new Comparator<ProductItem>() {
            @Override
            public int compare(ProductItem o1, ProductItem o2) {
                return Double.compare(o1.getHsr_points(), o2.getHsr_points());
            }
        });
        return orderlist;
    }


    /**
     * When orderType is 0 the list is ordered by salt colour code; any other value orders it by
     * sodium per 100. For example, orderType 1 with sodium 400, 120 and 250 gives 120, 250, 400.
     * Either way the caller's list is reordered and returned.
     */
    public static List<ProductItem> getCompareListOrderBySaltSwitch(List<ProductItem> orderlist, int orderType) {
        if (orderType == 0) {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getSalt_color(), o2.getSalt_color());
                }
            });
        } else {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getSodium_100(), o2.getSodium_100());
                }
            });
        }
        return orderlist;
    }

    /**
     * Ascending by gluten status code, in place. The gluten codes are not in label order, so code
     * 0 sorts before the green code 1.
     */
    public static List<ProductItem> getCompareListOrderByGlutenSwitch(List<ProductItem> orderlist, int orderType) {
        Collections.sort(orderlist, new Comparator<ProductItem>() {
            @Override
            public int compare(ProductItem o1, ProductItem o2) {
                return Double.compare(o1.getGluten_status(), o2.getGluten_status());
            }
        });
        return orderlist;
    }

    /**
     * orderType 0 orders by fat colour code; any other value orders by fat per 100. Either way the
     * sort is in place and ascending.
     */
    public static List<ProductItem> getCompareListOrderByFatSwitch(List<ProductItem> orderlist, int orderType) {
        if (orderType == 0) {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getFat_color(), o2.getFat_color());
                }
            });
        } else {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getFat_100(), o2.getFat_100());
                }
            });
        }
        return orderlist;
    }

    /**
     * For orderType 0 this sorts by health-star points rather than by an energy colour; other
     * values use kilojoules per 100. The caller's list is reordered in place.
     */
    public static List<ProductItem> getCompareListOrderByEnergySwitch(List<ProductItem> orderlist, int orderType) {
        if (orderType == 0) {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getHsr_points(), o2.getHsr_points());
                }
            });
        } else {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getEnergy_100_kj(), o2.getEnergy_100_kj());
                }
            });
        }
        return orderlist;
    }

    /**
     * orderType 0 orders by sugar colour code; any other value orders by sugars per 100. Either
     * way the sort is ascending and in place.
     */
    public static List<ProductItem> getCompareListOrderBySugarSwitch(List<ProductItem> orderlist, int orderType) {
        if (orderType == 0) {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getSugars_color(), o2.getSugars_color());
                }
            });
        } else {
            Collections.sort(orderlist, new Comparator<ProductItem>() {
                @Override
                public int compare(ProductItem o1, ProductItem o2) {
                    return Double.compare(o1.getSugars_100(), o2.getSugars_100());
                }
            });
        }
        return orderlist;
    }

    /**
     * Assigns fresh collections instead of clearing the old ones. A list obtained earlier from
     * getOrderCompareList, or passed to setOrderCompareList, keeps its contents and is simply no
     * longer the shared one.
     */
    public static void emptyList() {
        comapreproductsList = new HashMap<String, ProductItem>();
        ordercompareList = new ArrayList<ProductItem>();
    }

    /**
     * Returns the shared list itself, so adding, removing or sorting through the returned
     * reference changes the global comparison order.
     */
    public static List<ProductItem> getOrderCompareList() {
        return ordercompareList;
    }

    /**
     * Keeps the caller's list object rather than a copy. Passing the result of one of the sort
     * methods works because those return the same list they reordered.
     */
    public static void setOrderCompareList(List<ProductItem> orderlist) {
        ordercompareList = orderlist;
    }

    /**
     * Fills the filter titles, gluten labels, list headers and staging countries, then the
     * messages, unit strings, fat/salt/sugar messages, collection paths and remote-config key. The
     * first part reads strings through the application context, while the later part uses the
     * context argument, which must be non-null. If the two contexts carry different
     * configurations, the two groups can resolve in different languages. Repeat calls overwrite
     * every slot, so the method can run again after the country or locale changes.
     */
    public static void initResources(Context context) {
        FILTER_TITLE[0] = FoodSwitchApp.getAppContext().getResources().getString(R.string.foodswitch);
        FILTER_TITLE[1] = FoodSwitchApp.getAppContext().getResources().getString(R.string.saltswitch);
        FILTER_TITLE[2] = FoodSwitchApp.getAppContext().getResources().getString(R.string.glutenswitch);
        FILTER_TITLE[3] = FoodSwitchApp.getAppContext().getResources().getString(R.string.fatswitch);
        FILTER_TITLE[4] = FoodSwitchApp.getAppContext().getResources().getString(R.string.EnergySwitch);
        FILTER_TITLE[5] = FoodSwitchApp.getAppContext().getResources().getString(R.string.sugarswitch);
        FILTER_TITLE[6] = FoodSwitchApp.getAppContext().getResources().getString(R.string.addedsugarswitch);
        FILTER_TITLE[7] = FoodSwitchApp.getAppContext().getResources().getString(R.string.diabetesswitch);

        // For Kuwait, the gluten labels and both header arrays are literal Arabic strings rather
        // than resources, so they do not follow the device locale. Slot 6 of each header array is
        // an English literal.
        if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            Label_GLUTEN_MESS[0] = "غير معروف";
            Label_GLUTEN_MESS[1] = "خال من الغلوتين";
            Label_GLUTEN_MESS[2] = "يُحتمل أنه خال من الغلوتين";
            Label_GLUTEN_MESS[3] = "يحتوي على الغلوتين";
            Label_GLUTEN_MESS[4] = "خال من الغلوتين";
            Label_GLUTEN_MESS[5] = "غير معروف";
            HCListHeaderText[0] = "خيارات أكثر صحّة";
            HCListHeaderText[1] = "خيارات صحّيّة قليلة الملح";
            HCListHeaderText[2] = "خيارات خالية من الغلوتين";
            HCListHeaderText[3] = "خيارات صحّيّة أقلّ في الدّهون المشبّعة";
            HCListHeaderText[4] = "خيارات صحّيّة أقلّ في الطّاقة";
            HCListHeaderText[5] = "خيارات صحّيّة أقلّ في إجمالي السّكّر";
            HCListHeaderText[6] = "Healthier Choices Lower in Added Sugar";
            HCListHeaderText[7] = "خيارات أكثر صحّة";

            HCListHeaderTextKW[0] = "خيارات أكثر صحّة";
            HCListHeaderTextKW[1] = "خيارات صحّيّة قليلة الملح";
            HCListHeaderTextKW[2] = "خيارات خالية من الغلوتين";
            HCListHeaderTextKW[3] = "خيارات صحّيّة أقلّ في الدّهون المشبّعة";
            HCListHeaderTextKW[4] = "خيارات صحّيّة أقلّ في الطّاقة";
            HCListHeaderTextKW[5] = "خيارات صحّيّة أقلّ في إجمالي السّكّر";
            HCListHeaderTextKW[6] = "Healthier Choices Lower in Added Sugar";
            HCListHeaderTextKW[7] = "خيارات أكثر صحّة";
        } else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            Label_GLUTEN_MESS[0] = FoodSwitchApp.getAppContext().getResources().getString(R.string.UNKNOWN);
            Label_GLUTEN_MESS[1] = FoodSwitchApp.getAppContext().getResources().getString(R.string.GLUTEN_FREE);
            Label_GLUTEN_MESS[2] = FoodSwitchApp.getAppContext().getResources().getString(R.string.LIKELY_GLUTEN_FREE);
            Label_GLUTEN_MESS[3] = FoodSwitchApp.getAppContext().getResources().getString(R.string.CONTAINS_GLUTEN);
            Label_GLUTEN_MESS[4] = FoodSwitchApp.getAppContext().getResources().getString(R.string.GLUTEN_FREE);
            Label_GLUTEN_MESS[5] = FoodSwitchApp.getAppContext().getResources().getString(R.string.UNKNOWN);
            HCListHeaderText[0] = "較健康的選擇";
            HCListHeaderText[1] = "較健康及低鹽的選擇";
            HCListHeaderText[2] = "無麩質選擇";
            HCListHeaderText[3] = "較健康及低飽和脂肪的選擇";
            HCListHeaderText[4] = "較健康及低熱量的選擇";
            HCListHeaderText[5] = "較健康及低營的選擇";
            HCListHeaderText[6] = "Healthier Choices Lower in Added Sugar";
            HCListHeaderText[7] = "較健康的選擇";

            HCListHeaderTextKW[0] = "خيارات أكثر صحّة";
            HCListHeaderTextKW[1] = "خيارات صحّيّة قليلة الملح";
            HCListHeaderTextKW[2] = "خيارات خالية من الغلوتين";
            HCListHeaderTextKW[3] = "خيارات صحّيّة أقلّ في الدّهون المشبّعة";
            HCListHeaderTextKW[4] = "خيارات صحّيّة أقلّ في الطّاقة";
            HCListHeaderTextKW[5] = "خيارات صحّيّة أقلّ في إجمالي السّكّر";
            HCListHeaderTextKW[6] = "Healthier Choices Lower in Added Sugar";
            HCListHeaderTextKW[7] = "خيارات أكثر صحّة";
        } else {
            // The generic path reads everything from string resources, so these texts follow
            // whatever locale the application context resolves.
            Label_GLUTEN_MESS[0] = FoodSwitchApp.getAppContext().getResources().getString(R.string.UNKNOWN);
            Label_GLUTEN_MESS[1] = FoodSwitchApp.getAppContext().getResources().getString(R.string.GLUTEN_FREE);
            Label_GLUTEN_MESS[2] = FoodSwitchApp.getAppContext().getResources().getString(R.string.LIKELY_GLUTEN_FREE);
            Label_GLUTEN_MESS[3] = FoodSwitchApp.getAppContext().getResources().getString(R.string.CONTAINS_GLUTEN);
            Label_GLUTEN_MESS[4] = FoodSwitchApp.getAppContext().getResources().getString(R.string.GLUTEN_FREE);
            Label_GLUTEN_MESS[5] = FoodSwitchApp.getAppContext().getResources().getString(R.string.UNKNOWN);
            HCListHeaderText[0] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices);
            HCListHeaderText[1] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_with_salt);
            HCListHeaderText[2] = FoodSwitchApp.getAppContext().getResources().getString(R.string.gluten_free_choices);
            HCListHeaderText[3] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_lower_in_saturated_fat);
            HCListHeaderText[4] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_lower_in_energy);
            HCListHeaderText[5] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_in_sugars);
            HCListHeaderText[6] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_in_added_sugars);
            HCListHeaderText[7] = FoodSwitchApp.getAppContext().getResources().getString(R.string.healthier_choices_in_diabetes);

            HCListHeaderTextKW[0] = "خيارات أكثر صحّة";
            HCListHeaderTextKW[1] = "خيارات صحّيّة قليلة الملح";
            HCListHeaderTextKW[2] = "خيارات خالية من الغلوتين";
            HCListHeaderTextKW[3] = "خيارات صحّيّة أقلّ في الدّهون المشبّعة";
            HCListHeaderTextKW[4] = "خيارات صحّيّة أقلّ في الطّاقة";
            HCListHeaderTextKW[5] = "خيارات صحّيّة أقلّ في إجمالي السّكّر";
            HCListHeaderTextKW[6] = "Healthier Choices Lower in Added Sugar";
            HCListHeaderTextKW[7] = "خيارات أكثر صحّة";
        }
        staging_countries_array[0] = "Select Country";
        staging_countries_array[1] = "Hong Kong";
        staging_countries_array[2] = "India";
        staging_countries_array[3] = "Kuwait";
        staging_countries_array[4] = "South Africa";
        staging_countries_array[5] = "UK";


        // From here on, strings come from the context argument rather than the application
        // context.
        SHARE_MESSAGE = context.getResources().getString(R.string.SHARE_MESSAGE);
        MESSAGE_NON_FOOD_ITEM = context.getResources().getString(R.string.MESSAGE_NON_FOOD_ITEM);
        MESSAGE_SPECIFIC_NIP_TYPE_TLL24 = context.getResources().getString(R.string.MESSAGE_SPECIFIC_NIP_TYPE_TLL24);
        MESSAGE_SPECIFIC_NIP_TYPE_TLL3 = context.getResources().getString(R.string.MESSAGE_SPECIFIC_NIP_TYPE_TLL3);
        MESSAGE_SPECIFIC_NIP_TYPE_HSR24 = context.getResources().getString(R.string.MESSAGE_SPECIFIC_NIP_TYPE_HSR24);
        MESSAGE_SPECIFIC_NIP_TYPE_HSR3 = context.getResources().getString(R.string.MESSAGE_SPECIFIC_NIP_TYPE_HSR3);
        MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_CLASSIC);
        MESSAGE_BELLOWTLL_NOCATEGORY_SALT = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SALT);
        MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_GLUTEN);
        MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SATURATEDFAT);
        MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_ENERGY);
        MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR = context.getResources().getString(R.string.MESSAGE_BELLOWTLL_NOCATEGORY_SUGAR);
        PRODUCT_NOT_FOUND = context.getResources().getString(R.string.PRODUCT_NOT_FOUND);
        splash_mess_dwl = context.getResources().getString(R.string.splash_mess_dwl);
        splash_mess_wifi = context.getResources().getString(R.string.splash_mess_wifi);
        per100 = context.getResources().getString(R.string.per100);
        g = context.getResources().getString(R.string.g);
        hun_g = context.getResources().getString(R.string.hun_g);
        mL = context.getResources().getString(R.string.ml);
        hun_mL = context.getResources().getString(R.string.hun_ml);
        kj = context.getResources().getString(R.string.kj);
        kcal = context.getResources().getString(R.string.kcal);
        hun_g = context.getResources().getString(R.string.hun_g);
        hun_mL = context.getResources().getString(R.string.hun_ml);
        mg = context.getResources().getString(R.string.mg);
        each_serve = context.getResources().getString(R.string.each_serve);
        typical_gram = context.getResources().getString(R.string.typical_gram);
        typical_ml = context.getResources().getString(R.string.typical_ml);
        contains = context.getResources().getString(R.string.contains);
        first_mess_message = context.getResources().getString(R.string.first_mess_message);
        second_mess_message_first = context.getResources().getString(R.string.second_mess_message_first);
        second_mess_message_second = context.getResources().getString(R.string.second_mess_message_second);
        third_mess_message_first = context.getResources().getString(R.string.third_mess_message_first);
        third_mess_message_second = context.getResources().getString(R.string.third_mess_message_second);
        third_mess_message_third = context.getResources().getString(R.string.third_mess_message_third);
        total_product_count = context.getResources().getString(R.string.total_product_count);
        product_update_download = context.getResources().getString(R.string.product_update_download);
        limit = context.getResources().getString(R.string.limit);
        // The storage bucket name is read here, so bucket_path stays null until this method runs.
        bucket_path = context.getResources().getString(R.string.bucket_name);

        // The UK branch stores the word "saturates" instead of "saturated fat" under the fat
        // filter key. The check uses the country name, not the code.
        if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            HC_SAT_FAT_SUGAR_MESS.put(FILTER_FAT_SWITCH, new HCMessages("sat_fat", "saturates"));
        } else {
            HC_SAT_FAT_SUGAR_MESS.put(FILTER_FAT_SWITCH, new HCMessages("sat_fat", "saturated fat"));
        }
        // Salt gets the one-argument HCMessages constructor, unlike fat and sugar. Sugar's second
        // text is a localized resource string.
        HC_SAT_FAT_SUGAR_MESS.put(FILTER_SALT_SWITCH, new HCMessages("salt"));
        HC_SAT_FAT_SUGAR_MESS.put(FILTER_SUGAR_SWITCH, new HCMessages("sugars", context.getResources().getString(R.string.sugar)));

        // Collection paths are read from resources rather than hard-coded, so each build's string
        // resources decide which collections the app uses.
        COLLECTION_PATH_USERS = context.getResources().getString(R.string.users_collection);

        COLLECTION_PATH_RECENTS = context.getResources().getString(R.string.recents_collection);
        COLLECTION_PATH_PURCHASE_RECORDS = context.getResources().getString(R.string.purchase_collection);
        COLLECTION_PATH_LISTS = context.getResources().getString(R.string.lists_collection);
        COLLECTION_PATH_LIST_ITEMS = context.getResources().getString(R.string.list_items_collection);
        COLLECTION_PATH_AUTH = context.getResources().getString(R.string.auth_collection);
        COLLECTION_PRODUCTS_PATH_AUTH = context.getResources().getString(R.string.products_collection);
        COLLECTION_INSIGHT_NUTRIENT = context.getResources().getString(R.string.insights_nutrient_collection);
        COLLECTION_PATH_HUO = context.getResources().getString(R.string.huo_collection);

        // The resource key is chosen from is_production at the time of this call. Changing that
        // flag afterwards has no effect until initResources runs again.
        if (is_production) {
            REMOTE_CONFIG = context.getResources().getString(R.string.remote_config_prod_key);
        } else {
            REMOTE_CONFIG = context.getResources().getString(R.string.remote_config_staging_key);
        }
    }
}
