/*
 * Stand-in for the GL live-wallpaper library's renderer that draws a Unity player. It draws
 * nothing; PauseMediaVolume logs its request.
 */
package com.mirage.livewallpaper.glLibrary;

import android.opengl.GLSurfaceView;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GLES20Unity implements GLSurfaceView.Renderer {

    public GLES20Unity(UnityPlayer player, int glesVersion) {
    }

    public void PauseMediaVolume(String request) {
        Log.i("GLES20Unity", "PauseMediaVolume(" + request + ")");
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
