/*
 * Sets up process-wide services when the app starts. It keeps static references to the application
 * context and to itself, and stores the pass-restart flag and device language through
 * SessionManager. It configures Custom Activity On Crash to restart at Splash and to show
 * CustomErrorActivity, and installs Firebase App Check with the SafetyNet provider. An inner
 * lifecycle tracker counts started activities. When that count drops to zero outside a
 * configuration change, pass-restart is off and the default country is KW, changeIoc switches the
 * enabled launcher alias by the stored device language.
 */
package com.dalrodor.foodswitch.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.safetynet.SafetyNetAppCheckProviderFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.services.ConnectivityReceiver;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import java.util.Locale;

public class FoodSwitchApp extends Application {


    /**
     * Both are assigned in onCreate: getAppContext returns the application context and
     * getAppContextM this Application object; both return null before onCreate has run.
     */
    private static Context context ,mcontext;

    SessionManager sessionManager;

    private static FoodSwitchApp mInstance;
    public static boolean isPassRestart;
    private static int numberactivity;



    public static Context getAppContext() {
        return FoodSwitchApp.context ;
    }

    public static Context getAppContextM() {
        return FoodSwitchApp.mcontext;
    }

    /**
     * Returns the instance assigned in onCreate.
     */
    public static synchronized FoodSwitchApp getInstance() {
        return mInstance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, which runs before onCreate, so classes from secondary
        // dex files can load during start-up.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        deviceLocale();
        FirebaseApp.initializeApp(context);

       context = getApplicationContext();
        // Capture the current app's lifecycle
       registerActivityLifecycleCallbacks(new AppLifecycleTracker());



        mInstance = this;
        mcontext = this;
        sessionManager = new SessionManager(this);
        // Read once here into a static field that the lifecycle tracker checks on each return to
        // background.
        isPassRestart = sessionManager.getPassRestart();

        // Only the language code is stored, such as "en", without a country part; changeIoc later
        // compares it with "en".
        String device_locale_country = Locale.getDefault().getLanguage().toString();
        com.dalrodor.foodswitch.util.Log.d("LOCALE", "Device locale: " + device_locale_country);
        sessionManager.setDeviceDefaluAppLanguage(device_locale_country);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Crashes are handled silently in the background, then the app restarts at Splash and
        // errors are shown in CustomErrorActivity without details or a restart button.
        // minTimeBetweenCrashesMs of 1000 sets how close two crashes may be for the library to
        // treat them specially.
        CaocConfig.Builder.create()
                .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
                .enabled(true)
                .showErrorDetails(false)
                .showRestartButton(false)
                .logErrorOnRestart(false)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(1000)
                .errorDrawable(R.mipmap.ic_launcher2_round)
                .restartActivity(Splash.class)
                .errorActivity(CustomErrorActivity.class)
                .eventListener(null)
                .apply();

        if (Constants.FIREBASE_FOLDER_NAME.equals(Constants.DEV_FOLDER)) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        } else {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
        }
        // Registers the SafetyNet-based App Check provider with Firebase.
        FirebaseAppCheck firebaseAppCheck = FirebaseAppCheck.getInstance();
        firebaseAppCheck.installAppCheckProviderFactory(
                SafetyNetAppCheckProviderFactory.getInstance());


    }



    /**
     * numStarted rises on each onActivityStarted and falls on each onActivityStopped, so it
     * returns to zero only when no activity of the app is started.
     */
    private class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        private int numStarted = 0;


        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }
        @Override
        public void onActivityStarted(Activity activity) {
                numStarted++;


        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A configuration change such as rotation stops and restarts activities, so a zero
            // count during one is ignored and the icon is not switched.
            numStarted--;
            // The app has gone to the background
            if (numStarted == 0 && !activity.isChangingConfigurations()) {
                if(!isPassRestart){
                    if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
                        changeIoc();
                    }
                }
            }

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

    /**
     * Enables exactly one of the three launcher aliases: TwoLauncherAlias for an "en" device
     * language, ThreeLauncherAlias for any other language, with OneLauncherAlias disabled in both
     * cases. DONT_KILL_APP keeps the process alive while the change is applied.
     */
    private void changeIoc() {
        String language= sessionManager.getDeviceDefaluAppLanguage();
        if (language.equalsIgnoreCase("en")) {
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.OneLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.TwoLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.ThreeLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        } else {
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.OneLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.TwoLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            getPackageManager().setComponentEnabledSetting(new ComponentName(this, "com.dalrodor.foodswitch.app.ThreeLauncherAlias"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }

    }



    /**
     * Logs the default locale's language through the app's own Log wrapper.
     */
    private void deviceLocale() {
        com.dalrodor.foodswitch.util.Log.d("LOCALE", "Device locale: " + Locale.getDefault().getLanguage().toString());
    }




    /**
     * Stores the listener in a static field of ConnectivityReceiver, so only the most recently set
     * listener is kept.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

}
