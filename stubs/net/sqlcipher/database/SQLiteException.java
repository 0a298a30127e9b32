/*
 * An SQLException subtype with an optional message.
 */
package net.sqlcipher.database;

import android.database.SQLException;

/**
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteException.
 */
public class SQLiteException extends SQLException {
    public SQLiteException() {
    }

    public SQLiteException(String error) {
        super(error);
    }
}
