/*
 * Checks the camera permission and asks for camera and/or storage permissions through
 * ActivityCompat. Requests are asynchronous: the answer arrives in the activity's
 * onRequestPermissionsResult under the request code passed here.
 */
package com.dalrodor.foodswitch.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission requests. The request codes are the ones the screens handle in
 * onRequestPermissionsResult: 100 camera and storage, 101 camera, 103 storage.
 */
public class PermissionsUtils {

    public static boolean cameraPermissionCheck(Activity activity) {
        // Checks only CAMERA; storage is not checked here.
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 101);
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 103);
    }

    public static void requestallPermission(Activity activity) {
        // Both permissions go in one request under code 100.
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
    }
}
