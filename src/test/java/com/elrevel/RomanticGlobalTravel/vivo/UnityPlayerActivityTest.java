/*
 * Checks how UnityPlayerActivity starts and lives: whether the consent screen or the player comes
 * first, what agree and decline do, and which lifecycle and input calls reach the player.
 * UnityPlayer here logs each call under the tag "Unity", so engineCalls reads the order of calls
 * back from ShadowLog, and helpers clear that log before the part under test. Robolectric gives
 * each test a fresh application, so the "onClick" preferences hold no consent unless
 * startWithConsent writes it.
 */
package com.elrevel.RomanticGlobalTravel.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.zenbevio.androidplugin.YinSiActivity;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own activity;
     * controller.get() returns the activity the helpers started.
     */
    private final ActivityController<UnityPlayerActivity> controller = Robolectric.buildActivity(UnityPlayerActivity.class);

    private static SharedPreferences consent() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("onClick", Context.MODE_PRIVATE);
    }

    /** What reached the engine since the last clear, a word a call. */
    private static List<String> engineCalls() {
        // Keeps the first word of each message, e.g. "windowFocusChanged false" becomes
        // "windowFocusChanged".
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg.split(" ")[0]).collect(Collectors.toList());
    }

    private YinSiActivity freshStart() {
        // Robolectric only records started activities without running them, so the consent screen
        // is built here from that very intent.
        Intent next = shadowOf(controller.setup().get()).getNextStartedActivity();
        assertEquals(YinSiActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(YinSiActivity.class, next).setup().get();
    }

    private UnityPlayerActivity startWithConsent() {
        // Written before setup so that onCreate finds the flag; the log is cleared afterwards so
        // that the start's own calls are not counted.
        consent().edit().putString("Pass", "true").apply();
        UnityPlayerActivity activity = controller.setup().get();
        ShadowLog.clear();
        return activity;
    }

    private void assertPlayerIsContent(UnityPlayerActivity activity) {
        // The same instance, not just any UnityPlayer: the player must be the first child of the
        // content frame.
        assertSame(activity.mUnityPlayer, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test public void freshStartOpensConsentScreenWithoutPlayer() {
        freshStart();
        // Behind the consent screen neither the player nor the ad helpers exist yet.
        assertNull(controller.get().mUnityPlayer);
        assertNull(controller.get()._ad);
    }

    @Test public void agreeStoresFlagAndPutsPlayerInAsContent() {
        YinSiActivity yinSi = freshStart();
        // performClick runs agree() at once, which builds the player in the waiting activity
        // reached through UnityPlayerActivity.Instance.
        yinSi.findViewById(R.id.yinsi_agree).performClick();
        assertEquals("true", consent().getString("Pass", ""));
        assertPlayerIsContent(controller.get());
        assertTrue(yinSi.isFinishing());
    }

    @Test public void declineStoresNothingAndClosesBoth() {
        YinSiActivity yinSi = freshStart();
        yinSi.findViewById(R.id.yinsi_decline).performClick();
        // contains, not getString, so that any stored value at all would fail the check.
        assertFalse(consent().contains("Pass"));
        assertTrue(yinSi.isFinishing());
        assertTrue(controller.get().isFinishing());
    }

    @Test public void storedConsentMakesPlayerAtOnce() {
        UnityPlayerActivity activity = startWithConsent();
        // Null means no consent screen was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertPlayerIsContent(activity);
        assertTrue(activity.mUnityPlayer.hasFocus());
        assertNotNull(activity._ad);
    }

    private void runLifecycle() {
        UnityPlayerActivity activity = controller.get();
        Configuration turned = new Configuration(activity.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.pause().resume().windowFocusChanged(false).configurationChange(turned);
        activity.onLowMemory();
        // Moderate, then critical: the expected calls hold only two lowMemory, one from
        // onLowMemory and one from these two trims together, so only one of these levels is passed
        // on.
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // stop reaches the player not at all: the expected calls go from the second pause straight
        // to destroy.
        controller.newIntent(new Intent()).pause().stop().destroy();
    }

    @Test public void lifecycleReachesPlayerOnlyOnceItExists() {
        freshStart();
        // Cleared after freshStart so that only what follows is checked; with mUnityPlayer still
        // null nothing may be logged.
        ShadowLog.clear();
        sendInput(controller.get());
        runLifecycle();
        assertEquals(List.of(), engineCalls());
    }

    @Test public void lifecycleIsForwardedToPlayer() {
        startWithConsent();
        runLifecycle();
        // Controller chain gives pause, resume, focus and configuration; then one lowMemory each
        // from onLowMemory and the trims; then newIntent, pause and destroy.
        assertEquals(Arrays.asList("pause", "resume", "windowFocusChanged", "configurationChanged", "lowMemory",
                "lowMemory", "newIntent", "pause", "destroy"), engineCalls());
    }

    private static void sendInput(UnityPlayerActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        // This constructor makes an ACTION_MULTIPLE event carrying the characters "ab".
        activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0));
        // One touch goes through both the touch and the generic motion paths, so five events are
        // injected in all: three keys and the touch twice.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.dispatchTouchEvent(touch);
        activity.dispatchGenericMotionEvent(touch);
    }

    @Test public void inputIsInjectedIntoPlayer() {
        sendInput(startWithConsent());
        assertEquals(List.of("injectEvent", "injectEvent", "injectEvent", "injectEvent", "injectEvent"), engineCalls());
    }

    @Test public void unloadedMovesTaskBackAndQuittedEndsProcess() {
        UnityPlayerActivity activity = startWithConsent();
        // The engine's two lifecycle callbacks are called directly, as the engine would call them.
        activity.onUnityPlayerUnloaded();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        activity.onUnityPlayerQuitted();
        // ShadowProcess records killProcess for this pid instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
