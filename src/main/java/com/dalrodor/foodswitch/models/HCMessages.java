package com.dalrodor.foodswitch.models;

import com.dalrodor.foodswitch.util.Constants;

/**
 * The nutrient of a healthier-choices switch: the column stem its SQL uses (sat_fat, salt,
 * sugars) and the message shown when no choice is found.
 */
public class HCMessages {

    private final String column_name;
    private final String text;

    /** The nutrient is named in the message by its column stem. */
    public HCMessages(String column_name) {
        this(column_name, column_name);
    }

    public HCMessages(String column_name, String text) {
        this.column_name = column_name;
        this.text = text;
    }

    public String getColumn_name() {
        return column_name;
    }

    /** Constants.first_mess_message followed by the nutrient's name. */
    public String getFirst_mess() {
        return Constants.first_mess_message + " " + text;
    }
}
