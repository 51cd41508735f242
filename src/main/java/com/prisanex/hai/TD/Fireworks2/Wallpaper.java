/*
 * Hosts a Unity player as an OpenGL live wallpaper and keeps the Unity scene in step with the
 * user's settings, the screen and touch input. onCreate must build the player, renderer, gesture
 * listener and preferences first, because each engine's constructor calls getInitPref, which uses
 * all of them. Settings are re-read on every preference change and pushed to scene objects with
 * UnitySendMessage. Home-screen offsets and touches go to the "Camera" object. The static
 * orientation flag set in onCreate and onConfigurationChanged decides how offsets are sent, and a
 * double tap opens the settings activity when that option is on.
 */
package com.prisanex.hai.TD.Fireworks2;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService.GLEngine;
import com.unity3d.player.UnityPlayer;

public class Wallpaper extends GLWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static SharedPreferences pPrefs;
    public static final String SHARED_PREFS_NAME = "RoseLWSettings";
    private UnityPlayer player;
    private GLES20Unity renderer;
	private GestureLstr simulateSwipe;
    private GestureDetector gd;
    /**
     * True after a portrait configuration and false after a landscape one. onCreate sets it from the
     * configuration the service starts in. It is static, so every engine reads the same value.
     */
    static boolean screenPortrait = true;
    private int glesVersion = 2;
    //переменные настроек
	private boolean enableDoubleTap = false;
    private boolean rotateCubes = false;
    private boolean swipeEmul = false;
    boolean openMusic = false;	
	
	@Override
    public void onCreate() {
        super.onCreate();
        screenPortrait = getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
		
        player = new UnityPlayer(Wallpaper.this);
        // The "gles_mode" setting, 2 by default, is given both to the renderer here and to each
        // engine's ContextFactory, so both use the same GLES version.
        glesVersion = player.getSettings().getInt("gles_mode", 2);
        renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr();
        //загружаем настройки
        pPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
        // Any later change to any key re-runs getInitPref, which re-reads every setting, not just
        // the changed one.
        pPrefs.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Other orientation values leave the flag as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenPortrait = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenPortrait = false;
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pPrefs.unregisterOnSharedPreferenceChangeListener(this);
        if (player != null) {
            player.quit();
        }
    }

    @Override
    public Engine onCreateEngine() {
        Engine myEngine = new WallpaperEngine(this);
        myEngine.setTouchEventsEnabled(true);
        return myEngine;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        getInitPref();
    }

    /**
     * Called once per engine at construction and again after each preference change. It sends both
     * background ids to Unity every time.
     */
    private void getInitPref() {
        Log.e("///////////////","InitPref");
		
        //загружаем, открывать ли настройки двойным нажатием
        enableDoubleTap = pPrefs.getBoolean("doubleTap", false);
		
        // параметры для сцены
		int bgID = Integer.parseInt(Wallpaper.pPrefs.getString("bg", "1"));
		// Both ids are stored as strings; a value that is not an integer makes parseInt throw a
		// NumberFormatException here.
		int bgID2 = Integer.parseInt(Wallpaper.pPrefs.getString("bg2", "1"));
        //загружаем настройки звука
        openMusic = pPrefs.getBoolean("music", false);
		
		UnityPlayer.UnitySendMessage("_Gui", "setBg", String.valueOf(bgID));
		UnityPlayer.UnitySendMessage("Plane", "SetTex", String.valueOf(bgID2));		
		
		swipeEmul = Wallpaper.pPrefs.getBoolean("swipeEmul", false);
		// When this is on, onOffsetsChanged stops sending camera offsets.
		simulateSwipe.setEnabled(swipeEmul);
			
    }
    //функция запуска активити с настройками
	public void StartActivity() {
        WallpaperManager wpm = (WallpaperManager) getSystemService(Context.WALLPAPER_SERVICE);
        WallpaperInfo info = wpm.getWallpaperInfo();


        // If there is no wallpaper info or no settings activity, the method does nothing.
        if (info != null) {
            String inf = info.getSettingsActivity();
            if (inf != null) {
                String packageName = info.getPackageName();
                Intent launch = new Intent();
                ComponentName cn = new ComponentName(packageName, inf);
                launch.setComponent(cn);
                // Needed because the activity is started from a Service context, which has no task
                // of its own.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(launch);

            }
        }

    }    
   
    class WallpaperEngine extends GLEngine {

        public WallpaperEngine(GLWallpaperService wallpaperService) {
            super(wallpaperService);
            setGLThread(true);
            setEGLContextFactory(new ContextFactory(glesVersion));
            setEGLConfigChooser(new ConfigChooser(wallpaperService));
            setRenderer(renderer);
            // непрерывная отрисовка
            setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// The outer field is replaced each time an engine is built, so touches from any engine
			// go to the detector of the newest one.
			gd = new GestureDetector(wallpaperService, simulateSwipe);
           
							
            //детектор двойного нажатия
			gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {

                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {

                    return false;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {

                    if (enableDoubleTap) {
                        StartActivity();
                    }

                    // Returns false whether or not the settings were opened.
                    return false;
                }
            });
            

            // Runs last, so the scene gets the stored settings as soon as this engine exists.
            getInitPref();
        }

        @Override
        public void onVisibilityChanged(boolean vis) {
        	
            // Hiding is always passed on, but a show call is passed on only while isVisible()
            // already reports true.
            if (isVisible() || vis == false) {
                super.onVisibilityChanged(vis);
            
                if (player != null) {
                    if (vis == true) {
                        player.resume();
                       
                        if (openMusic == false) {
                            // Runs on each resume while music is off, so the volume stays paused
                            // after every return to the screen.
                            renderer.PauseMediaVolume("401");
                        }
                    } else {
                        player.pause();
                        
                    }
                }
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
         
        	
        	// Sets the player's paused or resumed state to match visibility before the base class
        	// creates the surface.
        	if (player != null) {
                if (isVisible()) {
                    player.resume();
                } else {
                    player.pause();
                }
            }

            super.onSurfaceCreated(holder);

        }
       
        @Override
        public void onOffsetsChanged(float xOff, float yOff, float xStep,
                float yStep, int xPixel, int yPixel) {
        	
            super.onOffsetsChanged(xOff, yOff, xStep, yStep, xPixel, yPixel);
            if (player != null) {

                // Preview mode, and the swipe emulation option, send no offsets at all.
                if (!isPreview()) {
					if (swipeEmul == false) {
						// In portrait the raw offset goes through, e.g. 0.25 is sent as "0.25"; in
						// landscape the camera is always held at the fixed 0.5.
						if (screenPortrait) {

							UnityPlayer.UnitySendMessage("Camera",
									"SetCamOffset", String.valueOf(xOff));
						} else {
							UnityPlayer.UnitySendMessage("Camera",
									"SetCamOffset", String.valueOf(0.5f));
						}
					}
                }
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
        
            if (player != null) {

    			// Every event, including moves, is sent as "x,y", e.g. "120.0,300.5".
    			UnityPlayer.UnitySendMessage("Camera", "SendTouchXY", event.getX()+","+event.getY());
              
            }

            // The detector gets every event even when the player is null.
            gd.onTouchEvent(event);
        }
    }
	
}
