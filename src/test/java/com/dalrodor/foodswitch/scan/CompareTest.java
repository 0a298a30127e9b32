package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScanCompareBarcode;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsCompareActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Compare: a product's compare button, then a scanned product of the same group, then the comparison. */
@RunWith(RobolectricTestRunner.class)
public class CompareTest {

    @Test
    public void compareButtonProductAndScannedProductAreCompared() throws Exception {
        new SessionManager(ScanSupport.setUp()).setLabelType(1);
        Intent intent = new Intent().putExtra("TAG_TLL_COMPARE_BUTTON", "2942348074801");
        ScanCompareBarcode host = Robolectric.buildActivity(ScanCompareBarcode.class, intent).setup().get();
        ScanSupport.idle(3000);
        assertEquals(1, Constants.comapreproductsList.size());
        // "1 product" alert: Scan goes on scanning.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ScanSupport.idle(200);
        Fragment scanner = host.getSupportFragmentManager().findFragmentById(R.id.container);
        Barcode barcode = new Barcode();
        barcode.rawValue = "2906376212499";
        barcode.displayValue = barcode.rawValue;
        ((BarcodeCapture) ScanSupport.get(scanner, "barcodeCapture")).deliver(barcode);
        ScanSupport.idle(3000);
        assertEquals(2, Constants.comapreproductsList.size());
        // "2 products" alert: Done opens the comparison.
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScanSupport.idle(200);
        Intent next = ScanSupport.next(host, 5000);
        assertEquals(ScannedLabelDetailsCompareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("compareScan", next.getStringExtra("FROM_SCREEN"));
    }
}
