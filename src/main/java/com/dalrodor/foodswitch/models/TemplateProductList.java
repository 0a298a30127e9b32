/*
 * Converts every row of a cursor into TemplateProducts beans, reading nine columns by position. A
 * NULL number becomes 0 and NULL text becomes "". All results share one private static list. The
 * constructor and buildFromCursor both clear it, so creating an instance or making a new call
 * empties any list returned before. The loop also logs the column 1 name and the row count once
 * per row.
 */
package com.dalrodor.foodswitch.models;

import android.database.Cursor;

import com.dalrodor.foodswitch.beans.TemplateProducts;
import com.dalrodor.foodswitch.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TemplateProductList {

    private static List<TemplateProducts> templateProductsList = new ArrayList<>();
    public TemplateProductList(){
        templateProductsList.clear();
    }

    public static List<TemplateProducts> buildFromCursor(Cursor c){
        templateProductsList.clear();
        Log.e("TAG", "::buildFromCursor fafa "+c.getColumnName(1));
        Log.e("TAG","::buildFromCursor 1231231 "+c.getCount());

        for (c.moveToFirst();!c.isAfterLast();c.moveToNext()){
            TemplateProducts templateProducts = new TemplateProducts();
            Log.e("TAG", "::buildFromCursor dfsdf  "+c.getColumnName(1));
            Log.e("TAG","::buildFromCursor fdsfsd "+c.getCount());
            templateProducts.setId_category(c.isNull(0) ? 0 : c.getInt(0));
            templateProducts.setId_product(c.isNull(1) ? 0 : c.getInt(1));
            // The template list id is read as text, while the category and product ids are ints.
            templateProducts.setId_template_list(c.isNull(2) ? "" : c.getString(2));
            templateProducts.setBarcode(c.isNull(3) ? "" : c.getString(3));
            templateProducts.setName(c.isNull(4) ? "" : c.getString(4));
            templateProducts.setQuantity(c.isNull(5) ? 0 : c.getInt(5));
            // The date is read as a long, and a NULL date becomes 0.
            templateProducts.setDate(c.isNull(6) ? 0 : c.getLong(6));
            // Status is numeric here and becomes 0 when NULL.
            templateProducts.setStatus(c.isNull(7) ? 0 : c.getInt(7));
            templateProducts.setCategory_name(c.isNull(8) ? "" : c.getString(8));

            templateProductsList.add(templateProducts);

        }

        return templateProductsList;
    }
}
