/*
 * Maps the country stored in the session to a server base address, an app ID and a salt key, and
 * holds fixed request paths and field-name keys. Each resolver reads Constants.is_production to
 * choose production or staging. It then compares SessionManager.getDefaluAppCountry() without
 * regard to case against a chain of Constants country names, and returns an empty string when
 * nothing matches. In staging mode, and in both modes for getAPPID, the English, traditional
 * Chinese and Arabic names also map to Australia, Hong Kong and Kuwait; the production branches
 * accept only country names. All resolvers share one SessionManager held in a static field,
 * created lazily from the Context of the first call.
 */
package com.dalrodor.foodswitch.net;

import android.content.Context;

import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

/**
 * Has only static members. Every resolver goes through getUserSessionManager, so the first call,
 * with any Context, fixes the SessionManager for as long as the class stays loaded.
 */
public class ApiConstants {

    /**
     * This is a relative path, not a full address. Like the three pull paths below, it starts with
     * a slash, and no base address in this class ends with one, so joining a base and a path by
     * plain concatenation leaves exactly one separator.
     */
    public static final String ADD_NEW_PRODUCT = "/api/newProducts";

    /**
     * Carries no host. One of the base addresses below has to be put in front of it to form a full
     * address.
     */
    public static final String PRODUCT_UPDATE_URL = "/products/pull";
    public static final String SWITCH_UPDATE_URL = "/switch/pull";
    public static final String GROUP_UPDATE_URL = "/productGroups/pull";

    /**
     * A single upload base used for every country. getProductUploadURL returns this value, the
     * staging value below, or an empty string, and never a country-specific host.
     */
    public static final String GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION = "https://api-huo.service.example";
    public static final String GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING = "https://api-huo-uat.service.example";

    /**
     * Each country has a production sync base, a staging sync base and an app ID.
     * getProductUpdateURL chooses among the bases, getAPPID among the IDs, and getSalt among the
     * salts further down, so a new country needs a branch in all three methods to be recognised
     * everywhere.
     */
    public static final String AU_PRODUCT_SYNC_URL_PRODUCTION = "https://product-update.api.example";
    public static final String AU_PRODUCT_SYNC_URL_STAGING = "https://product-update-staging.api.example";
    /**
     * getAPPID chooses app IDs without checking the environment, so one ID per country serves both
     * production and staging.
     */
    public static final String AU_APP_ID = "YOUR_AU_APP_ID";

    public static final String UK_PRODUCT_SYNC_URL_PRODUCTION = "https://api-uk.service.example";
    public static final String UK_PRODUCT_SYNC_URL_STAGING = "https://api-uk-uat.service.example";
    public static final String UK_APP_ID = "YOUR_UK_APP_ID";

    public static final String IN_PRODUCT_SYNC_URL_PRODUCTION = "https://api-in.service.example";
    public static final String IN_PRODUCT_SYNC_URL_STAGING = "https://api-in-uat.service.example";
    public static final String IN_APP_ID = "YOUR_IN_APP_ID";

    public static final String USA_PRODUCT_SYNC_URL_PRODUCTION = "https://api-usa.service.example";
    public static final String USA_PRODUCT_SYNC_URL_STAGING = "https://api-usa-uat.service.example";
    public static final String USA_APP_ID = "YOUR_USA_APP_ID";

    public static final String KUWAIT_PRODUCT_SYNC_URL_PRODUCTION = "https://api-kw.service.example";
    public static final String KUWAIT_PRODUCT_SYNC_URL_STAGING = "https://api-kw-uat.service.example";
    public static final String KW_APP_ID = "YOUR_KW_APP_ID";

    public static final String ZA_PRODUCT_SYNC_URL_PRODUCTION = "https://api-sa.service.example";
    public static final String ZA_PRODUCT_SYNC_URL_STAGING = "https://api-sa-uat.service.example";
    public static final String ZA_APP_ID = "YOUR_ZA_APP_ID";

