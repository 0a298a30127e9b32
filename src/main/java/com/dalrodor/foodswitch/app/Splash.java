/*
 * Runs the launch screen: it applies the locale and logo for the stored or detected country, then
 * decides where the app goes next. onCreate reads the session and, depending on the build mode and
 * country, sends the user to the country chooser, blocks tablets, or starts a remote config fetch.
 * remoteConfigIntance seeds feature flags from resources, fetchRemoteData fetches the remote JSON,
 * and fetchValuesAndSet copies it into the static Constants and the SessionManager before picking
 * the next screen. Each delayed navigation is posted on one handler that onDestroy clears, and
 * each start method finishes this activity.
 */
package com.dalrodor.foodswitch.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ChooseCountryActivity;
import com.dalrodor.foodswitch.activity.DownloadActivity;
import com.dalrodor.foodswitch.activity.RestrictTabletActivity;
import com.dalrodor.foodswitch.activity.TermsOfUseActivity;
import com.dalrodor.foodswitch.activity.WaitForDBLoadingActivity;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.beans.PointXY;
import com.dalrodor.foodswitch.database.DatabaseHelperCached;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.LocaleHelper;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.SessionManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends BaseActionBar {

	/**
	 * Delay in milliseconds before each posted navigation. In non-production builds with a
	 * selected country, a user can wait it twice: once before the tablet check and again after the
	 * fetch completes.
	 */
	private static int SPLASH_TIME_OUT = 3000;
	/**
	 * Static, so the value outlives this activity instance; onCreate refreshes it from the session
	 * each time.
	 */
	public static boolean firstTimeStartApp;
	public static boolean isPassRestart;
	private final String TAG = getClass().getSimpleName().toString();
	private static final long date24H = 86400;
	private DatabaseHelperCached databaseHelperCached;
	private SessionManager sessionManager;
	String device_locale_country;
	private PointXY flagProductsGroup, flagProduct, flagGroupSwitch;
	private Window mWindow;
	ImageView logo;
	boolean isCountrAvailabel = false;
	String sim_satus = null;
	static boolean test;
	LocaleHelper localeHelper;
	private String loginCode;
	FirebaseAnalytics mFirebaseAnalytics;
	private FirebaseRemoteConfig mFirebaseRemoteConfig;
	AlertDialog alertDialog;
	LinearLayout george_logo_layout, kfas_logo_layout;
	/**
	 * All delayed navigation is posted here so that onDestroy can cancel it in one call; without
	 * that, leaving the splash early would still open the next screen later.
	 */
	private final Handler splashHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		localeHelper = new LocaleHelper();
		getKeyHash("SHA");
		sessionManager = new SessionManager(this);
		// Read before the country branch below, which treats first launch and later launches
		// differently.
		Splash.firstTimeStartApp = sessionManager.isFirstTime();
		Splash.isPassRestart = sessionManager.getPassRestart();
		// Must run after sessionManager is created, because it reads and writes the stored app
		// version.
		AppVersions();
		logo = (ImageView) findViewById(R.id.logo);
		george_logo_layout = (LinearLayout) findViewById(R.id.george_logo_layout);
		kfas_logo_layout = (LinearLayout) findViewById(R.id.kfas_logo_layout);
		// Hidden until a country branch decides which logo to show; if first launch finds no
		// usable country, it stays hidden.
		logo.setVisibility(View.INVISIBLE);
		if (Splash.firstTimeStartApp) {
			// A detected country is used only when it is non-null, non-empty and not the literal
			// text "null"; otherwise nothing is stored and the locale is left unchanged.
			if (LocaleHelper.getUserCountry(getBaseContext()) != null
					&& (!LocaleHelper.getUserCountry(getBaseContext()).equalsIgnoreCase("")
					&& !LocaleHelper.getUserCountry(getBaseContext()).equalsIgnoreCase("null"))) {
				String local_locale_country = LocaleHelper.getUserCountry(getBaseContext());
				// The country is stored first because the locale call on the next line reads it
				// back from the session.
				getUserSessionManager().setDefaluAppCountry(local_locale_country);
				localeHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
				Constants.initResources(this);

				Constants.DEFAULT_APP_COUNTRY = getUserSessionManager().getDefaluAppCountry();
				// Kuwait gets its own logo image; every other country shows the default logo. Both
				// branches hide the two partner logo layouts.
				if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
					logo.setVisibility(View.VISIBLE);
					logo.setImageResource(R.drawable.dasmans_logo);
					george_logo_layout.setVisibility(View.GONE);
					kfas_logo_layout.setVisibility(View.GONE);
				} else {
					george_logo_layout.setVisibility(View.GONE);
					kfas_logo_layout.setVisibility(View.GONE);
					logo.setVisibility(View.VISIBLE);
				}
			}
		}else {

			// On later launches, the country and language saved earlier are applied without
			// detecting the country again.
			localeHelper.setLocaleforCurrentCountry(getBaseContext(), getUserSessionManager().getDefaluAppCountry(), getUserSessionManager().getDefaluAppLanguage());
			Constants.initResources(this);

			Constants.DEFAULT_APP_COUNTRY = getUserSessionManager().getDefaluAppCountry();
			if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
				logo.setVisibility(View.VISIBLE);
				logo.setImageResource(R.drawable.dasmans_logo);
				george_logo_layout.setVisibility(View.GONE);
				kfas_logo_layout.setVisibility(View.GONE);

			}else {
				george_logo_layout.setVisibility(View.GONE);
				kfas_logo_layout.setVisibility(View.GONE);
				logo.setVisibility(View.VISIBLE);
			}
		}
		// Runs after either branch, so on paths that already called it above, the resources are
		// initialised twice.
		Constants.initResources(this);
		mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
		FirebaseMessaging.getInstance().setAutoInitEnabled(true);
		Constants.emptyList();
		SharedPreferences settings = getSharedPreferences("PREFS_NAME", 0);
		loginCode = settings.getString("LOGIN_CODE", "logout");
		// Production builds check the country against a fixed list. Other builds only check
		// whether a country was ever selected.
		if (Constants.is_production) {
			// No stored country: after the delay, open the chooser with the prompt text as the
			// sim_status extra.
			if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase("")) {
				try {
					splashHandler.postDelayed(new Runnable() {

						public void run() {
							Intent mainIntent = new Intent(Splash.this, ChooseCountryActivity.class);
							mainIntent.putExtra("sim_status", getResources().getString(R.string.select_your_country));
							startActivity(mainIntent);
							finish();

						}
					}, SPLASH_TIME_OUT);
				} catch (Exception e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			} else {
				// Only these countries go on to remote config. Any other non-empty value falls to
				// the chooser branch below.
				if (Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE) ||
						Constants.DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SE))
					{
					// COUNTRY_NAME_SE passes the list above but has no branch in setCountryCode,
					// so the stored country code is left as it was.
					setCountryCode(Constants.DEFAULT_APP_COUNTRY);
                    // When the sponsor screen is required, remote config starts at once and the
                    // tablet check is skipped. Otherwise tablets go to the restriction screen and
                    // phones start remote config, both with no delay here.
                    if (localeHelper.isSponserScreenRequired(this)) {
                        try {
                            remoteConfigIntance();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    else {
						if (isTablet(Splash.this)) {
							restrictTabletScreen();
						} else {
							remoteConfigIntance();
						}
					}
				} else {
					// Country is set but not in the supported list, so the user is sent to choose
					// one.
					try {
						splashHandler.postDelayed(new Runnable() {

							public void run() {

								Intent mainIntent = new Intent(Splash.this, ChooseCountryActivity.class);
								mainIntent.putExtra("sim_status", getResources().getString(R.string.select_your_country));
								startActivity(mainIntent);
								finish();

							}
						}, SPLASH_TIME_OUT);
					} catch (Exception e) {
						e.printStackTrace();
						FirebaseCrashlytics.getInstance().recordException(e);
					}

				}
			}
		} else {
			// Non-production path. If no country was ever selected, the chooser gets the detected
			// country as sim_status, or the prompt text when detection returns null or empty.
			if (!sessionManager.getCountrySelected()) {
				if (LocaleHelper.getUserCountry(Splash.this) != null && !LocaleHelper.getUserCountry(Splash.this).equalsIgnoreCase("")) {
					sim_satus = LocaleHelper.getUserCountry(Splash.this);
				} else {
					sim_satus = getResources().getString(R.string.select_your_country);
				}
				try {
					splashHandler.postDelayed(new Runnable() {

						public void run() {
							Intent mainIntent = new Intent(Splash.this, ChooseCountryActivity.class);
							mainIntent.putExtra("sim_status", sim_satus);
							startActivity(mainIntent);
							finish();

						}
					}, SPLASH_TIME_OUT);
				} catch (Exception e) {
					e.printStackTrace();
					FirebaseCrashlytics.getInstance().recordException(e);
				}
			} else {
				// With the sponsor screen, remote config starts at once. Without it, the tablet
				// check runs only after the splash delay.
				if (localeHelper.isSponserScreenRequired(this)) {
					remoteConfigIntance();
				} else {
					splashHandler.postDelayed(new Runnable() {
						public void run() {
							if (isTablet(Splash.this)) {
								restrictTabletScreen();
							} else {
								remoteConfigIntance();
							}
						}
					}, SPLASH_TIME_OUT);
				}
			}
		}
	}

	/**
	 * Compares the installed version name with the one stored last time. Example: stored 1.4,
	 * installed 1.5 sets the forced DB download and stores 1.5, so the next launch of 1.5 does not
	 * force it again.
	 */
	private void AppVersions() {
		if (!getApplicationCurrentVersion().equals(sessionManager.getOldAppVersion())) {
			sessionManager.setForceDbDownload(true);
			sessionManager.setOldAppVersion(getApplicationCurrentVersion());
		}
	}

	/**
	 * Returns the versionName from PackageManager for this app's own package.
	 */
	public String getApplicationCurrentVersion() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionName;
	}


	/**
	 * Maps a country name to its stored country code, comparing case-insensitively. A name with no
	 * matching branch leaves the session's code unchanged.
	 */
	private void setCountryCode(String DEFAULT_APP_COUNTRY) {
		if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_AU)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_AUSTRALIA);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_HK)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_HONGKONG);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_INDIA)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_INDIA);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_NEW_ZEALAND)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_NEW_ZEALAND);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_SOUTH_AFRICA)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_SOUTH_AFRICA);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_UK)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_UK);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_USA)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_USA);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_FIJI)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_FIJI);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_KW)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_KUWAIT);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_TRADITIONAL_CHINESE)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_TRADITIONAL_CHINESE);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ENGLISH)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_ENGLISH);
		} else if (DEFAULT_APP_COUNTRY.equalsIgnoreCase(Constants.COUNTRY_NAME_ARABIC)) {
			sessionManager.setCountryCode(Constants.COUNTRY_CODE_ARABIC);
		}
	}

	/**
	 * Seeds the feature flags from boolean resources. These act as defaults: fetchValuesAndSet
	 * overwrites them from the remote JSON, and if parsing throws early, the resource values stay
	 * in place.
	 */
	private void remoteConfigIntance() {
		Constants.FILTER_CLASSIC_ENABLE = getResources().getBoolean(R.bool.foodswitch);
		Constants.FILTER_SALT_SWITCH_ENABLE = getResources().getBoolean(R.bool.saltswitch);
		Constants.FILTER_GLUTEN_SWITCH_ENABLE = getResources().getBoolean(R.bool.glutenswitch);
		Constants.FILTER_FAT_SWITCH_ENABLE = getResources().getBoolean(R.bool.fatswitch);
		Constants.FILTER_ENERGY_SWITCH_ENABLE = getResources().getBoolean(R.bool.energyswitch);
		Constants.FILTER_SUGAR_SWITCH_ENABLE = getResources().getBoolean(R.bool.sugarswitch);
		Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE = getResources().getBoolean(R.bool.addedsugarswitch);
		Constants.FILTER_DIABETES_SWITCH_ENABLE = getResources().getBoolean(R.bool.diabetesswitch);
		Constants.MODE_ENABLE_OR_DISABLE = getResources().getBoolean(R.bool.mode_screen);
		Constants.FILTER_ENABLE_OR_DISABLE = getResources().getBoolean(R.bool.filter_screen);
		Constants.APP_REVIEW_ENABLE_OR_DSIABLE = getResources().getBoolean(R.bool.app_review);
		String version = null;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Developer mode is on exactly when the build is not production. fetchRemoteData reads
		// this back to choose the cache time.
		mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(!Constants.is_production).build();
		mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
		fetchRemoteData();
	}

	/**
	 * Fetches remote config and, whatever the result, hands the active JSON string to
	 * fetchValuesAndSet on completion.
	 */
	private void fetchRemoteData() {
		long cacheExpiration = 0;
		// Zero means every fetch goes to the server. Production without developer mode uses 12 *
		// 60 * 60 = 43200 seconds, so a fetch within 12 hours of the last one can be served from
		// cache.
		if (mFirebaseRemoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() || Constants.is_production == false) {
			cacheExpiration = 0;
		} else {
			cacheExpiration = 12 * 60 * 60;
		}
		mFirebaseRemoteConfig.fetch(cacheExpiration)
				.addOnCompleteListener(this, new OnCompleteListener<Void>() {
					@Override
					public void onComplete(Task<Void> task) {
						// Only a successful fetch is activated. On failure a toast is shown and
						// the previously active value is still read and parsed below.
						if (task.isSuccessful()) {
							Log.d("TAG", "Config params updated: " + mFirebaseRemoteConfig.getString("base_url"));
							mFirebaseRemoteConfig.activateFetched();
						} else {
							Toast.makeText(Splash.this, "Fetch Failed",
									Toast.LENGTH_SHORT).show();
						}
						String json = mFirebaseRemoteConfig.getString(Constants.REMOTE_CONFIG);
						android.util.Log.d("REMOTE CONFIG DATA", json);
						fetchValuesAndSet(json);
					}
				});
	}

	/**
	 * Parses the remote config JSON, copies its flags into Constants and the session, then
	 * schedules the next screen. Every key read with get* is required. A missing key, a wrong type
	 * or an unparseable string throws JSONException, which is caught at the end; the next screen is
	 * then chosen from the values already in Constants and the session.
	 */
	public void fetchValuesAndSet(final String json) {
		SessionManager sessionManager = getUserSessionManager();
		try {
			// Both dates are read now and captured by the delayed runnables below, so a change
			// during the splash delay is not seen.
			Long updatedServerDate = Constants.terms_updated_date;
			Long terms_accepted_date = this.sessionManager.getTerms_accepted_date();
			JSONObject jsonObject = new JSONObject(json);
			String user_registration = jsonObject.getString("user_registration");
			String default_mode = jsonObject.getString("default_mode");
			JSONArray supporting_modes = jsonObject.getJSONArray("supporting_modes");
			// filters
			boolean classic_filter = jsonObject.getBoolean("classic_filter");
			boolean salt_filter = jsonObject.getBoolean("salt_filter");
			boolean gluten_filter = jsonObject.getBoolean("gluten_filter");
			boolean fat_filter = jsonObject.getBoolean("fat_filter");
			boolean energy_filter = jsonObject.getBoolean("energy_filter");
			boolean sugar_filter = jsonObject.getBoolean("sugar_filter");
			boolean added_sugar_filter = jsonObject.getBoolean("added_sugar_filter");
			boolean diabetes_filter = jsonObject.getBoolean("diabetes_filter");
			boolean ph_enable = jsonObject.getBoolean("ph_rating_enable");
			boolean purchase_insight_enable = jsonObject.getBoolean("purchase_insight_enable");
			boolean added_sugar_enable = jsonObject.getBoolean("added_sugar_enable");
			boolean app_review = jsonObject.getBoolean("app_review");
			// The counts and the healthier-choices range are required integers; a non-numeric
			// value throws JSONException before any Constants are assigned.
			int tap_reveal_count = jsonObject.getInt("tap_reveal_count");
			int anonymous_scan_count = jsonObject.getInt("anonymous_scan_count");
			int healthier_choices_date_range = jsonObject.getInt("healthier_choices_date_range");
			// Stored right away, so these two values survive even if a later read throws.
			this.sessionManager.setHealthierChoicesDateRange(healthier_choices_date_range);
			boolean healthier_choices_date_range_enable = jsonObject.getBoolean("healthier_choices_date_range_enable");
			this.sessionManager.setHealthierChoicesDateRangeEnable(healthier_choices_date_range_enable);
			Constants.PH_ENABLE = ph_enable;
			Constants.ADDED_SUGAR_FILTER = added_sugar_filter;
			Constants.DIABETES_FILTER = diabetes_filter;
			Constants.ADDED_ENABLE = added_sugar_enable;
			Constants.PURCHASE_INSIGHT_ENABLE = purchase_insight_enable;
			Constants.APP_REVIEW_ENABLE_OR_DSIABLE = app_review;
			android.util.Log.d("APP_REVIEW", "" + Constants.APP_REVIEW_ENABLE_OR_DSIABLE);

			// The tap count is stored only when added sugar is enabled, but the anonymous scan
			// count is always stored.
			if (added_sugar_enable) {
				sessionManager.setTapCount(String.valueOf(tap_reveal_count));
			}
			sessionManager.setScanCount(anonymous_scan_count);
			// the filter screen is only shown when more than one filter is enabled
			int filterCount = 0;
			if (classic_filter) filterCount++;
			if (added_sugar_filter) filterCount++;
			if (salt_filter) filterCount++;
			if (gluten_filter) filterCount++;
			if (fat_filter) filterCount++;
			if (energy_filter) filterCount++;
			if (sugar_filter) filterCount++;
			if (diabetes_filter) filterCount++;
			// Example: classic and salt enabled gives filterCount 2, so the filter screen is
			// enabled; classic alone gives 1 and disables it.
			if (filterCount > 1) {
				Constants.FILTER_ENABLE_OR_DISABLE = true;
			} else {
				Constants.FILTER_ENABLE_OR_DISABLE = false;
			}
			// The mode is only changed when nothing is stored or the remote mode differs, so an
			// unchanged remote mode keeps the user's stored mode and label type.
			if (sessionManager.getDefaultMode().equals("") || !sessionManager.getDefaultMode().equals(default_mode)) {
				sessionManager.setDefaultMode(default_mode);
				if (default_mode.equalsIgnoreCase("HSR")) {
					Constants.DEFAULT_MODE = true;
					Constants.DEFAULT_MODE_NAME = default_mode;
				} else if (default_mode.equalsIgnoreCase("TLL")) {
					Constants.DEFAULT_MODE = false;
					Constants.DEFAULT_MODE_NAME = default_mode;
				}
				// Label type 1 follows HSR and 0 follows TLL. For any other mode name,
				// DEFAULT_MODE keeps its previous value and the label type follows that.
				if (Constants.DEFAULT_MODE) {
					sessionManager.setLabelType(1);
				} else {
					sessionManager.setLabelType(0);
				}
			}
			Constants.USER_REGISTRATION = user_registration;
			sessionManager.setFirebaseReg(user_registration);
			Constants.FILTER_CLASSIC_ENABLE = classic_filter;
			Constants.FILTER_SALT_SWITCH_ENABLE = salt_filter;
			Constants.FILTER_GLUTEN_SWITCH_ENABLE = gluten_filter;
			Constants.FILTER_FAT_SWITCH_ENABLE = fat_filter;
			Constants.FILTER_ENERGY_SWITCH_ENABLE = energy_filter;
			Constants.FILTER_SUGAR_SWITCH_ENABLE = sugar_filter;
			Constants.FILTER_ADDED_SUGAR_SWITCH_ENABLE = added_sugar_filter;
			Constants.FILTER_DIABETES_SWITCH_ENABLE = diabetes_filter;
			// One mode hides the mode screen and stores that name in upper case. Two or more
			// enable it and join only the first two, e.g. ["hsr","tll"] gives "HSR,TLL". An empty
			// array makes getString(0) throw JSONException.
			if (supporting_modes.length() == 1) {
				Constants.MODE_ENABLE_OR_DISABLE = false;
				Constants.SUPPORTING_MODE_NAMES = supporting_modes.getString(0).toUpperCase();
			} else {
				Constants.MODE_ENABLE_OR_DISABLE = true;
				Constants.SUPPORTING_MODE_NAMES = supporting_modes.getString(0).toUpperCase() + "," + supporting_modes.getString(1).toUpperCase();
			}
			// The sponsor screen comes first and skips the registration and terms checks entirely.
			if (localeHelper.isSponserScreenRequired(this)) {
				splashHandler.postDelayed(new Runnable() {

					public void run() {
						Intent intent = new Intent(Splash.this, ColloborationActivity.class);
						startActivity(intent);
						finish();
					}
				}, SPLASH_TIME_OUT);
			} else {
				// Registration "YES" or "optional" (any case) requires a signed-in email. Without
				// one, the user goes to Firebase sign-in; any other registration value logs the
				// login and goes straight on.
				if (Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional")) {
					if (!this.sessionManager.getFirebaseUserEmail().equals("")) {
						firebaseLoginEvent(sessionManager.getFirebaseLoginType());
						splashHandler.postDelayed(new Runnable() {

							public void run() {
								// Example: accepted date 100 and server date 200 opens the terms
								// screen; equal or later dates go to the database loading screen.
								if (terms_accepted_date < updatedServerDate) {
									startTermsofUseActivity();
								} else {
									startDBDownloaActivity();
								}
							}
						}, SPLASH_TIME_OUT);
					} else {
						splashHandler.postDelayed(new Runnable() {

							public void run() {
								startFirebaseActivity();
							}
						}, SPLASH_TIME_OUT);
					}
				} else {
					firebaseLoginEvent(sessionManager.getFirebaseLoginType());
					splashHandler.postDelayed(new Runnable() {

						public void run() {
							if (terms_accepted_date < updatedServerDate) {
								startTermsofUseActivity();
							} else {
								startDBDownloaActivity();
							}
						}
					}, SPLASH_TIME_OUT);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Fallback after a parse failure, checked in order: sponsor screen, sign-in when
			// registration applies and no email is stored, terms when the accepted date is older,
			// otherwise database loading. It uses whatever Constants.USER_REGISTRATION held before
			// the failure.
			splashHandler.postDelayed(new Runnable() {
				public void run() {
					if (localeHelper.isSponserScreenRequired(Splash.this)) {
						startActivity(ColloborationActivity.class);
					} else if ((Constants.USER_REGISTRATION.equalsIgnoreCase("YES") || Constants.USER_REGISTRATION.equalsIgnoreCase("optional"))
							&& sessionManager.getFirebaseUserEmail().equals("")) {
						startFirebaseActivity();
					} else if (sessionManager.getTerms_accepted_date() < Constants.terms_updated_date) {
						startTermsofUseActivity();
					} else {
						startDBDownloaActivity();
					}
				}
			}, SPLASH_TIME_OUT);
		}
	}

	public void insertRatings(String ratingType, String ratingValue, String counting) {
		// The two trailing arguments are always passed as empty strings.
		getDatabaseHelperLocal(this).insertRatings(ratingType, ratingValue, counting, "", "");
	}

	/**
	 * Logs a Base64 SHA digest of each signing certificate of the named package. A missing package
	 * or algorithm is caught silently, so nothing is logged.
	 */
	private void getKeyHash(String sha) {
		// Print out the key hash of the signing certificates
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.foodswitch.android",
					PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				android.util.Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {

		} catch (NoSuchAlgorithmException e) {

		}
	}

	private void restrictTabletScreen() {
		// Finishing here keeps the splash out of the back stack.
		Intent intent = new Intent(Splash.this, RestrictTabletActivity.class);
		startActivity(intent);
		finish();
	}

	DialogInterface.OnClickListener dialogOnClickListenerOk = new DialogInterface.OnClickListener() {

		@Override
		public void onClick(DialogInterface dialog, int id) {
			dialog.dismiss();
		}
	};

	private void showAlertOk(Context mContext, String title, String body, DialogInterface.OnClickListener okListener) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
		// set title
		alertDialogBuilder.setTitle(title);
		// set dialog message
		alertDialogBuilder.setMessage(body);
		alertDialogBuilder.setCancelable(false).setPositiveButton(getResources().getString(R.string.ok), okListener);
		alertDialog = null;
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Counts as a tablet only if the size class is at least 3 (large or xlarge) and the density is
	 * one of those listed below. Example: a large screen at xxhigh density returns false. The
	 * context must be an Activity because of the cast.
	 */
	public boolean isTablet(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) >= 3);
		if (xlarge) {
			DisplayMetrics metrics = new DisplayMetrics();
			WindowManager windowManager = ((Activity) context).getWindowManager();
			windowManager.getDefaultDisplay().getMetrics(metrics);
			// DENSITY_DEFAULT and DENSITY_MEDIUM are the same value, so this accepts medium, tv,
			// high and xhigh.
			if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
					|| metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM || metrics.densityDpi == DisplayMetrics.DENSITY_TV
					|| metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
				return true;
			}
		} else {
			return false;
		}

		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// analytics
		mFirebaseAnalytics.setCurrentScreen(this, getResources().getString(R.string.screen_splash), getResources().getString(R.string.screen_splash));
	}

	@Override
	protected void onDestroy() {
		// Cancels every pending splash navigation, so a destroyed splash never starts the next
		// screen.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public DatabaseHelperCached getDatabaseHelperCached() {
		// Created lazily on first call and then reused for the life of this activity instance.
		if (databaseHelperCached == null) {
			databaseHelperCached = DatabaseHelperCached.getHelperCachedInstance(this);
		}
		return databaseHelperCached;
	}

	private void checkUpdateSum() {
		if (flagProduct.getCount() > 0) {
			startDownloadActivity();
		} else {
			startDBDownloaActivity();
		}
	}

	private void startDownloadActivity() {
		Intent intent = new Intent(this, DownloadActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Each start helper opens its screen and finishes the splash, so Back does not return here.
	 */
	private void startActivity(Class c) {
		Intent intent = new Intent(this, c);
		startActivity(intent);
		finish();
	}

	private void startFirebaseActivity() {
		Intent intent = new Intent(this, FireBaseAuthActivity.class);
		startActivity(intent);
		finish();
	}

	private void startTermsofUseActivity() {
		Intent intent = new Intent(this, TermsOfUseActivity.class);
		startActivity(intent);
		finish();
	}

	// Switches the launcher entry from the first alias to the second one
	private void changeIoc() {
		PackageManager p = getPackageManager();
		ComponentName componentName1 = new ComponentName(this, "com.dalrodor.foodswitch.app.OneLauncherAlias");
		p.setComponentEnabledSetting(componentName1, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
		ComponentName componentName2 = new ComponentName(this, "com.dalrodor.foodswitch.app.TwoLauncherAlias");
		p.setComponentEnabledSetting(componentName2, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
	}

	private void startDBDownloaActivity() {
		Intent intent = new Intent(this, WaitForDBLoadingActivity.class);
		startActivity(intent);
		finish();
	}

	public boolean checkNewVersionAvailable() {
		SharedPreferences settings = getSharedPreferences("dbversion", 0);
		// Defaults to 0 when no version is stored, so the method returns true whenever
		// DATABASE_VERSION is above zero.
		int dbv = settings.getInt("dbversion", 0);

		if (dbv < Constants.DATABASE_VERSION) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// test for connection
		if (cm.getActiveNetworkInfo() != null
				&& cm.getActiveNetworkInfo().isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	private void showPopup(String apd) {
		AlertDialog.Builder builder = new AlertDialog.Builder(Splash.this);
		builder.setTitle(getResources().getString(R.string.app_name) + " " + getResources().getString(R.string.update));
		builder.setMessage(Html.fromHtml(getResources().getString(R.string.app_decstiption)));
		builder.setCancelable(false);
		builder.setPositiveButton(getResources().getString(R.string.update_caps),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
						dialog.dismiss();
						dialog.cancel();
						finish();
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.not_now),
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Splash.firstTimeStartApp = new SessionManager(Splash.this).isFirstTime();
						startDBDownloaActivity();
					}
				});
		AlertDialog alert11 = builder.create();
		alert11.show();
	}

	public void firebaseLoginEvent(String type) {
		// Logs an analytics "login" event with the sign-in type as its "method" parameter.
		Bundle params = new Bundle();
		params.putString("method", type);
		mFirebaseAnalytics.logEvent("login", params);
	}

	private void starthandlerActivity() {
		new Handler().postDelayed(new Runnable() {

			public void run() {
				if (isTablet(Splash.this)) {
					restrictTabletScreen();
				} else {
					remoteConfigIntance();
				}
			}
		}, SPLASH_TIME_OUT);
	}
}
