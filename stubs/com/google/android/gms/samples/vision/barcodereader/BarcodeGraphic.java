package com.google.android.gms.samples.vision.barcodereader;

import com.google.android.gms.vision.barcode.Barcode;

/**
 * Stand-in for the barcode-reader library's BarcodeGraphic (the overlay drawn over one barcode
 * seen by the camera); it only carries that barcode.
 */
public class BarcodeGraphic {

    private final Barcode barcode;

    public BarcodeGraphic(Barcode barcode) {
        this.barcode = barcode;
    }

    public Barcode getBarcode() {
        return barcode;
    }
}