    public static final String NZ_PRODUCT_SYNC_URL_PRODUCTION = "https://api-nz.service.example";
    public static final String NZ_PRODUCT_SYNC_URL_STAGING = "https://api-nz-uat.service.example";
    public static final String NZ_APP_ID = "YOUR_NZ_APP_ID";

    public static final String FIJI_PRODUCT_SYNC_URL_PRODUCTION = "https://api-fj.service.example";
    public static final String FIJI_PRODUCT_SYNC_URL_STAGING = "https://api-fj-uat.service.example";
    public static final String FIJI_APP_ID = "YOUR_FIJI_APP_ID";

    public static final String HK_PRODUCT_SYNC_URL_PRODUCTION = "https://api-hk.service.example";
    public static final String HK_PRODUCT_SYNC_URL_STAGING = "https://api-hk-uat.service.example";
    public static final String HK_APP_ID = "YOUR_HK_APP_ID";

    /**
     * Set once by initUserSessionManager and never reset. It keeps the Context it was built with,
     * so Context arguments passed on later calls are ignored.
     */
    private static SessionManager userSessionManager;

    /**
     * Returns the sync base for the stored country in the current environment. Example: in
     * staging, with the stored country equal to Constants.COUNTRY_NAME_ARABIC, the chain reaches
     * the Kuwait branch and returns KUWAIT_PRODUCT_SYNC_URL_STAGING. In production the same stored
     * value matches no branch, and the method returns an empty string.
     */
    public static String getProductUpdateURL(Context context) {
        // Remains the result when no branch matches, so an unrecognised country gives "" rather
        // than null.
        String productUploadURL = "";

        // Read on every call, so the environment is decided per call and not stored alongside the
        // cached session manager.
        if (Constants.is_production) {
            // Each condition fetches the manager and the country again, and compares without
            // regard to case. If getDefaluAppCountry returned null, this first equalsIgnoreCase
            // call would throw NullPointerException instead of falling through to "".
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                // Production accepts only the nine country names. The language names fall through
                // every branch and leave the result empty.
                productUploadURL = AU_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                productUploadURL = HK_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                productUploadURL = IN_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                productUploadURL = NZ_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                productUploadURL = ZA_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                productUploadURL = UK_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                productUploadURL = USA_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                productUploadURL = FIJI_PRODUCT_SYNC_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                productUploadURL = KUWAIT_PRODUCT_SYNC_URL_PRODUCTION;
            }
        } else {
            // Staging also accepts language names: English maps with Australia here, traditional
            // Chinese with Hong Kong, and Arabic with Kuwait further down. The production branch
            // above does not accept them.
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
                // Reached for either the Australia or the English name, so both share the
                // Australian staging base.
                productUploadURL = AU_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                productUploadURL = HK_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                productUploadURL = IN_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                productUploadURL = NZ_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                productUploadURL = ZA_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                productUploadURL = UK_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                productUploadURL = USA_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                productUploadURL = FIJI_PRODUCT_SYNC_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                // The last branch. Any other stored value leaves productUploadURL empty.
                productUploadURL = KUWAIT_PRODUCT_SYNC_URL_STAGING;
            }
        }

        // The only exit. The value is one of the eighteen sync bases, or "".
        return productUploadURL;
    }

    /**
     * Unlike the URL and salt resolvers, this never reads Constants.is_production, so it accepts
     * the language names in both modes. Example: in production, with the stored country equal to
     * Constants.COUNTRY_NAME_ENGLISH, this returns AU_APP_ID, while getProductUpdateURL and
     * getSalt both return "".
     */
    public static String getAPPID(Context context) {
        // Stays empty when the stored country matches none of the nine branches.
        String appID = "";
        // The same chain, without regard to case, as the staging branches of the other resolvers.
        // The first match wins, and English, traditional Chinese and Arabic resolve to the
        // Australia, Hong Kong and Kuwait IDs.
        if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU) ||
                ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
            appID = AU_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
                ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
            appID = HK_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            appID = IN_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            appID = NZ_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            appID = ZA_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            appID = UK_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            appID = USA_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            appID = FIJI_APP_ID;
        } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) ||
                ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
            // Kuwait and Arabic share one ID, just as they share a staging base and a staging
            // salt.
            appID = KW_APP_ID;
        }

        // Returned without further checks, so callers see "" for an unrecognised country.
        return appID;
    }

    /**
     * Returns the shared upload base. The long chain only decides whether the stored country is
     * recognised, because every production branch gives the same production value and every
     * staging branch the same staging value. Example: a stored country of India gives the
     * production base in production and the staging base otherwise; an unlisted name gives "".
     */
    public static String getProductUploadURL(Context context) {
        String productUploadURL = "";

        // Production recognises only the nine country names. The language names fall through to
        // "", just as they do in getProductUpdateURL.
        if (Constants.is_production) {
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                // Identical in all nine production branches. Only whether some branch matches
                // affects the result.
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_PRODUCTION;
            }
        } else {
            // Staging joins Australia, English, Hong Kong and traditional Chinese in one
            // condition, and accepts Arabic together with Kuwait below. This chain therefore
            // accepts the same twelve constants as the staging branch of getProductUpdateURL.
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                // Every staging branch assigns this same value.
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                productUploadURL = GLOBEL_FOODSWITCH_PRODUCT_UPLOAD_URL_STAGING;
            }
        }

        // "" when the country is unrecognised, so a caller that joins this with a path gets a bare
        // path unless it checks for the empty result first.
        return productUploadURL;
    }

    /**
     * Field-name keys. Their string values are what appear in request and response data, so
     * renaming a constant has no effect on the data, but editing a value changes the key itself.
     */
    public static final String TAG_APP_ID = "app_id";
    public static final String TAG_APP_VERSION = "app_ver";
    public static final String TAG_DATA = "data";
    public static final String TAG_PULL = "pull";
    public static final String TAG_NAME = "name";
    public static final String TAG_GTIN = "gtin";
    public static final String TAG_BAR_CODE = "bar_code";
    public static final String TAG_SERVING_UNIT = "serving_unit";
    public static final String TAG_SERVING_SIZE = "serving_size";
    public static final String TAG_FOOD_GROUP_CODE = "food_group_code";
    public static final String TAG_IMAGES = "images";
    public static final String TAG_TLL_NPV_PROXY = "tll_npv_proxy";
    public static final String TAG_NIP_TYPE = "nip_type";
    public static final String TAG_GLUTEN_STATUS = "gluten_status";

    /**
     * Mixed casing: this value is "energy_valueKJ", with upper-case letters, while the four energy
     * keys that follow are all lower case.
     */
    public static final String TAG_ENERGY_VALUE_KJ = "energy_valueKJ";
    public static final String TAG_ENERGY_100_KJ = "energy_100_kj";
    public static final String TAG_ENERGY_SERVE_KJ = "energy_serve_kj";
    public static final String TAG_ENERGY_100_KCAL = "energy_100_kcal";
    public static final String TAG_ENERGY_SERVE_KCAL = "energy_serve_kcal";

    /**
     * Daily-percent keys exist only for energy, fat, saturated fat, sugar and salt.
     */
    public static final String TAG_ENERGY_DAILY_PERCENT = "energy_daily_percent";
    public static final String TAG_FAT_DAILY_PERCENT = "fat_daily_percent";
    public static final String TAG_SAT_FAT_DAILY_PERCENT = "sat_fat_daily_percent";
    public static final String TAG_SUGAR_DAILY_PERCENT = "sugar_daily_percent";
    public static final String TAG_SALT_DAILY_PERCENT = "salt_daily_percent";

    /**
     * Nutrients come in pairs: a _100 key and a _serve key for the same nutrient, running from net
     * carbs through fibre.
     */
    public static final String TAG_NETCARBS_100 = "netcarbs_100";
    public static final String TAG_NETCARBS_SERVE = "netcarbs_serve";
    public static final String TAG_FAT_100 = "fat_100";
    public static final String TAG_FAT_SERVE = "fat_serve";
    public static final String TAG_SAT_FAT_100 = "sat_fat_100";
    public static final String TAG_SAT_FAT_SERVE = "sat_fat_serve";
    public static final String TAG_SUGARS_100 = "sugars_100";
    public static final String TAG_SUGARS_SERVE = "sugars_serve";
    public static final String TAG_PROTEIN_100 = "protein_100";
    public static final String TAG_PROTEIN_SERVE = "protein_serve";
    public static final String TAG_SALT_100 = "salt_100";
    public static final String TAG_SALT_SERVE = "salt_serve";
    public static final String TAG_SODIUM_100 = "sodium_100";
    public static final String TAG_SODIUM_SERVE = "sodium_serve";
    public static final String TAG_FIBRE_100 = "fibre_100";
    public static final String TAG_FIBRE_SERVE = "fibre_serve";

    public static final String TAG_ENERGY_FROM_NET_CARBS = "energy_from_net_carbs";
    public static final String TAG_IS_LIQUID = "is_liquid";
    public static final String TAG_IS_DRINK = "is_drink";

    /**
     * Points and score are separate keys, so code reading or writing one does not touch the other.
     */
    public static final String TAG_HSR_POINTS = "hsr_points";
    public static final String TAG_HSR_SCORE = "hsr_score";

    /**
     * One colour key for each of the nine nutrients above, including net carbs. The two diabetes
     * keys below add separate colours only for saturated fat and salt.
     */
    public static final String TAG_ENERGY_COLOR = "energy_color";
    public static final String TAG_SAT_FAT_COLOR = "sat_fat_color";
    public static final String TAG_SUGARS_COLOR = "sugars_color";
    public static final String TAG_FAT_COLOR = "fat_color";
    public static final String TAG_PROTEIN_COLOR = "protein_color";
    public static final String TAG_FIBRE_COLOR = "fibre_color";
    public static final String TAG_SALT_COLOR = "salt_color";
    public static final String TAG_SODIUM_COLOR = "sodium_color";
    public static final String TAG_NETCARBS_COLOR = "netcarbs_color";

    public static final String TAG_DIABETES_SAT_FAT_COLOR = "diabetes_sat_fat_color";
    public static final String TAG_DIABETES_SALT_COLOR = "diabetes_salt_color";

    /**
     * The name and the value differ here: TAG_IS_VEGETARIAN holds "presence_vegetarian", so
     * incoming data must be matched against the value.
     */
    public static final String TAG_IS_VEGETARIAN = "presence_vegetarian";
    public static final String TAG_PREPARED_WITH_WATER_ONLY = "prepared_with_water_only";
    public static final String TAG_IS_CONCENTRATE = "is_concentrate";
    public static final String TAG_IS_ADDED_SUGAR = "is_added_sugar";

    /**
     * Twelve switch keys in all. Under hcm, both hsr and tl have a classic mode plus energy, fat,
     * sugar and salt switches; under ocm, each has one gluten switch.
     */
    public static final String TAG_HCM_HSR_CLASSIC_MODE = "hcm_hsr_classic_mode";
    public static final String TAG_HCM_HSR_ENERGY_SWITCH = "hcm_hsr_energy_switch";
    public static final String TAG_HCM_HSR_FAT_SWITCH = "hcm_hsr_fat_switch";
    public static final String TAG_HCM_HSR_SUGAR_SWITCH = "hcm_hsr_sugar_switch";
    public static final String TAG_HCM_HSR_SALT_SWITCH = "hcm_hsr_salt_switch";
    public static final String TAG_HCM_TL_CLASSIC_MODE = "hcm_tl_classic_mode";
    public static final String TAG_HCM_TL_ENERGY_SWITCH = "hcm_tl_energy_switch";
    public static final String TAG_HCM_TL_FAT_SWITCH = "hcm_tl_fat_switch";
    public static final String TAG_HCM_TL_SUGAR_SWITCH = "hcm_tl_sugar_switch";
    public static final String TAG_HCM_TL_SALT_SWITCH = "hcm_tl_salt_switch";
    public static final String TAG_OCM_HSR_GLUTEN_SWITCH = "ocm_hsr_gluten_switch";
    public static final String TAG_OCM_TL_GLUTEN_SWITCH = "ocm_tl_gluten_switch";

