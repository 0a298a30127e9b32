/*
 * Stateless helpers for time, text, rounding, hashing, random strings, image encoding, dialogs,
 * connectivity and a camera sound. The date formatters take epoch seconds, multiply them by 1000
 * to build a Date, and format with the current default locale. Their output therefore follows
 * whatever LocaleHelper last set.
 */
package com.dalrodor.foodswitch.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.util.Base64;

import androidx.appcompat.app.AlertDialog;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers. Timestamps are epoch seconds unless the name says milliseconds.
 */
public class Utils {

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    public static long getCurrentTimestamp() {
        // Integer division drops the milliseconds, e.g. 1500 ms gives 1 second.
        return System.currentTimeMillis() / 1000L;
    }

    public static String getCurrentTimestampString() {
        return Long.toString(getCurrentTimestamp());
    }

    public static long getSystemCurrentdayMilliseconds() {
        return System.currentTimeMillis();
    }

    private static String format(String pattern, long seconds) {
        // A new SimpleDateFormat is made on each call with no time zone set, so the device's
        // default zone applies.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(seconds * 1000L));
    }

    /** Display date of a scan, e.g. "05 Mar 2021". */
    public static String getDate(long seconds) {
        return format("dd MMM yyyy", seconds);
    }

    /** The purchase date as the purchase screens parse it back ("dd/MM/yyyy"). */
    public static String getDateCurrent(long seconds) {
        return format("dd/MM/yyyy", seconds);
    }

    public static String getDateFB(long seconds) {
        // Same pattern and output as getDateCurrent.
        return format("dd/MM/yyyy", seconds);
    }

    /** Month title, e.g. "March ". */
    public static String getDateMonths(long seconds) {
        // The trailing space is part of the pattern and of the result.
        return format("MMMM ", seconds);
    }

    public static String getSelectedDateMonths(Calendar calendar) {
        return new SimpleDateFormat("MMMM ", Locale.getDefault()).format(calendar.getTime());
    }

    public static Date getDateCurrentTimeZone(long seconds) {
        // Only converts seconds to milliseconds. No zone shift happens here, since a Date is an
        // instant.
        return new Date(seconds * 1000L);
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // No ConnectivityManager or no active network counts as offline.
        return netInfo != null && netInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /** True when the text holds something. */
    public static boolean chkString(String text) {
        // Blank text and the word "null" in any case count as empty, e.g. "  " and "NULL" both
        // give false.
        return text != null && !text.trim().isEmpty() && !text.equalsIgnoreCase("null");
    }

    /** Rounds to the nearest 0.5. */
    public static double roundHalf(double value) {
        // Math.round rounds halves up, e.g. 2.2 gives 4.4, then 4, then 2.0; 2.25 gives 4.5, then
        // 5, then 2.5; and -2.25 gives -4.5, then -4, then -2.0.
        return Math.round(value * 2) / 2.0;
    }

    public static double roundOneDecimal(double value) {
        // For example, 1.25 gives 12.5, which rounds to 13, giving 1.3.
        return Math.round(value * 10) / 10.0;
    }

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // BigInteger with signum 1 reads the digest as positive, and %032x pads the hex with
            // leading zeros to 32 digits. getBytes uses the platform default charset.
            return String.format("%032x", new BigInteger(1, digest.digest(text.getBytes())));
        } catch (NoSuchAlgorithmException e) {
            // An unavailable algorithm gives an empty string rather than an exception.
            return "";
        }
    }

    public static String generateRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn independently from the 62 letters and digits. A length of 0
            // gives "", and a negative length throws from the StringBuilder constructor.
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    public static String bitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The bitmap is compressed as JPEG at quality 80, then encoded with Base64.DEFAULT, which
        // inserts line breaks in the output.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    public static void showAlertOk(Context context, String title, CharSequence message, DialogInterface.OnClickListener listener) {
        // Only the OK button closes the dialog, since back presses and outside taps are disabled.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, listener).setCancelable(false).show();
    }

    public static void showAlertOk1(Context context, String title, Spanned message, DialogInterface.OnClickListener listener) {
        showAlertOk(context, title, message, listener);
    }

    public static void endApp(Activity activity) {
        // Finishes this activity and the ones below it in the task that share its affinity.
        activity.finishAffinity();
    }

    /** The shutter click played when a photo is taken. */
    public static void shootSound(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes play nothing.
        if (audio != null && audio.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // Volume 80 on the 0–100 scale of the notification stream.
            ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
            // The generator holds a native audio track until released, once the 100 ms tone is over.
            new Handler(Looper.getMainLooper()).postDelayed(tone::release, 200);
        }
    }
}
