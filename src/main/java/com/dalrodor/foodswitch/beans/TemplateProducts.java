/*
 * Carries one product entry of a local list. buildFromCursor reads eleven columns by position and
 * turns each SQL NULL into 0 or an empty string, so the fields it fills never come back null.
 * fb_id and dateorder are not read from the cursor; they only get values through their setters.
 */
package com.dalrodor.foodswitch.beans;

import android.database.Cursor;

import java.util.Date;

/**
 * A product of a local list: one template_products row.
 */
public class TemplateProducts {

    private int id_category;
    private int id_product;
    private String id_template_list;
    private String barcode;
    private String name;
    private int quantity;
    /**
     * A primitive long, so a NULL date column reads as 0 here, unlike ListsGroup where a missing
     * date becomes null.
     */
    private long date;
    private int status;
    private String category_name;
    private int ord;
    private String documentIID;
    private String fb_id;
    private Date dateorder;

    public void setId_category(int id_category) {
        this.id_category = id_category;
    }

    public int getId_product() {
        return id_product;
    }

    public void setId_product(int id_product) {
        this.id_product = id_product;
    }

    public String getId_template_list() {
        return id_template_list;
    }

    public void setId_template_list(String id_template_list) {
        this.id_template_list = id_template_list;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public int getOrd() {
        return ord;
    }

    public void setOrd(int ord) {
        this.ord = ord;
    }

    public String getDocumentIID() {
        return documentIID;
    }

    public void setDocumentIID(String documentIID) {
        this.documentIID = documentIID;
    }

    public void setFb_id(String fb_id) {
        this.fb_id = fb_id;
    }

    public void setDateorder(Date dateorder) {
        this.dateorder = dateorder;
    }

    /** The template_products row at the cursor's position (documentId is column 10). */
    public static TemplateProducts buildFromCursor(Cursor c) {
        // Column positions are fixed: the query must select, in this order, the columns these
        // setters name (category id, product id, list id, barcode, name, quantity, date, status,
        // category name, ord, document id), or values land in the wrong fields.
        TemplateProducts item = new TemplateProducts();
        item.setId_category(c.isNull(0) ? 0 : c.getInt(0));
        item.setId_product(c.isNull(1) ? 0 : c.getInt(1));
        item.setId_template_list(c.isNull(2) ? "" : c.getString(2));
        item.setBarcode(c.isNull(3) ? "" : c.getString(3));
        item.setName(c.isNull(4) ? "" : c.getString(4));
        item.setQuantity(c.isNull(5) ? 0 : c.getInt(5));
        // Example: a NULL date gives 0L, while a stored value is read with getLong and keeps its
        // full 64-bit range.
        item.setDate(c.isNull(6) ? 0 : c.getLong(6));
        item.setStatus(c.isNull(7) ? 0 : c.getInt(7));
        item.setCategory_name(c.isNull(8) ? "" : c.getString(8));
        item.setOrd(c.isNull(9) ? 0 : c.getInt(9));
        // A product with no document id gets an empty string rather than null, so callers can
        // compare it without a null check.
        item.setDocumentIID(c.isNull(10) ? "" : c.getString(10));
        return item;
    }
}
