/*
 * Runs the Wallpaper service under Robolectric and attaches engines to it through its binder, as
 * the system does. The tests then feed it home-screen offsets, touches, flings, visibility changes
 * and preference edits. Nothing is drawn: what reaches the scene is read back from the "Unity" log
 * that the UnityPlayer class writes. Media volume requests show in the GLES20Unity log.
 * Preferences are edited in the service's own file, and the tests expect each commit to reach the
 * running service.
 */
package com.prisanex.hai.TD.Fireworks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Binder;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.IWindow;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The display shadow lets an attached engine become visible.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCommittedDisplay.class)
public class WallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs =
            app.getSharedPreferences(Wallpaper.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
    private ServiceController<Wallpaper> controller;
    /**
     * A fake event clock in milliseconds that only grows, so touch events keep a strict order in
     * time.
     */
    private long time;

    @Before
    public void startService() {
        controller = Robolectric.buildService(Wallpaper.class).create();
        // Each test starts in portrait, where offsets move the camera.
        orientation(Configuration.ORIENTATION_PORTRAIT);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What reached the scene through the UnityPlayer stand-in's log, cleared after each read. */
    private static List<String> scene() {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        // Clears every tag, GLES20Unity included; the visibility test relies on this.
        ShadowLog.clear();
        return messages;
    }

    /** Attaches an engine to the service as the system does and returns it. */
    private IWallpaperEngine attach(boolean preview) throws Exception {
        // A one-slot holder the anonymous connection can write the engine into.
        final IWallpaperEngine[] engine = new IWallpaperEngine[1];
        IWallpaperConnection connection = new IWallpaperConnection.Stub() {
            @Override
            public void attachEngine(IWallpaperEngine attached, int displayId) {
                engine[0] = attached;
            }

            @Override
            public void engineShown(IWallpaperEngine shown) {
            }

            @Override
            public ParcelFileDescriptor setWallpaper(String name) {
                return null;
            }

            @Override
            public void onWallpaperColorsChanged(WallpaperColors colors, int displayId) {
            }

            @Override
            public void onLocalWallpaperColorsChanged(RectF area, WallpaperColors colors, int displayId) {
            }
        };
        // Binds with the wallpaper service action. It then attaches with a 1080x1920 requested
        // size, empty padding, the default display and the system-wallpaper flag; the preview
        // argument selects a preview engine.
        IWallpaperService.Stub.asInterface(controller.get().onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
                .attach(connection, new Binder(), WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 1080, 1920,
                        new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
        // Attaching runs through messages on the main looper, so engine[0] is set only after
        // idling. Showing the engine is posted the same way.
        idle();
        engine[0].setVisibility(true);
        idle();
        return engine[0];
    }

    private void orientation(int orientation) {
        // Only orientation is set, and the change goes straight to the service rather than through
        // the system.
        Configuration configuration = new Configuration();
        configuration.orientation = orientation;
        controller.get().onConfigurationChanged(configuration);
    }

    private static void scroll(IWallpaperEngine engine, float xOffset) throws Exception {
        // Reaches the engine inside the binder wrapper, and its window, to dispatch offsets as a
        // launcher would. It passes x as given, y 0.5, an x step of 0.25 (five pages), no y step,
        // zoom 1 and no sync.
        IWindow window = ReflectionHelpers.getField(ReflectionHelpers.getField(engine, "mEngine"), "mWindow");
        window.dispatchWallpaperOffsets(xOffset, 0.5f, 0.25f, 0f, 1f, false);
        idle();
    }

    private void touch(IWallpaperEngine engine, int action, float x, float y) throws Exception {
        // Each event comes 50 ms after the one before and is marked as a touchscreen event before
        // the engine gets it.
        time += 50;
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        engine.dispatchPointer(event);
        idle();
    }

    private void fling(IWallpaperEngine engine, float fromX, float toX) throws Exception {
        // A one-second gap keeps a fling's down from pairing with an earlier tap as a double tap.
        time += 1000;
        // Worked example, 800 to 100: the finger moves 700 px left in 100 ms at a fixed y of 500.
        // Horizontal speed dominates, so GestureLstr treats it as a left fling, one page forward.
        touch(engine, MotionEvent.ACTION_DOWN, fromX, 500);
        touch(engine, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 500);
        touch(engine, MotionEvent.ACTION_UP, toX, 500);
    }

    @Test
    public void eachEngineSendsTheStoredBackgroundsAndEverySettingsChangeSendsThemAgain() throws Exception {
        prefs.edit().putString("bg", "2").putString("bg2", "3").commit();
        attach(false);
        List<String> sent = scene();
        // Attaching sends the stored backgrounds: "bg" to _Gui.setBg and "bg2" to Plane.SetTex.
        assertTrue(sent.toString(), sent.contains("_Gui.setBg(2)") && sent.contains("Plane.SetTex(3)"));

        // A change to an unrelated key still resends both backgrounds.
        prefs.edit().putBoolean("music", true).commit();
        sent = scene();
        assertTrue(sent.toString(), sent.contains("_Gui.setBg(2)") && sent.contains("Plane.SetTex(3)"));
    }

    @Test
    public void homeScreenOffsetsMoveTheCameraInPortraitAndHoldItInTheMiddleInLandscape() throws Exception {
        IWallpaperEngine engine = attach(false);
        scene();
        scroll(engine, 0.25f);
        assertEquals(List.of("Camera.SetCamOffset(0.25)"), scene());

        orientation(Configuration.ORIENTATION_LANDSCAPE);
        scroll(engine, 0.75f);
        // In landscape any offset, here 0.75, holds the camera at 0.5.
        assertEquals(List.of("Camera.SetCamOffset(0.5)"), scene());
    }

    @Test
    public void noOffsetsReachTheCameraInPreviewOrWithSwipeEmulation() throws Exception {
        IWallpaperEngine preview = attach(true);
        scene();
        scroll(preview, 0.25f);
        assertEquals(List.of(), scene());

        // A second engine on the same service; once swipe emulation is on, its real offsets are
        // ignored.
        IWallpaperEngine engine = attach(false);
        prefs.edit().putBoolean("swipeEmul", true).commit();
        scene();
        scroll(engine, 0.25f);
        assertEquals(List.of(), scene());
    }

    @Test
    public void swipeEmulationMovesTheCameraAPageAFlingWithinTheRange() throws Exception {
        IWallpaperEngine engine = attach(false);
        fling(engine, 800, 100);
        // With emulation off a fling moves nothing; the check is only that the first emulated step
        // is absent.
        assertFalse(scene().contains("Camera.SetCamOffset(0.75)"));

        prefs.edit().putBoolean("swipeEmul", true).commit();
        scene();
        // From 0.5, three left flings give 0.75, 1.0 and 1.0 again, because the offset is clamped
        // but still sent. The right fling then steps back to 0.75.
        fling(engine, 800, 100);
        fling(engine, 800, 100);
        fling(engine, 800, 100);
        fling(engine, 100, 800);
        List<String> camera = new ArrayList<String>();
        // Touches also reach the scene, so only camera offsets are kept.
        for (String message : scene()) {
            if (message.startsWith("Camera.SetCamOffset")) {
                camera.add(message);
            }
        }
        assertEquals(List.of("Camera.SetCamOffset(0.75)", "Camera.SetCamOffset(1.0)",
                "Camera.SetCamOffset(1.0)", "Camera.SetCamOffset(0.75)"), camera);
    }

    @Test
    public void touchesReachTheSceneAndADoubleTapOpensTheSettingsWhenSwitchedOn() throws Exception {
        // Makes this service the current system wallpaper; the permission must be granted first.
        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, Wallpaper.class));
        IWallpaperEngine engine = attach(false);
        scene();
        touch(engine, MotionEvent.ACTION_DOWN, 120f, 300.5f);
        // A down sends its coordinates to the camera as floats.
        assertEquals(List.of("Camera.SendTouchXY(120.0,300.5)"), scene());
        touch(engine, MotionEvent.ACTION_UP, 120f, 300.5f);
        touch(engine, MotionEvent.ACTION_DOWN, 120f, 300.5f);
        // Down, up and down 50 ms apart make a double tap, but with the setting off nothing
        // starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        prefs.edit().putBoolean("doubleTap", true).commit();
        touch(engine, MotionEvent.ACTION_UP, 120f, 300.5f);
        // The gap makes the next down begin a new tap instead of pairing with the one before.
        time += 1000;
        touch(engine, MotionEvent.ACTION_DOWN, 120f, 300.5f);
        touch(engine, MotionEvent.ACTION_UP, 120f, 300.5f);
        touch(engine, MotionEvent.ACTION_DOWN, 120f, 300.5f);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("co.talrolor.Settings", started.getComponent().getClassName());
        // The activity is started from a service, so the intent must carry the new-task flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void visibilityPausesAndResumesThePlayerAndDestroyingTheServiceQuitsIt() throws Exception {
        IWallpaperEngine engine = attach(false);
        // Attaching logs a media volume request of 401 first, before any scene() call clears the
        // log.
        assertEquals("PauseMediaVolume(401)", ShadowLog.getLogsForTag("GLES20Unity").get(0).msg);
        assertTrue(scene().contains("resume"));
        engine.setVisibility(false);
        idle();
        assertTrue(scene().contains("pause"));

        prefs.edit().putBoolean("music", true).commit();
        engine.setVisibility(true);
        idle();
        assertTrue(scene().contains("resume"));
        // scene() cleared the log, so with music on, showing the engine again must send no new
        // request.
        assertTrue(ShadowLog.getLogsForTag("GLES20Unity").isEmpty());

        controller.destroy();
        assertTrue(scene().contains("quit"));
    }
}
