package com.dalrodor.foodswitch.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalrodor.foodswitch.util.PrefsWrapper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The stand-in's sample product database (stubs/storage/prod/fs-android.db.sql) as the app's product database. */
public final class SampleDatabase {

    private SampleDatabase() {
    }

    /** Builds it afresh in the files folder, points the "localFile" preference at it and forgets the open helper. */
    public static void install(Context context) throws Exception {
        File file = new File(context.getFilesDir(), "foodswitchdb.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        String sql = new String(Files.readAllBytes(Paths.get("stubs/storage/prod/fs-android.db.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\n")) {
            if (!statement.trim().isEmpty()) db.execSQL(statement);
        }
        db.close();
        PrefsWrapper.with(context).save("localFile", file.getPath());
        Field instance = DatabaseHelperCached.class.getDeclaredField("helperCachedInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
