/*
 * Builds the purchase tracking tutorial and the remote config screen with Robolectric and checks
 * their content. The tutorial must hold four pages and must finish when its get started button is
 * clicked. The config screen's expandable list is compared with the app_config_prod object read
 * from stubs/remote-config.json: there must be one group per key, and the user_registration
 * group's first child must equal that key's string value.
 */
package com.dalrodor.foodswitch.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalrodor.foodswitch.R;
import com.dalrodor.foodswitch.activity.RemoteConfigActivity;
import com.dalrodor.foodswitch.util.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The tutorial pager (TutorialViewAdapter) and the remote-config list (ExpandableListAdapter), started
 * as the help menu and the Config list start them.
 */
@RunWith(RobolectricTestRunner.class)
public class MorePagersTest {

    @Test
    public void purchaseTutorialShowsFourPagesAndGetStartedCloses() {
        PurchaseTrackingTutorialActivity a = Robolectric.buildActivity(PurchaseTrackingTutorialActivity.class).setup().get();
        assertEquals(a.getString(R.string.purchase_tracking_tutorial), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        // The adapter's page count is checked directly, without swiping through the pager.
        assertEquals(4, ((ViewPager) a.findViewById(R.id.vPagerTutorial)).getAdapter().getCount());
        a.findViewById(R.id.btn_get_started).performClick();
        // isFinishing turns true once finish() is called, so it shows that the button closes the
        // screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void remoteConfigListsEachSettingWithItsValue() throws Exception {
        // This static value picks which config object the screen shows. It stays set for later
        // tests in the same process.
        Constants.REMOTE_CONFIG = "app_config_prod";
        RemoteConfigActivity a = Robolectric.buildActivity(RemoteConfigActivity.class).setup().get();
        // Runs the work queued on the main looper, so the list holds its data before it is read.
        ShadowLooper.idleMainLooper();
        ExpandableListView list = a.findViewById(R.id.lvExp);
        // Paths.get resolves this relative path against the working directory the tests run in,
        // not against the classpath.
        JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/remote-config.json")), "UTF-8"))
                .getJSONObject("app_config_prod");
        assertEquals(json.length(), list.getExpandableListAdapter().getGroupCount());
        int group = 0;
        while (!"user_registration".equals(list.getExpandableListAdapter().getGroup(group))) group++;
        assertEquals(json.getString("user_registration"), list.getExpandableListAdapter().getChild(group, 0));
    }
}
