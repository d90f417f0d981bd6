/*
 * Exposes a React Native native module that loads and plays interstitial ads through the Vungle
 * SDK for one fixed placement, and reports each outcome to JavaScript through a promise. The calls
 * must come in order: the SDK must be initialized, then requestAd loads an ad, then showAd plays
 * it. Each callback settles its promise once with null on success, or rejects it with the SDK's
 * error message.
 */
package com.torvera.music_control;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class ControlsModule extends ReactContextBaseJavaModule {

    /**
     * getName returns this value, so JavaScript finds the module under this name, not under the
     * class name.
     */
    public static final String REACT_CLASS = "VungleInterstitial";
    private final String VUNGLE_APP_ID = "YOUR_VUNGLE_APP_ID";
    private final String VUNGLE_PLACEMENT_ID = "YOUR_VUNGLE_PLACEMENT_ID";

    public ControlsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Initializes the SDK with the application context only if it is not already initialized; the
     * callbacks ignore success and failure, so the result is seen only through
     * Vungle.isInitialized in requestAd.
     */
    private void initVungleAd() {
        if (!Vungle.isInitialized()) {
            Vungle.init(VUNGLE_APP_ID, this.getReactApplicationContext().getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(VungleException exception) {

                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {

                }
            });
        }
    }

    @ReactMethod
    public void requestAd(Promise promise) {
        // requestAd loads nothing and rejects until the SDK has been initialized.
        if (!Vungle.isInitialized()) {
            promise.reject("Error", "Vungle SDK is not initialized");
            return;
        }

        // Resolves with null once the placement has loaded, or rejects with the SDK's error
        // message.
        Vungle.loadAd(VUNGLE_PLACEMENT_ID, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                promise.resolve(null);
            }

            @Override
            public void onError(String id, VungleException cause) {
                promise.reject("Error", cause.getMessage());
            }
        });
    }

    @ReactMethod
    public void showAd(Promise promise) {
        // Playback starts only when canPlayAd reports an ad ready for this placement, so requestAd
        // must have loaded one first. The promise resolves with null when the ad ends and rejects
        // otherwise.
        if (Vungle.canPlayAd(VUNGLE_PLACEMENT_ID)) {
            // No ad configuration is passed, so the SDK plays with its own settings.
            Vungle.playAd(VUNGLE_PLACEMENT_ID, null, new PlayAdCallback() {
                @Override
                public void onAdStart(String placementId) {

                }

                @Override
                public void onAdEnd(String placementId) {

                }

                // Only this three-argument end callback settles the promise, and it drops the
                // completed and click flags, so JavaScript gets null whether or not the ad was
                // watched through.
                @Override
                public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
                    promise.resolve(null);
                }

                @Override
                public void onAdClick(String placementId) {

                }

                @Override
                public void onAdRewarded(String placementId) {

                }

                @Override
                public void onAdLeftApplication(String placementId) {

                }

                @Override
                public void onError(String placementId, VungleException exception) {
                    promise.reject("Error", exception.getMessage());
                }
            });
        } else {
            // The message names the placement that had no ad ready.
            promise.reject("Error", "No ad is loaded for " + VUNGLE_PLACEMENT_ID);
        }
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }
}