//    Pull Common Tags

    public static final String TAG_MAPPED_GROUP_SWITCH = "mapped_group";
    /**
     * Generic id key. id_product, id_group and the other id_ keys below are separate fields and
     * never share values with it.
     */
    public static final String TAG_ID = "id";
    public static final String TAG_ID_PRODUCT = "id_product";
    /**
     * The value is camel case, "totalCount", unlike the snake_case keys around it.
     */
    public static final String TAG_TOTALCOUNT ="totalCount";

//    Own Diet Tags

    public static final String TAG_ID_GROUP = "id_group";
    /**
     * The name and the value differ: TAG_PRODUCT_GROUP holds "id_product_group", which is separate
     * from TAG_ID_GROUP's "id_group".
     */
    public static final String TAG_PRODUCT_GROUP = "id_product_group";

//    Retailers Tags

    public static final String TAG_ID_PARENT = "id_parent";
    /**
     * Parent and root ids are separate keys, so a tree of retailers can refer to both its
     * immediate parent and its top entry.
     */
    public static final String TAG_ID_ROOT = "id_root";
    public static final String TAG_ID_RETAILERS = "id_retailers";

//  Manufacturers Tags

    public static final String TAG_SHOW_IN_HC = "show_in_hc";
    public static final String TAG_ID_MANUFACTURER = "id_manufacturer";
    /**
     * "date" is separate from "date_last_collected" below. Each key addresses its own field.
     */
    public static final String TAG_DATE = "date";
    public static final String TAG_COMMENT = "comment";
    public static final String TAG_STATUS = "status";
    public static final String TAG_URL = "url";
    public static final String TAG_TYPE = "type";
    public static final String TAG_STATE = "state";
    public static final String TAG_CAPACITY = "capacity";
    public static final String TAG_DATE_LAST_COLLECTED = "date_last_collected";

    /**
     * A key for a success flag, kept apart from "status" above.
     */
    public static final String TAG_SUCCESS = "success";

    /**
     * Fixed values that depend on neither country nor environment, unlike the salts that getSalt
     * chooses below.
     */
    public static final String API_SALT = "YOUR_API_SALT";
    public static final String kFSUploadToken = "YOUR_UPLOAD_TOKEN";


    /**
     * Each country has one staging salt and one production salt. getSalt chooses between them with
     * the same country and environment rules as getProductUpdateURL, so for the same stored
     * country the salt and the sync base are either both empty or both belong to that country.
     */
    public static final String FIJI_KEY_SALT_STAGING = "YOUR_FIJI_KEY_SALT_STAGING";
    public static final String FIJI_KEY_SALT_PRODUCTION = "YOUR_FIJI_KEY_SALT_PRODUCTION";

    public static final String AU_KEY_SALT_STAGING = "YOUR_AU_KEY_SALT_STAGING";
    public static final String AU_KEY_SALT_PRODUCTION = "YOUR_AU_KEY_SALT_PRODUCTION";

    public static final String NZ_KEY_SALT_STAGING = "YOUR_NZ_KEY_SALT_STAGING";
    public static final String NZ_KEY_SALT_PRODUCTION = "YOUR_NZ_KEY_SALT_PRODUCTION";

    public static final String ZA_KEY_SALT_STAGING = "YOUR_ZA_KEY_SALT_STAGING";
    public static final String ZA_KEY_SALT_PRODUCTION = "YOUR_ZA_KEY_SALT_PRODUCTION";

    public static final String UK_KEY_SALT_STAGING = "YOUR_UK_KEY_SALT_STAGING";
    public static final String UK_KEY_SALT_PRODUCTION = "YOUR_UK_KEY_SALT_PRODUCTION";

    public static final String HK_KEY_SALT_STAGING = "YOUR_HK_KEY_SALT_STAGING";
    public static final String HK_KEY_SALT_PRODUCTION = "YOUR_HK_KEY_SALT_PRODUCTION";

    public static final String USA_KEY_SALT_STAGING = "YOUR_USA_KEY_SALT_STAGING";
    public static final String USA_KEY_SALT_PRODUCTION = "YOUR_USA_KEY_SALT_PRODUCTION";

    public static final String IN_KEY_SALT_STAGING = "YOUR_IN_KEY_SALT_STAGING";
    public static final String IN_KEY_SALT_PRODUCTION = "YOUR_IN_KEY_SALT_PRODUCTION";

    public static final String KW_KEY_SALT_STAGING = "YOUR_KW_KEY_SALT_STAGING";
    public static final String KW_KEY_SALT_PRODUCTION = "YOUR_KW_KEY_SALT_PRODUCTION";

    /**
     * Returns the salt for the stored country and environment. Example: production with a stored
     * country of Fiji returns FIJI_KEY_SALT_PRODUCTION; staging with Arabic returns
     * KW_KEY_SALT_STAGING; production with Arabic returns "".
     */
    public static String getSalt(Context context) {
        // Stays "" when no branch matches. Code that uses the salt would then work with an empty
        // string rather than fail here.
        String saltKey = "";

        // The same environment switch as the URL resolvers, so changing is_production switches the
        // salt and the sync base together.
        if (Constants.is_production) {
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
                saltKey = AU_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
                saltKey = HK_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                saltKey = IN_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                saltKey = NZ_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                saltKey = ZA_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                saltKey = UK_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                saltKey = USA_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                saltKey = FIJI_KEY_SALT_PRODUCTION;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                saltKey = KW_KEY_SALT_PRODUCTION;
            }
        } else {
            // As in the URL resolvers, staging accepts English, traditional Chinese and Arabic as
            // well as the country names.
            if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_AU) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
                saltKey = AU_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
                saltKey = HK_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
                saltKey = IN_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
                saltKey = NZ_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
                saltKey = ZA_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
                saltKey = UK_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
                saltKey = USA_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
                saltKey = FIJI_KEY_SALT_STAGING;
            } else if (ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_KW) ||
                    ApiConstants.getUserSessionManager(context).getDefaluAppCountry().equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
                // The last branch. Any other stored value leaves saltKey empty.
                saltKey = KW_KEY_SALT_STAGING;
            }
        }
        // The only exit. The value is one of the eighteen salts, or "".
        return saltKey;
    }

    /**
     * Repeats the null check from getUserSessionManager, so even a direct call never replaces a
     * manager that already exists.
     */
    private static void initUserSessionManager(Context context) {
        // Only the first Context to reach this point is passed to SessionManager. Every later call
        // reuses that instance.
        if (userSessionManager == null)
            userSessionManager = new SessionManager(context);
    }

    /**
     * Every resolver in this class calls this. It returns the cached manager and creates it from
     * the given context only when none exists yet.
     */
    public static SessionManager getUserSessionManager(Context context) {
        if (userSessionManager == null)
            initUserSessionManager(context);
        // Returns the shared instance. After the first call this is the same object whatever
        // Context is passed.
        return userSessionManager;
    }

}
