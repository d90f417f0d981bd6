/*
 * Runs the interstitial module and the banner manager once as JS would, under Robolectric at
 * xhdpi, and prints every step instead of asserting. The fake emitter prints each event a view
 * sends, and one Promise prints each settlement. Banners get consecutive tags from 1 and receive
 * their props through the stub host's updateProperties, then their first child is printed with its
 * pixel size.
 */
package com.torvera.ads;

import android.view.View;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.vungle.warren.Vungle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The README's example (mvn -B test -Dtest=Example): does React Native's part on an xhdpi screen,
 * as JS would call it, and prints what each call did.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class Example {

    @Test
    public void run() {
        ReactApplicationContext reactContext = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Set this before any banner exists: views made with a ThemedReactContext fetch the
        // emitter from this application context.
        reactContext.setJSModule(RCTEventEmitter.class, (tag, name, event) -> System.out.println(
                "  JS got " + name + " on view " + tag + ": " + (event == null ? null : event.toHashMap())));
        VunglePackage vunglePackage = new VunglePackage();
        // get(0) works because VunglePackage lists a single module and a single view manager.
        VungleInterstitialModule interstitial =
                (VungleInterstitialModule) vunglePackage.createNativeModules(reactContext).get(0);
        VungleBannerManager banner = (VungleBannerManager) vunglePackage.createViewManagers(reactContext).get(0);
        Promise promise = new Promise() {
            @Override
            public void resolve(Object value) {
                System.out.println("  promise resolved with " + value);
            }

            @Override
            public void reject(String code, String message) {
                System.out.println("  promise rejected: " + code + ", " + message);
            }
        };

        System.out.println(interstitial.getName() + ".requestAd()");
        interstitial.requestAd(promise);
        System.out.println(interstitial.getName() + ".showAd()");
        interstitial.showAd(promise);
        // Prints whether the placement is still in the stub Vungle's set of loaded ads after
        // showAd.
        System.out.println("  an ad is left to play: " + Vungle.canPlayAd("DEFAULT-6265310"));

        // Flat name/value pairs, one row per banner: a size in dp, a named size, and an empty
        // placement id.
        Object[][] banners = {
                {"adWidth", 320, "adHeight", 50, "placementId", "BANNER-TOP"},
                {"adSize", "mediumRectangle", "placementId", "BANNER-MIDDLE"},
                {"placementId", ""}};
        ThemedReactContext themedContext = new ThemedReactContext(reactContext, reactContext);
        for (int tag = 1; tag <= banners.length; tag++) {
            Map<String, Object> props = new LinkedHashMap<>();
            for (int i = 0; i < banners[tag - 1].length; i += 2) {
                props.put((String) banners[tag - 1][i], banners[tag - 1][i + 1]);
            }
            System.out.println(banner.getName() + " " + tag + " " + props);
            VungleReactAdView view = banner.createView(tag, themedContext);
            banner.updateProperties(view, props);
            // At xhdpi's density of 2, 320x50 dp shows as 640x100 px; getChildAt gives null when
            // the view holds no child.
            View ad = view.getChildAt(0);
            System.out.println("  holds " + (ad == null ? "no ad" : "an ad of " + ad.getWidth() + "x" + ad.getHeight() + " px"));
        }
    }
}
