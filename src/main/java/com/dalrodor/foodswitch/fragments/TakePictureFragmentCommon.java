/*
 * Owns one Camera for the photo step. initViews opens it once and mounts a fresh CameraPreview in
 * fm_camera. takePhoto captures a frame and decodes it to a Bitmap, which getTakedPhoto returns
 * once the listener fires. The host drives the rest: stopCamera and startCameraPreview pause and
 * resume the preview, and releaseCamera frees the device and clears the field so the next
 * initViews opens it again.
 */
package com.dalrodor.foodswitch.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.camera.CameraPreview;
import com.dalrodor.foodswitch.databinding.FragmentTakePictureBinding;
import com.dalrodor.foodswitch.util.Log;
import com.dalrodor.foodswitch.util.PermissionsUtils;

/**
 * Camera step of the send-new screen: a live preview in fm_camera and one photo at a time. Without
 * camera permission it asks for it; the host calls initViews once it is granted.
 */
public class TakePictureFragmentCommon extends Fragment {

    private FragmentTakePictureBinding binding;
    private Camera camera;
    private Bitmap takedPhoto;

    /**
     * Opens the first back-facing camera, or returns null when it is missing or in use.
     */
    public static Camera getCameraInstance() {
        try {
            return Camera.open();
        } catch (Exception e) {
            Log.e("TakePictureFragment", "Camera is not available: " + e.getMessage());
            return null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTakePictureBinding.inflate(inflater, container, false);
        if (PermissionsUtils.cameraPermissionCheck(getActivity())) {
            initViews();
        } else {
            PermissionsUtils.requestCameraPermission(getActivity());
        }
        return binding.getRoot();
    }

    public void initViews() {
        // An already open camera is reused, so calling initViews again, for example after
        // permission is granted, does not open it twice.
        if (camera == null) {
            camera = getCameraInstance();
        }
        if (camera != null) {
            // Earlier previews are removed so fm_camera only ever holds one CameraPreview.
            binding.fmCamera.removeAllViews();
            binding.fmCamera.addView(new CameraPreview(getActivity(), camera));
        }
    }

    public void takePhoto(final SendNewActivity.OnPhotoTakedListener listener) {
        // With no camera (permission missing, camera unavailable, or already released) nothing
        // happens and the listener is never called.
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // The JPEG bytes from the third callback slot are decoded before the listener
                // runs, so getTakedPhoto already returns the new photo inside photoTaked.
                takedPhoto = BitmapFactory.decodeByteArray(data, 0, data.length);
                listener.photoTaked();
            }
        });
    }

    public Bitmap getTakedPhoto() {
        return takedPhoto;
    }

    public void stopCamera() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void startCameraPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
