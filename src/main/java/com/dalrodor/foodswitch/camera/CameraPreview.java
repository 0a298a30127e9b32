/*
 * Shows a camera's live preview on a surface. Registering as the holder's callback lets the
 * surface lifecycle drive startPreview, which binds the camera to the surface and raises
 * safeToTakePicture. The camera comes from the caller, and this view never releases it;
 * surfaceDestroyed does nothing.
 */
package com.dalrodor.foodswitch.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalrodor.foodswitch.util.Log;

/**
 * Surface that shows the camera preview. safeToTakePicture turns true once the preview runs;
 * callers clear it while a picture is being taken.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    public boolean safeToTakePicture = false;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // A change can arrive before a surface exists; there is then nothing to bind, so the
        // preview is left as it is.
        if (holder.getSurface() == null) {
            return;
        }
        // The preview is stopped before being rebound to the resized or reformatted surface.
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // the preview was not running
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            // Set only after both calls succeed, so a failed start leaves the flag as it was.
            safeToTakePicture = true;
        } catch (Exception e) {
            Log.d("CameraPreview", "Error starting camera preview: " + e.getMessage());
        }
    }
}
