package com.dalrodor.foodswitch.scan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.PrefsWrapper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** Set-up shared by the scan tests: app context, resources, camera permission and the sample product DB. */
final class ScanSupport {

    private ScanSupport() {
    }

    static Application setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(app);
        File file = new File(app.getFilesDir(), "foodswitchdb.db");
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        String sql = new String(Files.readAllBytes(Paths.get("stubs/storage/prod/fs-android.db.sql")), StandardCharsets.UTF_8);
        for (String statement : sql.replaceAll("(?m)^--.*$", "").split(";\n")) {
            if (!statement.trim().isEmpty()) db.execSQL(statement);
        }
        db.close();
        PrefsWrapper.with(app).save("localFile", file.getPath());
        set(DatabaseHelperCached.class, "helperCachedInstance", null);
        Constants.initResources(app);
        Constants.USER_REGISTRATION = "NO";
        Constants.emptyList();
        return app;
    }

    static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static Object get(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Runs the main looper until the activity starts another one (null after maxMillis). */
    static Intent next(Activity activity, long maxMillis) throws InterruptedException {
        for (long waited = 0; waited < maxMillis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(5);
        }
        return null;
    }

    /** Runs the main looper, letting background tasks finish, for about the given time. */
    static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }
}
