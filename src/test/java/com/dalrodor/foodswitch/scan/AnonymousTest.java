/*
 * Runs the signed-out flow with registration set to optional. One test scans two barcodes from the
 * host's scan tab. With one scan already counted, the first of these opens the label details, and
 * the second brings up a popup whose sign-in button starts FireBaseAuthActivity. The other test
 * opens the anonymous details screen directly. It checks that the anonymous message shows below
 * the label and that the login button starts the same sign-in screen.
 */
package com.dalrodor.foodswitch.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivity;
import com.dalrodor.foodswitch.activity.ScannedLabelDetailsActivityAnonymous;
import com.dalrodor.foodswitch.activity.firebase.FireBaseAuthActivity;
import com.dalrodor.foodswitch.app.HostActivity;
import com.dalrodor.foodswitch.util.Constants;
import com.dalrodor.foodswitch.util.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signed out with optional registration: a daily scan limit, and details without the choices. */
@RunWith(RobolectricTestRunner.class)
public class AnonymousTest {

    @Test
    public void scansBeyondTheDailyLimitAskToSignIn() throws Exception {
        // The scan-first-time flag is cleared before the host activity is built.
        new SessionManager(ScanSupport.setUp()).setScanFirstTime(false);
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = controller.get();
        Application app = host.getApplication();
        // USER_REGISTRATION is a static field, so the optional mode is set here by hand.
        Constants.USER_REGISTRATION = "optional";
        // With the stored count at 1, the read below still opens the details, and the next read
        // goes to the sign-in popup.
        new SessionManager(app).setScanCount(1);
        ScanTest.read(ScanTest.scanTab(host), "2942348074801");
        // ScanSupport.next waits up to 15000 ms, as the lookup behind a scan does not finish at
        // once.
        assertEquals(ScannedLabelDetailsActivity.class.getName(), ScanSupport.next(host, 15000).getComponent().getClassName());
        // The host is paused and resumed between the two reads, as when coming back from the
        // details screen.
        controller.pause().resume();
        ScanTest.read(ScanTest.scanTab(host), "2906376212499");
        // The popup appears asynchronously, so the loop polls for it at most 100 times, idling 50
        // ms each time, about 5 s in all.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) ScanSupport.idle(50);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_signin_popup).performClick();
        assertEquals(FireBaseAuthActivity.class.getName(), ScanSupport.next(host, 2000).getComponent().getClassName());
    }

    @Test
    public void anonymousDetailsHideTheChoicesBehindSignIn() throws Exception {
        ScanTest.scanTab();
        Constants.USER_REGISTRATION = "optional";
        // The extras give the barcode to show, parent 1 and FROM_SCREEN recents.
        ScannedLabelDetailsActivityAnonymous details = Robolectric.buildActivity(ScannedLabelDetailsActivityAnonymous.class,
                new Intent().putExtra("barcode", "2942348074801").putExtra("parent", 1).putExtra("FROM_SCREEN", "recents")).setup().get();
        ScanSupport.idle(2000);
        // the message row lies below the whole label: scroll to it
        android.widget.ListView list = details.findViewById(R.id.list);
        // Selecting the index getCount() - 1 moves the list to its last row.
        list.setSelection(list.getCount() - 1);
        ScanSupport.idle(100);
        StringBuilder text = new StringBuilder();
        // All text on the window is gathered from the decor view down into one buffer.
        ScanTest.collect(details.getWindow().getDecorView(), text);
        // The gathered text is the failure message, so a failure shows what was actually on
        // screen.
        assertTrue(text.toString(), text.toString().contains(details.getString(R.string.anonymous_user_hc_text)));
        details.findViewById(R.id.btn_login_to_access).performClick();
        // The click starts the activity at once, so the shadow's next started intent can be read
        // without waiting.
        assertEquals(FireBaseAuthActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    }
}
