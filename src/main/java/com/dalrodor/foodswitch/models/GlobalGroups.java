/*
 * Holds one group row: name, integer id mgc, parent id, a leaf marker kept as text, level,
 * mgc_switches text and a CO2 figure kept as text. buildFromCursor fills it from columns 0 to 6 of
 * the cursor's current row by position. It does not move the cursor, so the query's column order
 * and the caller's cursor position both matter.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

public class GlobalGroups {
    private String name;
    private int mgc;
    private String isLeaf;
    private int parent_mgc;
    private int level;
    private String mgc_switches;
    private String co2_per_kg;

    public String getCo2_per_kg() {
        return co2_per_kg;
    }

    public void setCo2_per_kg(String co2_per_kg) {
        this.co2_per_kg = co2_per_kg;
    }

    /**
     * Ints default to -1 and strings to empty. A NULL column read by buildFromCursor leaves these
     * defaults in place, so a missing parent shows as parent_mgc -1.
     */
    public GlobalGroups(){
        setName("");
        setMgc(-1);
        setParent_mgc(-1);
        setIsLeaf("");
        setLevel(-1);
        setMgc_switches("");
        setCo2_per_kg("");
    }
    public static GlobalGroups buildFromCursor(Cursor c){
        GlobalGroups i = new GlobalGroups();
        if(!c.isNull(0))i.setName(c.getString(0));
        if(!c.isNull(1))i.setMgc(c.getInt(1));
        if(!c.isNull(2))i.setParent_mgc(c.getInt(2));
        if(!c.isNull(3))i.setIsLeaf(c.getString(3));
        if(!c.isNull(4))i.setLevel(c.getInt(4));
        if(!c.isNull(5))i.setMgc_switches(c.getString(5));
        if(!c.isNull(6))i.setCo2_per_kg(c.getString(6));
        return i;
    }
    /**
     * "NULL" in any case, or an empty string, maps to -1. Any other text is parsed by
     * Integer.valueOf, so "7" gives 7, and text that is not a number throws NumberFormatException.
     */
    private static int checkNullValueForGroupId(String mgc){
        if(mgc.equalsIgnoreCase("NULL") || mgc.equalsIgnoreCase("") || mgc.equalsIgnoreCase("null")){
            return -1;
        }else{
            return Integer.valueOf(mgc);
        }
    }

    public int getMgc() {
        return mgc;
    }

    public void setMgc(int mgc) {
        this.mgc = mgc;
    }

    public String getIsLeaf() {
        return isLeaf;
    }

    public void setIsLeaf(String isLeaf) {
        this.isLeaf = isLeaf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParent_mgc() {
        return parent_mgc;
    }

    public void setParent_mgc(int parent_mgc) {
        this.parent_mgc = parent_mgc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMgc_switches() {
        return mgc_switches;
    }

    public void setMgc_switches(String mgc_switches) {
        this.mgc_switches = mgc_switches;
    }
}
