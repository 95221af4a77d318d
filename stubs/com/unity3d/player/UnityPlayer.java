// Stand-in for the Unity engine's player view: it draws a plain solid placeholder where the game
// would, and logs every call under the tag "Unity" so that a run can read what reached the engine.
package com.unity3d.player;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    /**
     * events is ignored here, so unlike Unity this never calls onUnityPlayerUnloaded or
     * onUnityPlayerQuitted.
     */
    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        setBackgroundColor(0xFF1E88E5);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public static void UnitySendMessage(String gameObject, String method, String argument) {
        Log.i(TAG, "UnitySendMessage " + gameObject + " " + method + " " + argument);
    }

    public void pause() { Log.i(TAG, "pause"); }
    public void resume() { Log.i(TAG, "resume"); }
    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }
    public void configurationChanged(Configuration newConfig) { Log.i(TAG, "configurationChanged " + newConfig); }
    public void lowMemory() { Log.i(TAG, "lowMemory"); }
    public void newIntent(Intent intent) { Log.i(TAG, "newIntent " + intent); }
    public void destroy() { Log.i(TAG, "destroy"); }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
