package com.dalrodor.foodswitch;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Set-up the tests share: the stand-in's sample product database as the app's product file. */
public final class SampleDatabase {

    private SampleDatabase() {
    }

    /** Builds the sample product database afresh and points the "localFile" preference at it. */
    public static void load(Context context) throws Exception {
        File file = new File(context.getFilesDir(), "foodswitchdb.db");
        file.delete();
        SQLiteDatabase sample = SQLiteDatabase.openOrCreateDatabase(file, null);
        String sql = new String(Files.readAllBytes(Paths.get("stubs/storage/prod/fs-android.db.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\n")) {
            if (!statement.trim().isEmpty()) sample.execSQL(statement);
        }
        sample.close();
        PrefsWrapper.with(context).save("localFile", file.getPath());
    }

    /**
     * For tests through the screens: fresh database helpers on the sample database, registration
     * optional, the camera granted and background tasks run at once.
     */
    public static void setUpScreens(Context context) throws Exception {
        setStatic(BaseActionBar.class, "databaseHelperLocal", null);
        setStatic(BaseActionBar.class, "databaseHelperCacheds", null);
        setStatic(DatabaseHelperCached.class, "helperCachedInstance", null);
        load(context);
        Constants.USER_REGISTRATION = "optional";
        Constants.initResources(context);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    public static void setStatic(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, value);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
