/*
 * Maps one database row to a record keyed by an integer mgc with seven text fields.
 * buildFromCursor reads columns 0 to 7 of the cursor's current row by position, so the query must
 * select them in that order. It never moves the cursor, so the caller must position it on a row
 * first. A NULL column keeps the constructor default instead of becoming null or 0.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

public class GlobalGroupFlagsItem {
    private String dns_detail;
    private int mgc;
    private String switch_type;
    private String mode_type;
    private String dns_hc;
    private String language;
    private String message;
    private String switch_categories_mgc;

    public int getMgc() {
        return mgc;
    }

    public void setMgc(int mgc) {
        this.mgc = mgc;
    }

    public String getSwitch_type() {
        return switch_type;
    }

    public void setSwitch_type(String switch_type) {
        this.switch_type = switch_type;
    }

    public String getMode_type() {
        return mode_type;
    }

    public void setMode_type(String mode_type) {
        this.mode_type = mode_type;
    }

    public String getDns_detail() {
        return dns_detail;
    }

    public void setDns_detail(String dns_detail) {
        this.dns_detail = dns_detail;
    }

    public String getDns_hc() {
        return dns_hc;
    }

    public void setDns_hc(String dns_hc) {
        this.dns_hc = dns_hc;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getSwitch_categories_mgc() {
        return  switch_categories_mgc;
    }

    public void setSwitch_categories_mgc(String switch_categories_mgc) {
        this.switch_categories_mgc = switch_categories_mgc;
    }

    /**
     * The defaults are -1 for mgc and an empty string for every text field. After buildFromCursor,
     * a getter returns null only if a setter was later called with null.
     */
    public GlobalGroupFlagsItem(){
        setMgc(-1);
        setSwitch_type("");
        setMode_type("");
        setDns_detail("");
        setDns_hc("");
        setLanguage("");
        setMessage("");
        setSwitch_categories_mgc("");
    }
    /**
     * Example: the row (12, NULL, "x", NULL, ...) gives mgc 12, switch_type "", mode_type "x" and
     * dns_detail "". A NULL in column 0 leaves mgc at -1.
     */
    public static GlobalGroupFlagsItem buildFromCursor(Cursor c){
        GlobalGroupFlagsItem i = new GlobalGroupFlagsItem();
        if(!c.isNull(0))i.setMgc(c.getInt(0));
        if(!c.isNull(1))i.setSwitch_type(c.getString(1));
        if(!c.isNull(2))i.setMode_type(c.getString(2));
        if(!c.isNull(3))i.setDns_detail(c.getString(3));
        if(!c.isNull(4))i.setDns_hc(c.getString(4));
        if(!c.isNull(5))i.setLanguage(c.getString(5));
        if(!c.isNull(6))i.setMessage(c.getString(6));
        if(!c.isNull(7))i.setSwitch_categories_mgc(c.getString(7));
        return i;
    }
    /**
     * Turns a text group id into an int. "NULL" in any letter case, or an empty string, gives -1,
     * so "Null" also gives -1. Any other text goes to Integer.valueOf, so "42" gives 42, and text
     * that is not a number, such as "abc", throws NumberFormatException.
     */
    private static int checkNullValueForGroupId(String mgc){
        if(mgc.equalsIgnoreCase("NULL") || mgc.equalsIgnoreCase("") || mgc.equalsIgnoreCase("null")){
            return -1;
        }else{
            return Integer.valueOf(mgc);
        }
    }
}
