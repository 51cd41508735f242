/*
 * Drives the Settings preference screen under Robolectric as a user would. Each test opens a fresh
 * activity, taps list rows by preference key, and checks the values stored, the intents the rows
 * start and how often the interstitial shows. Rows are found by their position in the list the
 * adapter renders. Ad shows are counted from the "InterstitialAd" log that InterstitialAd.show()
 * writes for a loaded ad.
 */
package co.talrolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.prisanex.hai.TD.Fireworks2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for every test method, so each test starts with its own freshly
     * opened activity. A test may replace it by calling open again.
     */
    private Settings settings = open();

    private static Settings open() {
        Settings settings = Robolectric.setupActivity(Settings.class);
        // Runs what the activity posted to the main looper while starting, so the screen and its
        // list exist before any test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /** Taps the row with this key in the settings list, as the user does. */
    private Intent tap(String key) {
        ListAdapter rows = settings.getListView().getAdapter();
        for (int position = 0; position < rows.getCount(); position++) {
            // Every row whose key matches is clicked, and the loop goes on after a match.
            if (key.equals(((Preference) rows.getItem(position)).getKey())) {
                settings.getListView().performItemClick(null, position, position);
            }
        }
        // Returns and consumes the next recorded started intent, or null if none was started.
        return shadowOf(settings).getNextStartedActivity();
    }

    /** How often the interstitial was shown since the last call. */
    private static int interstitialShows() {
        int shows = ShadowLog.getLogsForTag("InterstitialAd").size();
        // Clearing every log tag makes the next call count only the shows that come after this
        // one.
        ShadowLog.clear();
        return shows;
    }

    @Test
    public void settingsOpenWithTheBannerAndKeepTheirValuesInTheWallpapersFile() {
        assertTrue(((LinearLayout) settings.findViewById(R.id.adViewLayout)).getChildAt(0) instanceof AdView);
        SharedPreferences stored = settings.getSharedPreferences("RoseLWSettings", Context.MODE_PRIVATE);
        // Right after opening, "bg" already holds "1" in that file, before any row is touched.
        assertEquals("1", stored.getString("bg", null));
        for (String key : new String[] {"music", "doubleTap", "swipeEmul"}) {
            tap(key);
            // One tap must leave each switch stored as true.
            assertTrue(key, stored.getBoolean(key, false));
        }
        ((ListPreference) settings.findPreference("bg2")).setValueIndex(2);
        // Index 2 is the third entry, whose stored value is the string "3".
        assertEquals("3", stored.getString("bg2", null));
    }

    @Test
    public void moreAppsShareAndRateStartTheirIntents() {
        Intent more = tap("more_app");
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.developer_name)), more.getData());
        Intent share = tap("share_app");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(settings.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.getString(R.string.setting_extratext), share.getStringExtra(Intent.EXTRA_TEXT));
        Intent rate = tap("rate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=" + settings.getPackageName()), rate.getData());
    }

    @Test
    public void pickingABackgroundShowsTheInterstitialEverySecondTime() {
        tap("bg");
        // The count runs across both background rows: the first pick shows nothing and the second
        // shows the ad once.
        assertEquals(0, interstitialShows());
        tap("bg2");
        assertEquals(1, interstitialShows());
    }

    @Test
    public void backShowsTheInterstitialEverySecondTimeAndCloses() {
        settings.onBackPressed();
        assertEquals(1, interstitialShows());
        assertTrue(settings.isFinishing());
        // Replacing the field makes the next back press act on a new activity, and that press is
        // expected to show no ad.
        settings = open();
        settings.onBackPressed();
        assertEquals(0, interstitialShows());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void recommendedAppRowsShowTheirLayoutsAndOpenTheirLinks() {
        String[] keys = {"Ad", "Ad2", "Ad3"};
        int[] titles = {R.string.ad_title_label, R.string.ad2_title_label, R.string.ad3_title_label};
        int[] links = {R.string.recommended_ad, R.string.recommended_ad2, R.string.recommended_ad3};
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < keys.length; i++) {
            // Renders each row with the list view as its parent, as the list would, and reads the
            // title view from it.
            TextView title = screen.findPreference(keys[i]).getView(null, settings.getListView()).findViewById(R.id.title);
            assertEquals(settings.getString(titles[i]), title.getText().toString());
            Intent link = tap(keys[i]);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals(Uri.parse(settings.getString(links[i])), link.getData());
        }
    }
}
