package com.dalrodor.foodswitch.models;

import java.io.File;

/**
 * A purchased product not found in the product database: its gtin and the photo taken of it
 * (null when none was taken).
 */
public class UnitentifiedProducts {

    private final File image;
    private final String gtin;

    public UnitentifiedProducts(File image, String gtin) {
        this.image = image;
        this.gtin = gtin;
    }

    public File getImage() {
        return image;
    }

    public String getGtin() {
        return gtin;
    }
}
