/*
 * Gives JS a promise-based way to load and then show a full-screen Vungle ad for one fixed
 * placement. Creating the module starts SDK initialisation, unless the SDK is already initialised.
 * requestAd loads the placement, and showAd plays it muted only if an ad is cached. So JS has to
 * wait for requestAd to resolve before calling showAd, or showAd rejects.
 */
package com.torvera.ads;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.vungle.warren.AdConfig;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleInterstitialModule extends ReactContextBaseJavaModule {

    /**
     * App id passed to Vungle.init.
     */
    private final String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
    /**
     * The one placement used by both requestAd and showAd.
     */
    private final String VUNGLE_PLACEMENT_ID = "DEFAULT-6265310";

    public static final String REACT_CLASS = "VungleInterstitial";

    public VungleInterstitialModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // Initialisation starts as soon as React creates the module, before JS makes any call.
        initVungleAd();
    }

    private void initVungleAd() {
        // Returns early so that a second module instance, such as one created after a JS reload,
        // does not initialise the SDK again.
        if (Vungle.isInitialized()) {
            return;
        }
        // Passes the application context rather than the React context.
        Vungle.init(VUNGLE_APP_ID, getReactApplicationContext().getApplicationContext(), new InitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(VungleException exception) {
                // An init failure is only logged. No promise tracks it, so JS finds out later when
                // requestAd rejects with "not initialized".
                Log.e("onError", exception.getMessage());
            }

            @Override
            public void onAutoCacheAdAvailable(String placementId) {

            }
        });

    }

    @ReactMethod
    public void requestAd(final Promise promise) {
        // Rejects at once rather than waiting for initialisation to finish.
        if (!Vungle.isInitialized()) {
            promise.reject("Error", "Vungle SDK is not initialized");
            return;
        }
        Vungle.loadAd(VUNGLE_PLACEMENT_ID, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                // Resolves with no value; the caller follows up with showAd.
                promise.resolve(null);
            }

            @Override
            public void onError(String id, VungleException exception) {
                promise.reject("Error", exception.getMessage());
            }
        });
    }

    @ReactMethod
    public void showAd(final Promise promise) {
        final AdConfig config = new AdConfig();
        // Every ad shown through this module plays muted.
        config.setMuted(true);
        // Plays only when an ad is already cached for the placement and resolves with no value when
        // it ends; otherwise nothing is shown and the promise rejects.
        if (Vungle.canPlayAd(VUNGLE_PLACEMENT_ID)) {
            Vungle.playAd(VUNGLE_PLACEMENT_ID, config, new PlayAdCallback() {
                @Override
                public void onAdStart(String id) {

                }

                @Override
                public void onAdEnd(String id) {

                }

                @Override
                public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                    // Only the three-argument onAdEnd settles the promise. The completed and click
                    // flags are dropped, so JS gets the same result whether or not the ad was
                    // watched to the end.
                    promise.resolve(null);
                }

                @Override
                public void onAdClick(String id) {

                }

                @Override
                public void onAdRewarded(String id) {

                }

                @Override
                public void onAdLeftApplication(String id) {

                }

                @Override
                public void onError(String id, VungleException exception) {
                    // A playback error rejects with the SDK's message, after canPlayAd has already
                    // passed.
                    promise.reject("Error", exception.getMessage());
                }
            });
        } else {
            promise.reject("Error", "No ad is loaded for " + VUNGLE_PLACEMENT_ID);
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
