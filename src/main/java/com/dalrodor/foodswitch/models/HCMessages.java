package com.dalrodor.foodswitch.models;

import com.dalrodor.foodswitch.util.Constants;

/**
 * The nutrient of a healthier-choices switch: the column stem its SQL uses (sat_fat, salt,
 * sugars) and the message shown when no choice is found.
 */
public class HCMessages {

    private final String column_name;

    public HCMessages(String column_name) {
        this.column_name = column_name;
    }

    /** name is the nutrient as the user reads it; the no-choices message does not name it. */
    public HCMessages(String column_name, String name) {
        this(column_name);
    }

    public String getColumn_name() {
        return column_name;
    }

    /** The no-choices message (Constants.first_mess_message). */
    public String getFirst_mess() {
        return Constants.first_mess_message;
    }
}
