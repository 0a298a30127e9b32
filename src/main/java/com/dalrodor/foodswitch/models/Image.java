package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A photo of a new product, base64 encoded, as stored in new_product_images.
 */
public class Image {

    private String image;

    public Image(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    /** One Image per row; column 0 holds the base64 image. */
    public static List<Image> buildFromCursor(Cursor c) {
        List<Image> list = new ArrayList<Image>();
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
            list.add(new Image(c.getString(0)));
        }
        return list;
    }
}
