/*
 * Holds one food group row. buildFromCursor reads eight columns by position and replaces each SQL
 * NULL with 0 or an empty string, so the fields it fills never return null. is_liquid is not among
 * the columns it reads and stays 0 unless set through its setter.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

/**
 * One product_groups row (columns id_product_group, food_group_code, name, id_parent, id_root, is_drink, is_added_sugar, gluten_status).
 */
public class ProductGroupItem {

    private int id_product_group;
    private String food_group_code;
    private String name;
    private int id_parent;
    private int id_root;
    private int is_drink;
    private int is_liquid;
    private int is_added_sugar;
    private int glutten_status;

    public int getId_product_group() {
        return id_product_group;
    }

    public void setId_product_group(int id_product_group) {
        this.id_product_group = id_product_group;
    }

    public String getFood_group_code() {
        return food_group_code;
    }

    public void setFood_group_code(String food_group_code) {
        this.food_group_code = food_group_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId_parent() {
        return id_parent;
    }

    public void setId_parent(int id_parent) {
        this.id_parent = id_parent;
    }

    public int getId_root() {
        return id_root;
    }

    public void setId_root(int id_root) {
        this.id_root = id_root;
    }

    public int getIs_drink() {
        return is_drink;
    }

    public void setIs_drink(int is_drink) {
        this.is_drink = is_drink;
    }

    public int getIs_liquid() {
        return is_liquid;
    }

    public void setIs_liquid(int is_liquid) {
        this.is_liquid = is_liquid;
    }

    public int getIs_added_sugar() {
        return is_added_sugar;
    }

    public void setIs_added_sugar(int is_added_sugar) {
        this.is_added_sugar = is_added_sugar;
    }

    public int getGlutten_status() {
        return glutten_status;
    }

    public void setGlutten_status(int glutten_status) {
        this.glutten_status = glutten_status;
    }

    /** The product_groups row at the cursor's position. */
    public static ProductGroupItem buildFromCursor(Cursor c) {
        // Column order is fixed: positions 0 to 7 must be the columns listed in the class comment,
        // in that order.
        ProductGroupItem item = new ProductGroupItem();
        item.setId_product_group(c.isNull(0) ? 0 : c.getInt(0));
        item.setFood_group_code(c.isNull(1) ? "" : c.getString(1));
        item.setName(c.isNull(2) ? "" : c.getString(2));
        item.setId_parent(c.isNull(3) ? 0 : c.getInt(3));
        item.setId_root(c.isNull(4) ? 0 : c.getInt(4));
        // Flags are read as ints, and a NULL flag reads as 0, the same as a stored 0, so the two
        // cannot be told apart afterwards.
        item.setIs_drink(c.isNull(5) ? 0 : c.getInt(5));
        item.setIs_added_sugar(c.isNull(6) ? 0 : c.getInt(6));
        item.setGlutten_status(c.isNull(7) ? 0 : c.getInt(7));
        return item;
    }
}
