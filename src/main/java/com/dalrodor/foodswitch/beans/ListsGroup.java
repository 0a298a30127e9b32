/*
 * Holds one list of products for the list screens. buildFromCursor fills it from a query row in a
 * fixed column order: id, title, date, ord, document id, product count. The setters let other code
 * fill the same fields. fbid_list_group is not read from the cursor, so it stays null unless set.
 */
package com.dalrodor.foodswitch.beans;

import android.database.Cursor;

/**
 * A list of products: one template_list row, or a lists document (fbid_list_group).
 */
public class ListsGroup {

    private String id_list_group;
    private String title;
    /**
     * Boxed so that a list without a date can hold null; the two-argument constructor takes a
     * primitive long, which autoboxes.
     */
    private Long date;
    private int ord;
    private String document_id;
    private int products_count;
    private String fbid_list_group;

    public ListsGroup() {
    }

    public ListsGroup(String title, long date) {
        this.title = title;
        this.date = date;
    }

    public String getId_list_group() {
        return id_list_group;
    }

    public void setId_list_group(String id_list_group) {
        this.id_list_group = id_list_group;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getDocument_id() {
        return document_id;
    }

    public void setDocument_id(String document_id) {
        this.document_id = document_id;
    }

    public int getProducts_count() {
        return products_count;
    }

    public void setProducts_count(int products_count) {
        this.products_count = products_count;
    }

    public String getFbid_list_group() {
        return fbid_list_group;
    }

    public void setFbid_list_group(String fbid_list_group) {
        this.fbid_list_group = fbid_list_group;
    }

    /** A template_list row with its products_count (getLocalList). An empty date reads as null. */
    public static ListsGroup buildFromCursor(Cursor c) {
        ListsGroup item = new ListsGroup();
        // id_list_group is read without a null check, so a NULL id stays null instead of becoming
        // an empty string as title and document_id do.
        item.setId_list_group(c.getString(0));
        item.setTitle(c.isNull(1) ? "" : c.getString(1));
        // The date column is checked both for SQL NULL and for an empty string before getLong, so
        // either case yields null rather than a parsed number; a stored 42 yields 42L.
        item.setDate(c.isNull(2) || c.getString(2).isEmpty() ? null : c.getLong(2));
        item.setOrd(c.isNull(3) ? 0 : c.getInt(3));
        item.setDocument_id(c.isNull(4) ? "" : c.getString(4));
        item.setProducts_count(c.isNull(5) ? 0 : c.getInt(5));
        return item;
    }
}
