package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.util.SessionManager;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scan tab: a barcode read by the camera leads to the product's details or to a sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    static Vision2 scanTab(HostActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof Vision2) return (Vision2) f;
        }
        throw new AssertionError("no scan tab");
    }

    static void read(Vision2 scan, String value) throws Exception {
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        barcode.displayValue = value;
        barcode.format = Barcode.EAN_13;
        ((BarcodeCapture) ScanSupport.get(scan, "barcodeCapture")).deliver(barcode);
        ScanSupport.idle(300);
    }

    @Test
    public void foundProductOpensDetailsAndIsRecorded() throws Exception {
        Application app = ScanSupport.setUp();
        SessionManager session = new SessionManager(app);
        session.setScanFirstTime(false);
        session.setLabelType(1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ScanSupport.idle(500);
        read(scanTab(host), "2942348074801");
        Intent next = ScanSupport.next(host, 15000);
        assertEquals(ScannedLabelDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2942348074801", next.getStringExtra("barcode"));
        assertEquals("scan", next.getStringExtra("FROM_SCREEN"));
        assertEquals("2942348074801", BaseActionBar.getDatabaseHelperLocal(app).findLatestScannedProducts().getBarcode());
    }
}
