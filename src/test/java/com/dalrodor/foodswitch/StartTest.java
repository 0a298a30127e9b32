/*
 * Robolectric tests that drive the app's start from the launcher activity through its screens to
 * the main screen, one job per test. Each test starts activities and clicks views found by their
 * visible text. It checks the expected chain of screen names, taking each next started activity
 * from StartRun.follow, and then reads back the values that SessionManager stored. config() writes
 * a config file and the product database SQL into a fresh directory and points the
 * foodswitch.storage.dir property at it, so it must run before the screen that reads them is
 * started. setUp and tearDown reset the static and JVM-wide state that the tests share.
 */
package com.dalrodor.foodswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrodor.foodswitch.app.Splash;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.services.UpdateServices;
import com.dalrodor.foodswitch.stub.ProductServer;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

/** The start, from the launcher activity to the main screen, one test per job. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app;
    SessionManager session;
    /**
     * The default handler in place before the test; tearDown puts it back.
     */
    Thread.UncaughtExceptionHandler jvmHandler;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StartRun.signed(app);
        // A new process has no crash handler yet; tests share one.
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(null);
        // The providers exist before any activity starts, as they would in a real process.
        StartRun.providers(app);
        ProductServer.start();
        session = new SessionManager(app);
        // A new process starts with no country in memory and no product database open; tests share one.
        Constants.DEFAULT_APP_COUNTRY = "";
        // The field is private to DatabaseHelperCached, so it is cleared by reflection, with
        // setAccessible letting set write it.
        Field db = DatabaseHelperCached.class.getDeclaredField("helperCachedInstance");
        db.setAccessible(true);
        db.set(null, null);
        // Drops any storage directory that an earlier test's config() pointed to.
        System.clearProperty("foodswitch.storage.dir");
    }

    @After
    public void tearDown() {
        System.clearProperty("foodswitch.storage.dir");
        // The crash library's handler would end the test JVM on another test's stray exception.
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
    }

    @Test
    public void firstStartChoosesCountryThenReachesHost() throws Exception {
        // Walks the full first start to the main screen, then checks the stored country and
        // database version.
        firstStart();
        assertEquals(Constants.COUNTRY_NAME_UK, session.getDefaluAppCountry());
        assertEquals("101", session.getDbDownlodVersion());
    }

    @Test
    public void nextStartWithProductUpdateOffersDownload() throws Exception {
        // A database without global group flags takes product updates from the product server.
        config("v=101,t=1780000000,a=5.0,f=true,p=5.0", false);
        // The config is written first, so this first start already reads it.
        firstStart();
        // The force flag is cleared so that the next start is not forced; the walk below expects
        // it to stop on DownloadActivity.
        session.setForceDbDownload(false);
        session.setUserRegoPassed();
        Activity a = walk(launch(), "Splash", "ColloborationActivity", "FireBaseAuthActivity");
        a.findViewById(R.id.skip).performClick();
        a = walk(a, "FireBaseAuthActivity", "WaitForDBLoadingActivity", "DownloadActivity");
        click(a, R.string.update_caps);
        // The update service's intent among all started services; get() fails the test with
        // NoSuchElementException if the service was never started.
        Intent update = shadowOf(app).getAllStartedServices().stream().filter(i -> i.getComponent() != null
                && i.getComponent().getClassName().equals(UpdateServices.class.getName())).findFirst().get();
        walk(a, "DownloadActivity", "HostActivity");
        // The service pulls the new products from the product server into the product database,
        // outside the AU-style countries by the total that the count check stored.
        for (String country : new String[]{Constants.COUNTRY_NAME_SE, Constants.COUNTRY_NAME_UK}) {
            Constants.DEFAULT_APP_COUNTRY = country;
            // Each country starts with no stored update_data_product value, so the first run's
            // result can't satisfy the second country's check.
            app.getSharedPreferences("com.bupa.foodswitch.app", 0).edit().remove("update_data_product").commit();
            // Runs the service by hand with the intent the screen sent: create, then one start
            // command with start id 1.
            Robolectric.buildService(UpdateServices.class, update).create().startCommand(0, 1);
            // Polls up to 100 times at 100 ms, about 10 s, while the stored update value still
            // equals the t value 1780000000 from the config.
            for (int i = 0; i < 100 && session.getUpdateProductData().equals("1780000000"); i++) Thread.sleep(100);
            // The country is the assert message, so a failure names it.
            assertTrue(country, Long.parseLong(session.getUpdateProductData()) > 1780000000L);
        }
    }

    @Test
    public void countryChangeFromTheMenuForgetsTheDatabaseAndCloses() throws Exception {
        Activity host = firstStart();
        shadowOf(host).clickMenuItem(R.id.action_langugae_settings);
        Activity a = walk(host, "HostActivity", "CountrySelectionActivity");
        pickCountry(a, Constants.COUNTRY_NAME_AU);
        a.findViewById(R.id.btn_accept_terms).performClick();
        // Runs the posted work so the confirm dialog is shown before its button is looked for.
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.string.ar_yes);
        // The screen must end the process with status 0 within 2 s of main-looper time, and
        // exitStatus catches the exit.
        assertEquals(0, exitStatus(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))));
        assertEquals(Constants.COUNTRY_NAME_AU, session.getDefaluAppCountry());
        assertEquals("", session.getPreviousCountry());
    }

    @Test
    public void acceptWithNoCountryAsksForOne() throws Exception {
        Activity a = walk(launch(), "Splash", "ChooseCountryActivity");
        a.findViewById(R.id.btn_accept_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.please_select_country)));
        click(a, R.string.ok);
        // Accepting with no country chosen stores none.
        assertTrue(!session.getCountrySelected());
        assertEquals("", session.getDefaluAppCountry());
        pickCountry(a, Constants.COUNTRY_NAME_UK);
        a.findViewById(R.id.btn_accept_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.string.ar_yes);
        assertEquals(Constants.COUNTRY_NAME_UK, session.getDefaluAppCountry());
        // The menu's country screen asks the same.
        a = start(new Intent().setClassName(app, "com.dalrodor.foodswitch.activity.CountrySelectionActivity"));
        a.findViewById(R.id.btn_accept_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.please_select_country)));
        click(a, R.string.ok);
        assertEquals(Constants.COUNTRY_NAME_UK, session.getDefaluAppCountry());
    }

    @Test
    @Config(qualifiers = "xlarge-mdpi")
    public void tabletEndsOnRestrictScreen() throws Exception {
        // The stored country skips the country choice, and the qualifier runs this test on an
        // xlarge screen.
        storedCountry(Constants.COUNTRY_NAME_UK);
        walk(launch(), "Splash", "ColloborationActivity", "RestrictTabletActivity");
    }

    @Test
    public void crashShowsErrorScreen() throws Exception {
        Activity splash = launch();
        // setUp cleared the default handler, so the handler called here was installed while the
        // splash launched; it must exit with status 10.
        assertEquals(10, exitStatus(() -> Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new RuntimeException("test crash"))));
        Activity error = walk(splash, "Splash", "CustomErrorActivity");
        assertNotNull(find(error.getWindow().getDecorView(), error.getString(R.string.error_occurred)));
    }

    @Test
    public void offlineFirstStartAsksForInternetAndOkRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be given back before OK is pressed.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the app sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity a = chooseCountry();
        a = walk(a, "ChooseCountryActivity", "ColloborationActivity", "FireBaseAuthActivity");
        a.findViewById(R.id.skip).performClick();
        a = walk(a, "FireBaseAuthActivity", "TermsOfUseAU");
        a.findViewById(R.id.btn_accept_terms).performClick();
        a = walk(a, "TermsOfUseAU", "WaitForDBLoadingActivity");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.no_internet)));
        // The device is online again before OK, so the retry gets through to the tutorial.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(a, R.string.ok);
        walk(a, "WaitForDBLoadingActivity", "TutorialActivity");
    }

    @Test
    public void splashRoutesByStoredCountryAndTermsDate() throws Exception {
        // With nothing stored, the country choice comes first.
        assertEquals("ChooseCountryActivity", nextScreen(launch()));
        storedCountry(Constants.COUNTRY_NAME_ENGLISH);
        session.setFirebaseUserEmail("user@mail.example");
        // With a country and an email stored but no terms date, the terms screen comes next.
        assertEquals("TermsOfUseActivity", nextScreen(launch()));
        session.setTerms_accepted_date(Constants.terms_updated_date);
        // With the terms accepted at the current terms date, the start goes straight to the
        // database check.
        assertEquals("WaitForDBLoadingActivity", nextScreen(launch()));
        session.setFirebaseUserEmail("");
        // With no email stored, the sign-in screen comes next.
        assertEquals("FireBaseAuthActivity", nextScreen(launch()));
    }

    @Test
    public void waitForDbFollowsTheConfigFile() throws Exception {
        storedCountry(Constants.COUNTRY_NAME_UK);
        session.setUserRegoPassed();
        // Marks the start as not the app's first before WaitForDBLoadingActivity is started
        // directly.
        Splash.firstTimeStartApp = false;
        // This app version is not listed and no database was ever downloaded: update the app.
        config("v=101,t=1780000000,a=4.0,f=true,p=5.0");
        assertSheet(R.string.app_version_not_same);
        // Listed, no database yet: download it.
        config("v=101,t=1780000000,a=5.0,f=false,p=5.0");
        walk(start(waitForDb()), "WaitForDBLoadingActivity", "HostActivity");
        assertEquals("101", session.getDbDownlodVersion());
        // A newer database without the force flag: ask.
        config("v=102,t=1780000000,a=5.0,f=false,p=5.0");
        assertSheet(R.string.do_want_update);
        // A newer database, forced, and this is the store's version: download at once.
        config("v=102,t=1780000000,a=5.0,f=true,p=5.0");
        walk(start(waitForDb()), "WaitForDBLoadingActivity", "HostActivity");
        assertEquals("102", session.getDbDownlodVersion());
        // Same database, force flag set (new app version) but not forced by the config: keep it.
        session.setForceDbDownload(true);
        config("v=102,t=1780000000,a=5.0,f=false,p=5.0");
        walk(start(waitForDb()), "WaitForDBLoadingActivity", "HostActivity");
        assertTrue(session.getForceDBDownlaod());
        // A forced database that can't be fetched, then a config that can't: say so, OK retries.
        config("v=103,t=1780000000,a=5.0,f=true,p=5.0");
        // Removes the database SQL from the storage directory, so the forced download fails.
        new File(System.getProperty("foodswitch.storage.dir"), "prod/fs-android.db.sql").delete();
        assertSheet(R.string.api_response_error);
        assertTrue(session.getForceDBDownlaod());
        // The config file is now gone as well, so fetching the config fails.
        new File(System.getProperty("foodswitch.storage.dir"), "prod/config-android").delete();
        assertSheet(R.string.api_response_error);
    }

    @Test
    public void remoteConfigWithoutItsKeysStillMovesOn() throws Exception {
        // A remote config holding an empty JSON object, with none of the keys the app reads.
        File empty = Files.createTempFile("remote-config", ".json").toFile();
        Files.write(empty.toPath(), "{}".getBytes());
        System.setProperty("foodswitch.remoteconfig.file", empty.getPath());
        try {
            assertEquals("ColloborationActivity", nextScreen(chooseCountry()));
            assertEquals("ColloborationActivity", nextScreen(launch()));
        } finally {
            // Cleared even when an assert fails, so later tests don't read this file.
            System.clearProperty("foodswitch.remoteconfig.file");
        }
    }

    // ---- helpers

    Activity firstStart() throws Exception {
        // Runs chooseCountry, skips sign-in, accepts the terms and leaves the tutorial, then
        // returns the HostActivity it reaches.
        Activity a = walk(chooseCountry(), "ChooseCountryActivity", "ColloborationActivity", "FireBaseAuthActivity");
        a.findViewById(R.id.skip).performClick();
        a = walk(a, "FireBaseAuthActivity", "TermsOfUseAU");
        a.findViewById(R.id.btn_accept_terms).performClick();
        a = walk(a, "TermsOfUseAU", "WaitForDBLoadingActivity", "TutorialActivity");
        a.findViewById(R.id.btn_get_started).performClick();
        return walk(a, "TutorialActivity", "HostActivity");
    }

    /** Launch, choose the United Kingdom and confirm. */
    Activity chooseCountry() throws Exception {
        Activity a = walk(launch(), "Splash", "ChooseCountryActivity");
        pickCountry(a, Constants.COUNTRY_NAME_UK);
        a.findViewById(R.id.btn_accept_terms).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.string.ar_yes);
        // Returns the country screen; the screen it starts next is left for the caller to walk.
        return a;
    }

    void storedCountry(String country) {
        // Sets both the stored session values and the in-memory constant.
        session.setPassTutorial();
        session.setCountrySelected();
        session.setDefaluAppCountry(country);
        Constants.DEFAULT_APP_COUNTRY = country;
    }

    Intent waitForDb() {
        return new Intent().setClassName(app, "com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity");
    }

    void config(String text) throws Exception {
        // Config with the global group flags kept in the SQL.
        config(text, true);
    }

    /** Storage holding this config file and the product database, with or without global group flags. */
    void config(String text, boolean groupFlags) throws Exception {
        // A new temporary directory on each call, so files that an earlier call or test deleted
        // are written again.
        File dir = Files.createTempDirectory("storage").toFile();
        new File(dir, "prod").mkdirs();
        Files.write(new File(dir, "prod/config-android").toPath(), text.getBytes());
        // The sample SQL is read from a path relative to the working directory.
        List<String> sql = Files.readAllLines(Paths.get("stubs/storage/prod/fs-android.db.sql"));
        // Without group flags, every line that mentions global_group_flags is dropped.
        sql.removeIf(line -> !groupFlags && line.contains("global_group_flags"));
        Files.write(new File(dir, "prod/fs-android.db.sql").toPath(), sql);
        // Stays set until setUp or tearDown clears it or another config call replaces it.
        System.setProperty("foodswitch.storage.dir", dir.getPath());
    }

    void assertSheet(int textId) throws Exception {
        Activity a = start(waitForDb());
        // Runs the main looper for up to 1000 ms so the screen can show its dialog; any activity
        // started meanwhile is ignored.
        StartRun.follow(app, 1000);
        // The text must be on the dialog shown last.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(textId)));
    }

    Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that answers the launcher intent, and an activity alias
        // resolves to its targetActivity.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo;
        return start(main.setClassName(app, info.targetActivity != null ? info.targetActivity : info.name));
    }

    static Activity start(Intent intent) throws Exception {
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Follows the started activities: screens[0] is a's, each next one must be started in turn. */
    Activity walk(Activity a, String... screens) throws Exception {
        // Given a single name, walk only checks a's class.
        assertEquals(screens[0], a.getClass().getSimpleName());
        for (int i = 1; i < screens.length; i++) {
            // Each follow runs up to 30000 ms of main-looper time; null means nothing was started,
            // which fails the assert.
            Intent next = StartRun.follow(app, 30000);
            assertNotNull("nothing started after " + screens[i - 1], next);
            // The short class name with its package part stripped: .activity.HostActivity becomes
            // HostActivity.
            assertEquals(screens[i], next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
            a = start(next);
        }
        return a;
    }

    /** The screen that a starts next, not started here. */
    String nextScreen(Activity a) throws Exception {
        Intent next = StartRun.follow(app, 30000);
        // Takes the next started activity off the queue without building it.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Runs r and returns the status it passes to System.exit, -1 if none. */
    static int exitStatus(Runnable r) {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission allows everything, so setting the old manager back in finally works.
        // checkExit records the status and throws instead of letting the JVM exit.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission p) { }
            @Override public void checkExit(int s) { status[0] = s; throw new SecurityException("exit " + s); }
        });
        try {
            r.run();
        } catch (SecurityException e) {
            // the exit
        } finally {
            // Restored even if r throws something else, which then propagates.
            System.setSecurityManager(before);
        }
        // Returns -1 when r ended without calling exit.
        return status[0];
    }

    /** Clicks the visible view showing the text, on the screen or on a dialog over it. */
    static void click(Activity activity, int textId) {
        String text = activity.getString(textId);
        // The screen is searched first, then each showing dialog until a match is found.
        View v = find(activity.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = find(d.getWindow().getDecorView(), text);
        }
        assertNotNull("no " + text, v);
        v.performClick();
    }

    static View find(View view, String text) {
        // A hidden view and its whole subtree are skipped.
        if (!view.isShown()) return null;
        // An exact text match, with contentEquals comparing against the CharSequence the view
        // shows.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the country's row of the country list. */
    static void pickCountry(Activity activity, String country) {
        RecyclerView list = activity.findViewById(R.id.rv_select_country);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder of view type 0 outside the list, so rows
            // off screen are found too; the click goes to whatever listener binding set on
            // itemView.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            if (country.contentEquals(((TextView) row.itemView.findViewById(R.id.tv_country_name)).getText())) {
                row.itemView.performClick();
                return;
            }
        }
        // No row shows that country name.
        throw new AssertionError("no row " + country);
    }
}
