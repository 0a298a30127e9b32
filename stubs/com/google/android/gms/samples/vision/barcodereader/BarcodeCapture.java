package com.google.android.gms.samples.vision.barcodereader;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

/**
 * Stand-in for the barcode-reader library's BarcodeCapture fragment (a camera preview with a
 * Mobile Vision detector). There is no camera: a reading is handed in through deliver(Barcode)
 * and reaches the BarcodeRetriever as a camera reading would. Readings count only while the
 * "camera" runs: from onResume or startCameraSource() until onPause or stopCameraRetrival().
 */
public class BarcodeCapture extends Fragment {

    private BarcodeRetriever retriever;
    private boolean running;
    private Barcode last;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        running = false;
    }

    /** A reading of the camera: passed to the retriever's onRetrieved while the camera runs. */
    public void deliver(Barcode barcode) {
        if (running && retriever != null) {
            last = barcode;
            retriever.onRetrieved(barcode);
        }
    }

    public void setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
    }

    /** No overlay is drawn here. */
    public void setShouldShowText(boolean showText) {
    }

    /** Only single readings are delivered here. */
    public void setSupportMultipleScan(boolean multipleScan) {
    }

    public void startCreateCameraSource() {
    }

    public void createCameraSource(boolean autoFocus, boolean useFlash) {
    }

    public void startCameraSource() {
        running = true;
    }

    public void stopCameraRetrival() {
        running = false;
    }

    /** A tap picks the barcode on screen, which is the last one read, and delivers it again. */
    public void onTap(float rawX, float rawY) {
        if (last != null) {
            deliver(last);
        }
    }
}
