/*
 * Holds one country entry for a selectable country list: display name, language string, flag
 * drawable and a checked flag. The values are reachable both through public fields and through
 * getter and setter pairs, and none of them is validated or copied.
 */
package com.dalrodor.foodswitch.models;

import android.graphics.drawable.Drawable;

public class CountryModel {
    public String countryName;
    public String countryLang;
    public Drawable countryFlag;
    /**
     * There is no initializer here; the only constructor always sets the flag from its argument.
     */
    public boolean isChacked;

    public CountryModel(String countryName, String countryLang, Drawable countryFlag, boolean isChacked) {
        this.countryName = countryName;
        this.countryLang = countryLang;
        this.countryFlag = countryFlag;
        this.isChacked = isChacked;
    }

    public boolean isChacked() {
        return isChacked;
    }

    public void setChacked(boolean chacked) {
        isChacked = chacked;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryLang() {
        return countryLang;
    }

    public void setCountryLang(String countryLang) {
        this.countryLang = countryLang;
    }

    public Drawable getCountryFlag() {
        return countryFlag;
    }

    public void setCountryFlag(Drawable countryFlag) {
        this.countryFlag = countryFlag;
    }
}
