package com.dalrodor.foodswitch.scan;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.FacebookSdk;
import com.dalrodor.foodswitch.SampleDatabase;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.util.Constants;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/** Set-up shared by the scan tests: resources, camera permission and the sample product DB. */
final class ScanSupport {

    private ScanSupport() {
    }

    static Application setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(app);
        SampleDatabase.load(app);
        SampleDatabase.setStatic(DatabaseHelperCached.class, "helperCachedInstance", null);
        // A new process has no session cached for the server addresses yet; tests share one.
        SampleDatabase.setStatic(ApiConstants.class, "userSessionManager", null);
        Constants.initResources(app);
        Constants.USER_REGISTRATION = "NO";
        Constants.emptyList();
        return app;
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
