/*
 * Starts two about pages through Robolectric with no extras and checks what each shows and what
 * each row starts. Each test reads the toolbar title and, on the Fiji page, the URL the WebView
 * last loaded. It then clicks a row and pops the next started intent from the activity's shadow,
 * so each intent is checked right after the click that made it.
 */
package com.dalrodor.foodswitch.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalrodor.foodswitch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * About pages as the overflow menu and MoreAdapter start them (no extras): the bundled page, the
 * title, and the mail and visit rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPagesTest {

    @Test
    public void fijiPageMailsAndVisits() {
        // setup() takes the activity through create, start and resume, so the layout and its click
        // listeners are in place before any lookup.
        Activity a = Robolectric.buildActivity(AboutFijiNatUniv.class).setup().get();
        assertEquals(a.getString(R.string.about_fiji_national_universityt), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("file:///android_asset/about_fiji_nat_univ.htm", shadowOf((WebView) a.findViewById(R.id.webViewAboutBupa)).getLastLoadedUrl());

        a.findViewById(R.id.email_us_rl).performClick();
        // getNextStartedActivity removes the intent it returns, so the visit click below is read
        // on its own and not mixed up with this mail intent.
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Only the mailto address up to the "?" is fixed here; the query after it is left
        // unchecked.
        assertTrue(mail.getData().toString().startsWith("mailto:" + a.getString(R.string.foodswitch_contactus) + "?"));

        a.findViewById(R.id.visit_us_rl).performClick();
        Intent visit = shadowOf(a).getNextStartedActivity();
        assertEquals(ReadMoreActivity.class.getName(), visit.getComponent().getClassName());
        // The visit row opens ReadMoreActivity with a per-page FROM_MODE string, which differs
        // between pages (compare visit_sugar_fs below).
        assertEquals("visit_us_fs", visit.getStringExtra("FROM_MODE"));
    }

    @Test
    public void actionOnSugarVisitsItsOwnSite() {
        Activity a = Robolectric.buildActivity(ActionOnSugar.class).setup().get();
        assertEquals(a.getString(R.string.action_on_sugar), ((TextView) a.findViewById(R.id.toolbar_title)).getText().toString());
        a.findViewById(R.id.visit_us_rl).performClick();
        assertEquals("visit_sugar_fs", shadowOf(a).getNextStartedActivity().getStringExtra("FROM_MODE"));
    }
}
