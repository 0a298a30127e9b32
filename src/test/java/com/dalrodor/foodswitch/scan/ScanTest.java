/*
 * Drives the scan tab of HostActivity end to end under Robolectric. A built EAN-13 Barcode is
 * handed to the Vision2 fragment's private BarcodeCapture, as the camera would hand it. The main
 * looper is then idled, and the test checks either the sheet dialog (its visible text and single
 * button) or the next activity started. The unknown-barcode test then follows the send-new path:
 * sheet, camera screen, four photos, note and the upload that ProductServer records. Every test
 * calls ScanSupport.setUp first, so each starts with the sample database loaded.
 */
package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.BaseActionBar;
import com.dalrodor.foodswitch.activity.OptionalNoteActivity;
import com.dalrodor.foodswitch.activity.SendNewActivity;
import com.dalrodor.foodswitch.activity.more.TestCasesResult;
import com.dalrodor.foodswitch.net.ApiConstants;
import com.dalrodor.foodswitch.stub.ProductServer;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.fragments.Vision2;
import com.dalrodor.foodswitch.util.SessionManager;
import com.google.android.gms.samples.vision.barcodereader.BarcodeCapture;
import com.google.android.gms.vision.barcode.Barcode;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Scan tab: a barcode read by the camera leads to the product's details or to a sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * Searches the fragments currently added to the host. It fails with a clear AssertionError
     * rather than returning null.
     */
    static Vision2 scanTab(HostActivity host) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (f instanceof Vision2) return (Vision2) f;
        }
        throw new AssertionError("no scan tab");
    }

    /**
     * Sets rawValue and displayValue to the same string, because the lookup may read either.
     */
    static void read(Vision2 scan, String value) throws Exception {
        Barcode barcode = new Barcode();
        barcode.rawValue = value;
        barcode.displayValue = value;
        barcode.format = Barcode.EAN_13;
        ((BarcodeCapture) ScanSupport.get(scan, "barcodeCapture")).deliver(barcode);
        // Lets the barcode lookup posted to the main looper run before the caller checks the
        // result.
        ScanSupport.idle(300);
    }

    static HostActivity scanTab() throws Exception {
        // Marks the first scan as done in the session before HostActivity is created.
        new SessionManager(ScanSupport.setUp()).setScanFirstTime(false);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Gives the host's start-up posts about 500 ms of looper time.
        ScanSupport.idle(500);
        return host;
    }

    /** Text and single button of the sheet on screen. */
    static Button sheetButton(StringBuilder text) throws InterruptedException {
        // Polls up to 200 times at 50 ms each, about 10 s of looper time, until a dialog has been
        // shown.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == null; i++) ScanSupport.idle(50);
        // Starts from the sheet's btnsingle button and takes its root view, so collect sees the
        // whole sheet.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.btnsingle).getRootView();
        collect(sheet, text);
        return sheet.findViewById(R.id.btnsingle);
    }

    /**
     * Depth-first walk that appends the text of each visible TextView, one per line. A Button is a
     * TextView, so button labels are included. Visibility is checked only on the TextView itself,
     * not on its parents.
     */
    static void collect(View view, StringBuilder text) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    /** Found but not given a label: a product without nutrition panel (nip type 2), and chocolate, whose group's switch flags say so. */
    @Test
    public void foundProductWithoutLabelShowsMessageSheet() throws Exception {
        HostActivity host = scanTab();
        // This barcode is found but has no nutrition panel, so the generic message sheet appears
        // instead of the details.
        read(scanTab(host), "2957847035055");
        StringBuilder text = new StringBuilder();
        sheetButton(text).performClick();
        assertTrue(text.toString(), text.toString().contains(host.getString(R.string.generic_message)));
        // Null means no activity was started within about one second of looper time after the
        // sheet was closed.
        assertNull(ScanSupport.next(host, 1000));
        read(scanTab(host), "2923781162003");
        text = new StringBuilder();
        // Here the sheet is only read, not closed, before checking that no activity starts.
        sheetButton(text);
        assertTrue(text.toString(), text.toString().contains("Chocolate is an occasional food"));
        assertNull(ScanSupport.next(host, 1000));
    }

    @Test
    public void unknownBarcodeIsSentWithPhotosAndNote() throws Exception {
        HostActivity host = scanTab();
        // An unknown barcode leads to the help-us-out sheet, whose button starts the send-new
        // flow.
        read(scanTab(host), "2926516900949");
        StringBuilder text = new StringBuilder();
        Button next = sheetButton(text);
        assertTrue(text.toString(), text.toString().contains(host.getString(R.string.help_us_out)));
        next.performClick();
        Intent send = ScanSupport.next(host, 2000);
        // The send intent is reused later to open the camera screen.
        assertEquals("huo", send.getStringExtra("FROM_SCREEN"));
        // The test-case result screen sends the same unknown barcode on.
        Intent testCase = new Intent(host, TestCasesResult.class).putExtra("barcode", "2926516900949")
                .putExtra("condition", "type=huo,filter=0,mode=0,name=x,expiry=0,preview=0");
        // The idle lets the result screen finish its lookup before the sheet is read.
        TestCasesResult result = Robolectric.buildActivity(TestCasesResult.class, testCase).setup().get();
        ScanSupport.idle(1000);
        sheetButton(new StringBuilder()).performClick();
        assertEquals(SendNewActivity.class.getName(), ScanSupport.next(result, 2000).getComponent().getClassName());
        // closed before its lookup ends, it shows nothing
        ShadowDialog.reset();
        // Created and destroyed without being started, so its lookup ends after the activity has
        // gone.
        Robolectric.buildActivity(TestCasesResult.class, testCase).create().destroy();
        ScanSupport.idle(1000);
        assertNull(ShadowDialog.getLatestDialog());
        // and opens a found product's details in its own switch and mode
        result = Robolectric.buildActivity(TestCasesResult.class, testCase.putExtra("barcode", "2942348074801")).setup().get();
        // Builds the details screen from the intent the result screen started, checking that it
        // sets up with those extras.
        Robolectric.buildActivity(ScannedLabelDetailsActivity.class, ScanSupport.next(result, 2000)).setup();
        SendNewActivity camera = Robolectric.buildActivity(SendNewActivity.class, send).setup().get();
        // Four shot-and-use cycles; the upload below must carry exactly four images.
        for (int photo = 0; photo < 4; photo++) {
            camera.findViewById(R.id.btnCameraShot).performClick();
            ScanSupport.idle(200);
            camera.findViewById(R.id.btnCameraUse).performClick();
            ScanSupport.idle(200);
        }
        // After the fourth photo, the camera screen starts the optional note screen.
        Intent noteIntent = ScanSupport.next(camera, 2000);
        assertEquals(OptionalNoteActivity.class.getName(), noteIntent.getComponent().getClassName());
        new SessionManager(host).setDefaluAppCountry(Constants.COUNTRY_NAME_AU);
        ProductServer.start();
        // Records the upload count first, so the index below picks this test's upload even if
        // earlier uploads are stored.
        int before = ProductServer.uploads.size();
        OptionalNoteActivity note = Robolectric.buildActivity(OptionalNoteActivity.class, noteIntent).setup().get();
        ((EditText) note.findViewById(R.id.editOptionalNote)).setText("Blue pack");
        note.findViewById(R.id.btn_send).performClick();
        // Polls up to 100 times at 100 ms each until a new upload arrives.
        for (int i = 0; i < 100 && ProductServer.uploads.size() == before; i++) ScanSupport.idle(100);
        // The upload body is JSON whose "data" object holds the barcode, the note as name, and the
        // image list.
        JSONObject data = new JSONObject(ProductServer.uploads.get(before)).getJSONObject("data");
        assertEquals("2926516900949", data.getString(ApiConstants.TAG_BAR_CODE));
        assertEquals("Blue pack", data.getString(ApiConstants.TAG_NAME));
        assertEquals(4, data.getJSONArray(ApiConstants.TAG_IMAGES).length());
    }

    @Test
    public void foundProductOpensDetailsAndIsRecorded() throws Exception {
        Application app = ScanSupport.setUp();
        SessionManager session = new SessionManager(app);
        session.setScanFirstTime(false);
        // Label type 1 is stored before the host is built.
        session.setLabelType(1);
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ScanSupport.idle(500);
        read(scanTab(host), "2942348074801");
        // Allows up to 15 s of looper time for the details screen to start.
        Intent next = ScanSupport.next(host, 15000);
        assertEquals(ScannedLabelDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2942348074801", next.getStringExtra("barcode"));
        assertEquals("scan", next.getStringExtra("FROM_SCREEN"));
        // The scan is also written to the local database as the latest scanned product.
        assertEquals("2942348074801", BaseActionBar.getDatabaseHelperLocal(app).findLatestScannedProducts().getBarcode());
    }
}
