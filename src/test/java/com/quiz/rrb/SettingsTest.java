/*
 * Robolectric tests that build the Settings activity, click its rows by view id and check the
 * intent each click starts. The first test taps five rows in order; the second leaves the rate
 * link without a handler, so the activity must fall back to a web store page.
 */
package com.quiz.rrb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings activity;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so its views and action bar
        // exist before any click.
        activity = Robolectric.buildActivity(Settings.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the intent started
     * by its own click; if the click started nothing it gives null, and the caller's next call on
     * it throws.
     */
    private Intent tap(int row) {
        activity.findViewById(row).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachRowOpensItsPage() {
        assertEquals("Settings", activity.getSupportActionBar().getTitle());
        Intent share = tap(R.id.shareApp);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the real send intent as its EXTRA_INTENT extra.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Quiz App", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.quiz.rrb"));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.moreapps", tap(R.id.otherApp).getDataString());
        assertEquals("market://details?id=com.quiz.rrb", tap(R.id.rateUs).getDataString());
        assertEquals("https://quizblog.example/2021/04/general-knowledge-quiz-fun-facts-2021.html", tap(R.id.privacyPolicy).getDataString());
        assertEquals("https://quizblog.example/2021/04/general-knowledge-quiz-fun-facts-2021_6.html", tap(R.id.terms).getDataString());
    }

    @Test
    public void rateUsFallsBackToTheStorePageWhenNothingHandlesItsLink() {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quiz.rrb"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, browser);
        // With checkActivities on, starting an intent that no registered activity resolves throws,
        // so the market link fails while the http link, resolved to the browser above, succeeds.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertEquals(store.getDataString(), tap(R.id.rateUs).getDataString());
    }
}
