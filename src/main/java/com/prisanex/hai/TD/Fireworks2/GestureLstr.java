/*
 * Emulates home-screen swipes for the wallpaper's camera. While enabled, each horizontal fling
 * moves the camera one home-screen page (a quarter of the 0..1 offset range, starting from the
 * middle) and sends the new offset to the "Camera" object, as onOffsetsChanged does; disabled, it
 * does nothing.
 */
package com.prisanex.hai.TD.Fireworks2;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.unity3d.player.UnityPlayer;

public class GestureLstr extends GestureDetector.SimpleOnGestureListener {

    private static final float PAGE_STEP = 0.25f;
    private boolean enabled = false;
    private float offset = 0.5f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (!enabled || Math.abs(velocityX) <= Math.abs(velocityY)) {
            return false;
        }
        // A fling to the left shows the next page, one to the right the one before.
        offset += velocityX < 0 ? PAGE_STEP : -PAGE_STEP;
        offset = Math.max(0f, Math.min(1f, offset));
        UnityPlayer.UnitySendMessage("Camera", "SetCamOffset", String.valueOf(offset));
        return true;
    }
}
