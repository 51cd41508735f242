/*
 * Stand-in for the GL live-wallpaper library's service. Its GLEngine is a plain wallpaper engine
 * that keeps the GL thread setting, EGL factories, renderer and render mode it is given; no GL
 * thread starts and nothing is drawn.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {

    public static class GLEngine extends WallpaperService.Engine {
        private boolean glThread;
        private GLSurfaceView.EGLContextFactory contextFactory;
        private GLSurfaceView.EGLConfigChooser configChooser;
        private GLSurfaceView.Renderer renderer;
        private int renderMode;

        public GLEngine(GLWallpaperService service) {
            service.super();
        }

        public void setGLThread(boolean glThread) {
            this.glThread = glThread;
        }

        public void setEGLContextFactory(GLSurfaceView.EGLContextFactory contextFactory) {
            this.contextFactory = contextFactory;
        }

        public void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser configChooser) {
            this.configChooser = configChooser;
        }

        public void setRenderer(GLSurfaceView.Renderer renderer) {
            this.renderer = renderer;
        }

        public void setRenderMode(int renderMode) {
            this.renderMode = renderMode;
        }
    }
}
