/*
 * Maps the app's country names to ISO codes and its language names to locale codes, using one
 * table of ten name/code pairs. getUserCountry turns the phone's SIM or network country into an
 * app country name. setLocaleforCurrentCountry turns a chosen country and language into a Locale
 * that becomes both the JVM default and the resources' configuration, so date text from Utils
 * follows it too. isSponserScreenRequired reads a per-country flag from Constants.
 */
package com.dalrodor.foodswitch.util;

import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * App locale from the chosen country and language names (Constants.COUNTRY_NAME_* and *_LANG),
 * giving locales such as en_AU, ar_KW and zh_HK.
 */
public class LocaleHelper {

    /**
     * The app's name (Constants.COUNTRY_NAME_*) of the SIM's, else the network's, country; another
     * country gives its English name; null when neither is known.
     */
    public static String getUserCountry(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String iso = tm == null ? null : tm.getSimCountryIso();
            // The network country is tried only when the SIM gives no two-letter code.
            if ((iso == null || iso.length() != 2) && tm != null) {
                iso = tm.getNetworkCountryIso();
            }
            if (iso != null && iso.length() == 2) {
                for (String[] c : countries()) {
                    // Codes are compared ignoring case, so a lower-case ISO code still matches the
                    // table.
                    if (c[1].equalsIgnoreCase(iso)) {
                        return c[0];
                    }
                }
                // A country outside the table gets its English display name, e.g. "fr" gives
                // "France".
                return new Locale("", iso.toUpperCase(Locale.US)).getDisplayCountry(Locale.ENGLISH);
            }
        } catch (Exception e) {
            // Any exception from the telephony calls is printed, and the method falls through to
            // null.
            e.printStackTrace();
        }
        return null;
    }

    public static void setLocaleforCurrentCountry(Context context, String country, String language) {
        // An unknown country gives an empty country code, so the locale carries only a language,
        // e.g. plain English.
        Locale locale = new Locale(languageCode(language), countryCode(country));
        // Setting the default changes what Locale.getDefault returns for later formatting, such as
        // the month names in Utils.
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public boolean isSponserScreenRequired(Context context) {
        // Compares the stored app country with the ten table names. A country that matches none of
        // them gives false.
        String country = new SessionManager(context).getDefaluAppCountry();
        if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
            return Constants.SPONSER_AU;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
            return Constants.SPONSER_HK;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
            return Constants.SPONSER_IN;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
            return Constants.SPONSER_NZ;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
            return Constants.SPONSER_ZA;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
            return Constants.SPONSER_UK;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
            return Constants.SPONSER_USA;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
            return Constants.SPONSER_FIJI;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
            return Constants.SPONSER_KW;
        } else if (country.equalsIgnoreCase(Constants.COUNTRY_NAME_SE)) {
            return Constants.SPONSER_SE;
        }
        return false;
    }

    private static String languageCode(String language) {
        // Null and surrounding spaces are handled here, so null or an unrecognised name maps to
        // English.
        String name = language == null ? "" : language.trim();
        if (name.equalsIgnoreCase(Constants.ARABIC_LANG)) {
            return Constants.LOCALE_CODE_ARABIC;
        } else if (name.equalsIgnoreCase(Constants.TC_LANG)) {
            return Constants.LOCALE_CODE_TRDITIONAL_CHINESE;
        }
        return Constants.LOCALE_CODE_ENGLISH;
    }

    private static String countryCode(String country) {
        for (String[] c : countries()) {
            // equalsIgnoreCase(null) is false, so a null country ends at the empty code.
            if (c[0].equalsIgnoreCase(country)) {
                return c[1];
            }
        }
        return "";
    }

    /** Country name and ISO code pairs. */
    private static String[][] countries() {
        // Built anew on each call. The first matching row wins in both lookups.
        return new String[][]{
                {Constants.COUNTRY_NAME_AU, Constants.COUNTRY_CODE_AUSTRALIA},
                {Constants.COUNTRY_NAME_HK, Constants.COUNTRY_CODE_HONGKONG},
                {Constants.COUNTRY_NAME_INDIA, Constants.COUNTRY_CODE_INDIA},
                {Constants.COUNTRY_NAME_NEW_ZEALAND, Constants.COUNTRY_CODE_NEW_ZEALAND},
                {Constants.COUNTRY_NAME_SOUTH_AFRICA, Constants.COUNTRY_CODE_SOUTH_AFRICA},
                {Constants.COUNTRY_NAME_UK, Constants.COUNTRY_CODE_UK},
                {Constants.COUNTRY_NAME_USA, Constants.COUNTRY_CODE_USA},
                {Constants.COUNTRY_NAME_FIJI, Constants.COUNTRY_CODE_FIJI},
                {Constants.COUNTRY_NAME_KW, Constants.COUNTRY_CODE_KUWAIT},
                {Constants.COUNTRY_NAME_SE, Constants.COUNTRY_CODE_SWEDEN}};
    }
}
