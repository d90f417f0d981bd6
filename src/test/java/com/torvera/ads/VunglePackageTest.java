/*
 * Tests the interstitial module and the banner view manager through VunglePackage, as React Native
 * would reach them, with Robolectric at xhdpi density (2 px per dp). Before each test, startHost
 * builds a fresh context and plugs in an emitter that records every event in sent. It then picks
 * the two parts by their exported names. The shared promise records each settlement in settled, so
 * a test checks both the order and the text of every resolve and reject.
 */
package com.torvera.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.torvera.music_control.ControlsModule;
import com.vungle.warren.Vungle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Drives the module and the view manager as React Native does, through VunglePackage. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class VunglePackageTest {

    /**
     * Each event a view sends, as "tag name payload", where the payload is null or the event's
     * map.
     */
    private final List<String> sent = new ArrayList<>();
    /**
     * Every resolve and reject of the shared promise, in the order they happened.
     */
    private final List<String> settled = new ArrayList<>();
    private final Promise promise = new Promise() {
        @Override
        public void resolve(Object value) {
            settled.add("resolve " + value);
        }

        @Override
        public void reject(String code, String message) {
            settled.add("reject " + code + " " + message);
        }
    };
    private ReactApplicationContext reactContext;
    private VungleInterstitialModule interstitial;
    private VungleBannerManager banner;

    @Before
    public void startHost() {
        reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        reactContext.setJSModule(RCTEventEmitter.class, (tag, name, event) ->
                sent.add(tag + " " + name + " " + (event == null ? null : event.toHashMap())));
        VunglePackage vunglePackage = new VunglePackage();
        for (NativeModule module : vunglePackage.createNativeModules(reactContext)) {
            if (module.getName().equals("VungleInterstitial")) {
                interstitial = (VungleInterstitialModule) module;
            }
        }
        for (ViewManager manager : vunglePackage.createViewManagers(reactContext)) {
            if (manager.getName().equals("VungleBanner")) {
                banner = (VungleBannerManager) manager;
            }
        }
    }

    /**
     * Props alternate name and value; the LinkedHashMap keeps their order, so updateProperties
     * applies them as written, for example placementId after the size.
     */
    private VungleReactAdView createBanner(int tag, Object... props) {
        VungleReactAdView view = banner.createView(tag, new ThemedReactContext(reactContext, reactContext));
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < props.length; i += 2) {
            map.put((String) props[i], props[i + 1]);
        }
        banner.updateProperties(view, map);
        return view;
    }

    /**
     * Expects exactly one child, the rendered ad, and compares the size as one "WxH" string so a
     * failure shows both numbers.
     */
    private void assertAdSize(VungleReactAdView view, int width, int height) {
        assertEquals(1, view.getChildCount());
        View ad = view.getChildAt(0);
        assertEquals(width + "x" + height, ad.getWidth() + "x" + ad.getHeight());
    }

    @Test
    public void interstitialLoadsAndPlaysAd() {
        // Success resolves with null, recorded as "resolve null"; the next assertion expects
        // DEFAULT-6265310 in the stub's loaded set.
        interstitial.requestAd(promise);
        assertEquals(Arrays.asList("resolve null"), settled);
        assertTrue(Vungle.canPlayAd("DEFAULT-6265310"));

        interstitial.showAd(promise);
        // The stub's playAd removes the placement from its loaded set, so canPlayAd turns false.
        assertFalse(Vungle.canPlayAd("DEFAULT-6265310"));
        assertEquals(Arrays.asList("resolve null", "resolve null"), settled);
    }

    @Test
    public void interstitialRejectsWhenNoAdCanLoadOrPlay() throws Exception {
        // With no active network, the stub's loadAd fails with "No active network", the first
        // expected rejection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(null);
        interstitial.requestAd(promise);
        interstitial.showAd(promise);
        new ControlsModule(reactContext).showAd(promise);
        // Clearing the stub's private static context makes isInitialized false, so later loads
        // fail with "Vungle SDK is not initialized" before the network is checked.
        Field sdkContext = Vungle.class.getDeclaredField("context");
        sdkContext.setAccessible(true);
        sdkContext.set(null, null);
        interstitial.requestAd(promise);
        new ControlsModule(reactContext).requestAd(promise);
        assertEquals(Arrays.asList("reject Error No active network",
                "reject Error No ad is loaded for DEFAULT-6265310",
                "reject Error No ad is loaded for YOUR_VUNGLE_PLACEMENT_ID",
                "reject Error Vungle SDK is not initialized",
                "reject Error Vungle SDK is not initialized"), settled);
    }

    @Test
    public void bannerRendersAdAtItsSize() {
        VungleReactAdView view = createBanner(7, "adWidth", 320, "adHeight", 50, "placementId", "BANNER-1");
        // 320x50 dp at density 2 gives 640x100 px; a single onAdLoaded event with no payload goes
        // to tag 7.
        assertAdSize(view, 640, 100);
        assertEquals(Arrays.asList("7 onAdLoaded null"), sent);
    }

    @Test
    public void adSizeNameGivesAdItsSize() {
        // largeBanner is 320x100 dp, so 640x200 px; an unknown name is expected to fall back to
        // 320x50 dp.
        assertAdSize(createBanner(1, "adSize", "largeBanner", "placementId", "BANNER-2"), 640, 200);
        assertAdSize(createBanner(2, "adSize", "unknown", "placementId", "BANNER-3"), 640, 100);
    }

    @Test
    public void emptyPlacementFailsToLoad() {
        // The stub's loadAd rejects an empty id as "Invalid placement id"; the view stays empty,
        // and the error reaches JS nested under error.message.
        VungleReactAdView view = createBanner(8, "adWidth", 320, "adHeight", 50, "placementId", "");
        assertEquals(0, view.getChildCount());
        assertEquals(Arrays.asList("8 onAdFailedToLoad {error={message=Invalid placement id}}"), sent);
    }

    @Test
    public void bannerTakesNoReactChildren() {
        VungleReactAdView view = createBanner(9);
        // The stub ViewGroupManager.addView would add the child, so this expects the banner
        // manager to refuse it with a RuntimeException.
        assertThrows(RuntimeException.class, () -> banner.addView(view, new View(reactContext), 0));
    }

    @Test
    public void eventsAndCommandAreExported() {
        // One banner that loads and one that fails give one event of each kind; each sent name
        // must map to a constant whose registrationName equals that name.
        createBanner(10, "placementId", "BANNER-4");
        VungleReactAdView view = createBanner(11, "placementId", "");
        Map<String, Object> exported = banner.getExportedCustomDirectEventTypeConstants();
        for (String event : sent) {
            String name = event.split(" ")[1];
            assertEquals(name, ((Map<?, ?>) exported.get(name)).get("registrationName"));
        }
        assertEquals(2, sent.size());

        // Counted first, so onError entries logged while the two banners were created don't count
        // toward the one new entry.
        int logged = ShadowLog.getLogsForTag("onError").size();
        banner.receiveCommand(view, banner.getCommandsMap().get("loadBanner"), null);
        assertEquals(logged + 1, ShadowLog.getLogsForTag("onError").size());
    }
}
