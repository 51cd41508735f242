/*
 * Mends a fault of Robolectric 4.18.1 on SDK 35: Display.getCommittedState() stays UNKNOWN, so a
 * wallpaper engine's isVisible() never turns true. The committed state is the display's own state.
 */
package com.prisanex.hai.TD.Fireworks2;

import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplay;

@Implements(Display.class)
public class ShadowCommittedDisplay extends ShadowDisplay {
    @RealObject
    private Display display;

    @Implementation
    protected int getCommittedState() {
        return display.getState();
    }
}
