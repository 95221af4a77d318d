/*
 * Checks the ad helpers after a start with stored consent: SDK start, banner size, place and
 * visibility, closing and reloading, retry after a failed load, and the interstitial. Ad loads
 * answer through posts to the main looper, so tests call idle() before looking at views, and
 * messages to the game are read back from the "Unity" log. top() takes the content frame's last
 * child as the newest ad, with the player at index zero.
 */
package com.zenbevio.androidplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.elrevel.RomanticGlobalTravel.vivo.UnityPlayerActivity;
import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The ad jobs as the game's scripts reach them, through UnityPlayerActivity.Instance._ad. */
@RunWith(RobolectricTestRunner.class)
public class ADManagerTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ViewGroup content;
    private ADManager ad;

    @Before public void startWithConsent() {
        app.getSharedPreferences("onClick", Context.MODE_PRIVATE).edit().putString("Pass", "true").apply();
        // With the flag already stored, setup builds the player and ADManager at once; ad views
        // are added to this content frame.
        content = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get().findViewById(android.R.id.content);
        ad = UnityPlayerActivity.Instance._ad;
        // Runs the banner load posted during setup, so every test begins with a banner on top.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> gameMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The view added last on top of the player, or null when only the player is there. */
    private View top() {
        return content.getChildCount() > 1 ? content.getChildAt(content.getChildCount() - 1) : null;
    }

    @Test public void sdkStartSetsUpImageLoaderAndSdk() {
        // Exactly one "ImageLoader" line means the image loader was set up once during the start.
        assertEquals(1, ShadowLog.getLogsForTag("ImageLoader").size());
        // The first SDKInit message must be the text "suceess", spelled as the callback method is.
        assertEquals("suceess", ShadowLog.getLogsForTag("SDKInit").get(0).msg);
    }

    @Test public void bannerIsSizedFromScreenAndShownAtBottomCentre() {
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) top().getLayoutParams();
        assertEquals(screen.widthPixels, params.width);
        // Portrait height is the width divided by 6.4, e.g. a 480 px wide screen gives 75 px.
        assertEquals(Math.round(screen.widthPixels / 6.4f), params.height);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        // The game learns the height through a message whose argument is the pixel count.
        assertTrue(gameMessages().contains("UnitySendMessage MyADManager getBannerHeight " + params.height));
        ad._banner.IsBannerReady();
        // The argument is empty, so the message ends in a space.
        assertTrue(gameMessages().contains("UnitySendMessage MyADManager ShowBanner "));
    }

    @Config(qualifiers = "land")
    @Test public void landscapeBannerIsNarrower() {
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        // Landscape width is the screen width divided by 2.5, e.g. 800 px gives 320 px.
        assertEquals(Math.round(screenWidth / 2.5f), top().getLayoutParams().width);
    }

    @Test public void visibilityAskedBeforeReadyIsApplied() {
        // A new banner starts hidden.
        assertEquals(View.GONE, top().getVisibility());
        // removeBanner leaves a new load pending, so setVisible(true) arrives before any banner is
        // ready, and the banner shown after idle must carry it.
        ad._banner.removeBanner();
        ad._banner.setVisible(true);
        idle();
        View banner = top();
        assertEquals(View.VISIBLE, banner.getVisibility());
        ad._banner.setVisible(false);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test public void closingBannerTellsGameRemovesItAndLoadsAnother() {
        VivoNativeExpressView banner = (VivoNativeExpressView) top();
        // Clicking the ad view's close control fires the listener's onAdClose.
        banner.close.performClick();
        assertTrue(gameMessages().contains("UnitySendMessage MyADManager CloseBanner "));
        // The old banner goes at once; its replacement comes only after idle and must be a
        // different view.
        assertNull(top());
        idle();
        assertTrue(top() instanceof VivoNativeExpressView && top() != banner);
    }

    @Test public void failedBannerLoadRetriesAfterEightSeconds() throws InterruptedException {
        // An empty media id makes this start fail, so the SDK counts as not started and the next
        // banner load fails.
        VivoAdManager.getInstance().init(null, "", new VInitCallback() {
            @Override public void suceess() { }
            @Override public void failed(VivoAdError error) { }
        });
        ad._banner.removeBanner();
        idle();
        assertNull(top());
        // Starting the SDK again before the retry fires lets the retried load succeed.
        ad._init.initSDK();
        // Waits in real time past the eight-second retry; idle then runs whatever the retry posted
        // to the main looper.
        Thread.sleep(8500);
        idle();
        assertTrue(top() instanceof VivoNativeExpressView);
    }

    @Config(qualifiers = "xhdpi")
    @Test public void interstitialShowsOnceASecondAndClosingRemovesIt() {
        ad._interstial.showInterstial();
        // The second call comes within the same second, so it must not add a second ad.
        ad._interstial.showInterstial();
        idle();
        // Player, banner, a layer whose height fills the frame, and the ad view on top.
        assertEquals(4, content.getChildCount());
        VivoNativeExpressView adView = (VivoNativeExpressView) top();
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) adView.getLayoutParams()).gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, content.getChildAt(2).getLayoutParams().height);
        adView.close.performClick();
        // Closing removes both the filling layer and the ad, leaving player and banner.
        assertEquals(2, content.getChildCount());
        // Under xhdpi the density is 2, so 10 dp become 20 px.
        assertEquals(20, ADInterstialManager.dp2px(10));
    }
}
