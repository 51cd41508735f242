/*
 * Stand-in for the GL live-wallpaper library's service. Its GLEngine is a plain wallpaper engine
 * that takes the GL thread setting, EGL factories, renderer and render mode and uses none of them;
 * no GL thread starts and nothing is drawn.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {

    public static class GLEngine extends WallpaperService.Engine {
        public GLEngine(GLWallpaperService service) {
            service.super();
        }

        public void setGLThread(boolean glThread) {
        }

        public void setEGLContextFactory(GLSurfaceView.EGLContextFactory contextFactory) {
        }

        public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
        }

        public void setRenderMode(int renderMode) {
        }
    }
}
