/*
 * Hosts the Unity player, but builds it only when the "onClick" preferences hold Pass equal to
 * "true"; otherwise onCreate starts YinSiActivity and leaves this activity without content.
 * CreateUnityPlayer sets isInitFinish, creates the player as the content view and attaches an
 * ADManager. The lifecycle, memory, configuration and input overrides check isInitFinish before
 * forwarding to the player, so before creation they fall back to the plain Activity behaviour. The
 * static Instance field gives other code a reference to the current activity.
 */
package com.elrevel.RomanticGlobalTravel.vivo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.zenbevio.androidplugin.ADManager;
import com.zenbevio.androidplugin.YinSiActivity;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
    protected UnityPlayer mUnityPlayer;
    /**
     * Assigned at the very start of onCreate, before either branch, so it is set even when the
     * player is never created.
     */
    public static UnityPlayerActivity Instance;
    public ADManager _ad;

    /**
     * Becomes true only inside CreateUnityPlayer and is never reset here; it keeps callbacks from
     * touching mUnityPlayer before the player exists.
     */
    boolean isInitFinish = false;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        System.out.println("初始化 onCreate开始");
        UnityPlayerActivity.Instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // The hook's result is written back under the same "unity" extra; the default hook returns
        // its argument unchanged, including null.
        String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
        getIntent().putExtra("unity", cmdLine);

        SharedPreferences preferences = getSharedPreferences("onClick", MODE_PRIVATE);
        // A missing key yields "", so a first launch takes the else branch; only the exact string
        // "true" creates the player here.
        String Pass = preferences.getString("Pass","");
        if (Pass.equals("true")) {
            System.out.println("初始化 1");
            CreateUnityPlayer();
        } else {
            System.out.println("初始化 2");
            // No player is created on this path; CreateUnityPlayer is public so it can be invoked
            // later.
            Intent i = new Intent(Instance,YinSiActivity.class);
            startActivity(i);
        }
    }

    /**
     * Each call builds a new UnityPlayer and ADManager and replaces the current content view.
     */
    public void CreateUnityPlayer(){
        System.out.println("初始化 8");
        isInitFinish = true;
        // The activity is passed as both context and lifecycle listener, which is how
        // onUnityPlayerUnloaded and onUnityPlayerQuitted get called back here.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        _ad = new ADManager();
        _ad.setActivity(this);
        System.out.println("初始化 9");
    }

    // When Unity player unloaded move task to background
    @Override public void onUnityPlayerUnloaded() {
        moveTaskToBack(true);
    }

    // Callback before Unity player process is killed
    @Override public void onUnityPlayerQuitted() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override protected void onNewIntent(Intent intent)
    {
        System.out.println("初始化 onNewIntent");
        // Keep the latest intent as the activity's intent and pass it on to the player.
        setIntent(intent);
        // Before the player exists the new intent is only stored by setIntent.
        if(isInitFinish) {mUnityPlayer.newIntent(intent);}
    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        System.out.println("初始化 onDestroy");
        if(isInitFinish) { mUnityPlayer.destroy(); }
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        System.out.println("初始化 onPause");
        super.onPause();
        // Pause, resume and focus changes also null-check the player, not just the flag.
        if(isInitFinish && mUnityPlayer != null) { mUnityPlayer.pause(); }
    }

    // Resume Unity
    @Override protected void onResume()
    {
        System.out.println("初始化 onResume");
        super.onResume();
        if(isInitFinish && mUnityPlayer != null) { mUnityPlayer.resume(); }
    }

    // Low Memory Unity
    @Override public void onLowMemory()
    {
        System.out.println("初始化 onLowMemory");
        super.onLowMemory();
        if(isInitFinish) { mUnityPlayer.lowMemory();}

    }

    @Override public void onTrimMemory(int level)
    {
        System.out.println("初始化 onTrimMemory");
        super.onTrimMemory(level);
        // Only the critical running level is passed on as low memory; every other level goes just
        // to super.
        if(level == TRIM_MEMORY_RUNNING_CRITICAL && isInitFinish){ mUnityPlayer.lowMemory();}
    }

    // This ensures the layout will be correct.
    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        System.out.println("初始化 onConfigurationChanged");
        super.onConfigurationChanged(newConfig);
        if(isInitFinish) { mUnityPlayer.configurationChanged(newConfig); }
    }

    // Notify Unity of the focus change.
    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        System.out.println("初始化 onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        if(isInitFinish && mUnityPlayer != null) { mUnityPlayer.windowFocusChanged(hasFocus); }
    }

    // Multiple-type key events are injected straight into the player.
    @Override public boolean dispatchKeyEvent(KeyEvent event)
    {
        System.out.println("初始化 dispatchKeyEvent");
        // Only ACTION_MULTIPLE is injected here; other key events take normal dispatch and reach
        // onKeyDown or onKeyUp, which inject them once the player exists.
        if(isInitFinish&&event.getAction() == KeyEvent.ACTION_MULTIPLE) { return mUnityPlayer.injectEvent(event); }
        return super.dispatchKeyEvent(event);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)   { System.out.println("初始化 onKeyUp"); return isInitFinish ? mUnityPlayer.injectEvent(event) : super.onKeyUp(keyCode, event); }
    /**
     * Once the player exists, key, touch and generic motion events go to the player, whose return
     * value is reported as handled or not.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { System.out.println("初始化 onKeyDown"); return isInitFinish ? mUnityPlayer.injectEvent(event) : super.onKeyDown(keyCode, event); }
    @Override public boolean onTouchEvent(MotionEvent event)        { System.out.println("初始化 onTouchEvent"); return isInitFinish ? mUnityPlayer.injectEvent(event) : super.onTouchEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event){ System.out.println("初始化 onGenericMotionEvent"); return isInitFinish ? mUnityPlayer.injectEvent(event) : super.onGenericMotionEvent(event); }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Subclasses can override this to rewrite the Unity command line before onCreate stores it.
     */
    protected String updateUnityCommandLineArguments(String cmdLine)
    {
        return cmdLine;
    }
}
