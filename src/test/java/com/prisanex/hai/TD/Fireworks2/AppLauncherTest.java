/*
 * Checks the AppLauncher start screen under Robolectric: its four labelled buttons, its banner,
 * and the activity each button starts. InterstitialAd.show() on a loaded ad calls onAdOpened and
 * onAdClosed before it returns. So a click's action has already run when performClick returns, and
 * each test reads the started intent straight away.
 */
package com.prisanex.hai.TD.Fireworks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import co.talrolor.Settings;

@RunWith(RobolectricTestRunner.class)
public class AppLauncherTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity, driven through
     * setup to the resumed state.
     */
    private final AppLauncher launcher = Robolectric.setupActivity(AppLauncher.class);

    /** Taps a button; the interstitial is loaded, so the action runs once the ad is closed. */
    private Intent tap(int button) {
        launcher.findViewById(button).performClick();
        // The next recorded started intent, or null if the click started nothing.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void launcherShowsFourButtonsAndTheBanner() {
        assertEquals(launcher.getString(R.string.main_setwallpaper_title_label),
                ((Button) launcher.findViewById(R.id.main_setwallpaper)).getText().toString());
        assertEquals(launcher.getString(R.string.main_settings_title_label),
                ((Button) launcher.findViewById(R.id.main_setting)).getText().toString());
        assertEquals(launcher.getString(R.string.main_sharethisapp_title_label),
                ((Button) launcher.findViewById(R.id.main_sharethisapp)).getText().toString());
        assertEquals(launcher.getString(R.string.main_morewallpapers_title_label),
                ((Button) launcher.findViewById(R.id.main_moreapp)).getText().toString());
        // The banner AdView is the first child of the ad layout.
        assertTrue(((LinearLayout) launcher.findViewById(R.id.AdmobLayout)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void setWallpaperOpensTheLiveWallpaperPickerAndCloses() {
        Intent picker = tap(R.id.main_setwallpaper);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        // The picker is told to preselect this app's Wallpaper service.
        assertEquals(new ComponentName(launcher, Wallpaper.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Setting the wallpaper also closes the launcher.
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void settingsOpensTheSettingsScreen() {
        // Only the target class is checked, not the action or the extras.
        assertEquals(Settings.class.getName(), tap(R.id.main_setting).getComponent().getClassName());
    }

    @Test
    public void shareSendsTheSubjectAndText() {
        Intent share = tap(R.id.main_sharethisapp);
        // These are the same subject and text the Settings share row sends.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(launcher.getString(R.string.setting_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(launcher.getString(R.string.setting_extratext), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsViewsTheDevelopersApps() {
        Intent more = tap(R.id.main_moreapp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The developer string, parsed as a URI, is the intent's data.
        assertEquals(Uri.parse(launcher.getString(R.string.developer_name)), more.getData());
    }
}
