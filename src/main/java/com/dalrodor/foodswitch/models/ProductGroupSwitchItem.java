/*
 * Holds one row of the product group switch table: the group id, a packed state integer, a
 * traffic-light and an HSR message string for the classic mode and for each of the salt, gluten,
 * fat, energy and sugar switches, and a mapped group string. buildFromCursor fills every field
 * from the cursor's current row by fixed column position. The query behind that cursor must
 * therefore select the columns in the same order as the fields are declared here. The getters and
 * setters store and return values without any checks.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

/**
 * One product_group_switch row: the switch state mask of a group and its tl/hsr message per switch.
 */
public class ProductGroupSwitchItem {

    private int id;
    private int id_group;
    /**
     * Read as a bit mask by SwitchStatesMask, three bits per switch; 0 means every showHSR,
     * showTLL and showHC test returns false for this group.
     */
    private int state;
    /**
     * Each of these String fields may be null, because buildFromCursor copies getString without
     * any null check.
     */
    private String tl_classic_mode;
    private String hsr_classic_mode;
    private String tl_salt_switch;
    private String hsr_salt_switch;
    private String tl_gluten_switch;
    private String hsr_gluten_switch;
    private String tl_fat_switch;
    private String hsr_fat_switch;
    private String tl_energy_switch;
    private String hsr_energy_switch;
    private String tl_sugar_switch;
    private String hsr_sugar_switch;
    private String mapped_group;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId_group() {
        return id_group;
    }

    public void setId_group(int id_group) {
        this.id_group = id_group;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTl_classic_mode() {
        return tl_classic_mode;
    }

    public void setTl_classic_mode(String tl_classic_mode) {
        this.tl_classic_mode = tl_classic_mode;
    }

    public String getHsr_classic_mode() {
        return hsr_classic_mode;
    }

    public void setHsr_classic_mode(String hsr_classic_mode) {
        this.hsr_classic_mode = hsr_classic_mode;
    }

    public String getTl_salt_switch() {
        return tl_salt_switch;
    }

    public void setTl_salt_switch(String tl_salt_switch) {
        this.tl_salt_switch = tl_salt_switch;
    }

    public String getHsr_salt_switch() {
        return hsr_salt_switch;
    }

    public void setHsr_salt_switch(String hsr_salt_switch) {
        this.hsr_salt_switch = hsr_salt_switch;
    }

    public String getTl_gluten_switch() {
        return tl_gluten_switch;
    }

    public void setTl_gluten_switch(String tl_gluten_switch) {
        this.tl_gluten_switch = tl_gluten_switch;
    }

    public String getHsr_gluten_switch() {
        return hsr_gluten_switch;
    }

    public void setHsr_gluten_switch(String hsr_gluten_switch) {
        this.hsr_gluten_switch = hsr_gluten_switch;
    }

    public String getTl_fat_switch() {
        return tl_fat_switch;
    }

    public void setTl_fat_switch(String tl_fat_switch) {
        this.tl_fat_switch = tl_fat_switch;
    }

    public String getHsr_fat_switch() {
        return hsr_fat_switch;
    }

    public void setHsr_fat_switch(String hsr_fat_switch) {
        this.hsr_fat_switch = hsr_fat_switch;
    }

    public String getTl_energy_switch() {
        return tl_energy_switch;
    }

    public void setTl_energy_switch(String tl_energy_switch) {
        this.tl_energy_switch = tl_energy_switch;
    }

    public String getHsr_energy_switch() {
        return hsr_energy_switch;
    }

    public void setHsr_energy_switch(String hsr_energy_switch) {
        this.hsr_energy_switch = hsr_energy_switch;
    }

    public String getTl_sugar_switch() {
        return tl_sugar_switch;
    }

    public void setTl_sugar_switch(String tl_sugar_switch) {
        this.tl_sugar_switch = tl_sugar_switch;
    }

    public String getHsr_sugar_switch() {
        return hsr_sugar_switch;
    }

    public void setHsr_sugar_switch(String hsr_sugar_switch) {
        this.hsr_sugar_switch = hsr_sugar_switch;
    }

    public String getMapped_group() {
        return mapped_group;
    }

    public void setMapped_group(String mapped_group) {
        this.mapped_group = mapped_group;
    }

    /** The product_group_switch row at the cursor's position, in updateProductGroupSwitchTable's column order. */
    public static ProductGroupSwitchItem buildFromCursor(Cursor c) {
        // The cursor must already be positioned on a row; this method neither moves nor closes it.
        ProductGroupSwitchItem item = new ProductGroupSwitchItem();
        // Integer columns 0 to 2 map SQL NULL to 0, so a row whose state is NULL behaves like one
        // with every switch bit clear.
        item.setId(c.isNull(0) ? 0 : c.getInt(0));
        item.setId_group(c.isNull(1) ? 0 : c.getInt(1));
        item.setState(c.isNull(2) ? 0 : c.getInt(2));
        // String columns 3 to 15 are copied unchanged, so a NULL column leaves its field null and
        // callers must check each message before using it.
        item.setTl_classic_mode(c.getString(3));
        item.setHsr_classic_mode(c.getString(4));
        item.setTl_salt_switch(c.getString(5));
        item.setHsr_salt_switch(c.getString(6));
        item.setTl_gluten_switch(c.getString(7));
        item.setHsr_gluten_switch(c.getString(8));
        item.setTl_fat_switch(c.getString(9));
        item.setHsr_fat_switch(c.getString(10));
        item.setTl_energy_switch(c.getString(11));
        item.setHsr_energy_switch(c.getString(12));
        item.setTl_sugar_switch(c.getString(13));
        item.setHsr_sugar_switch(c.getString(14));
        // Column 15 is the last one read; if the SELECT order changes, every message lands in the
        // wrong field without raising any error.
        item.setMapped_group(c.getString(15));
        return item;
    }
}
