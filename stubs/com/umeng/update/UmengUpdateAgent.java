/*
 * Stand-in for Umeng's update agent: it logs the request and checks for no update.
 */
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
    public static void update(Context context) {
        Log.i("UmengUpdateAgent", "update " + context.getPackageName());
    }
}
