package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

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
        // The comparison shows the healthiest product on the compare label page, with its compare button.
        ScannedLabelDetailsCompareActivity comparison = Robolectric.buildActivity(ScannedLabelDetailsCompareActivity.class, next).setup().get();
        ScanSupport.idle(2000);
        assertNotNull(comparison.findViewById(R.id.btn_compare));
    }

    /** Message of the alert on screen, after which its positive button is tapped. */
    static String answerAlert() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = String.valueOf(((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.findViewById(android.R.id.button1).performClick();
        ScanSupport.idle(200);
        return message;
    }

    /**
     * After a first product (Honey Crunch Clusters, cereals), only a found, labelled product of the
     * same group joins: not in the database, no label (nip type 2), a group with switch flags set
     * (chocolate), another group (yoghurt) and the same product again are refused with their message.
     */
    @Test
    public void onlyComparableProductsJoin() throws Exception {
        new SessionManager(ScanSupport.setUp()).setLabelType(1);
        ScanCompareBarcode host = Robolectric.buildActivity(ScanCompareBarcode.class,
                new Intent().putExtra("TAG_TLL_COMPARE_BUTTON", "2942348074801")).setup().get();
        ScanSupport.idle(3000);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        ScanSupport.idle(200);
        BarcodeCapture camera = (BarcodeCapture) ScanSupport.get(host.getSupportFragmentManager().findFragmentById(R.id.container), "barcodeCapture");
        String[][] refused = {
                {"2926516900949", host.getString(R.string.sorry_not_this_time_product_compare)},
                {"2957847035055", host.getString(R.string.sorry_not_this_time_product_compare)},
                {"2923781162003", host.getString(R.string.sorry_not_this_time_product_compare)},
                {"2990027210705", host.getString(R.string.only_similar_product_compare1)},
                {"2942348074801", host.getString(R.string.duplicate_scan)}};
        for (String[] scan : refused) {
            Barcode barcode = new Barcode();
            barcode.rawValue = scan[0];
            barcode.displayValue = scan[0];
            camera.deliver(barcode);
            ScanSupport.idle(2000);
            String message = answerAlert();
            assertTrue(scan[0] + ": " + message, message.contains(scan[1]));
            assertEquals(1, Constants.comapreproductsList.size());
        }
    }

    /** Two different first reads do not stop compare scanning: the camera's next read is looked up. */
    @Test
    public void mismatchedReadsDoNotStopScanning() throws Exception {
        new SessionManager(ScanSupport.setUp()).setLabelType(1);
        ScanCompareBarcode host = Robolectric.buildActivity(ScanCompareBarcode.class).setup().get();
        ScanSupport.idle(200);
        BarcodeCapture camera = (BarcodeCapture) ScanSupport.get(host.getSupportFragmentManager().findFragmentById(R.id.container), "barcodeCapture");
        for (String code : new String[] {"1", "2942348074801"}) {
            Barcode barcode = new Barcode();
            barcode.rawValue = code;
            barcode.displayValue = code;
            camera.deliver(barcode);
        }
        // The refocus tap reads the second barcode again.
        ScanSupport.idle(3000);
        assertEquals(1, Constants.comapreproductsList.size());
    }

    /** Back on the comparison asks whether to save it to a list instead of closing. */
    @Test
    public void backOnComparisonOffersToSaveIt() throws Exception {
        ScanSupport.setUp();
        ScannedLabelDetailsCompareActivity comparison = Robolectric.buildActivity(ScannedLabelDetailsCompareActivity.class,
                new Intent().putExtra("FROM_SCREEN", "compareScan")).setup().get();
        comparison.onBackPressed();
        assertFalse(comparison.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(comparison.getString(R.string.do_you_wish), answerAlert());
    }
}
