/*
 * A React view group that loads one Vungle native ad and places its rendered view inside itself.
 * The size props store a pixel width and height, either scaled from dp or taken from an AdSize.
 * Setting the placement id starts a load, but only if the SDK is already initialised. When the
 * load succeeds, the native ad is rendered, measured and laid out at the stored size, added as a
 * child, and onAdLoaded is emitted. Every failure path emits onAdFailedToLoad with an {error:
 * {message}} map, tagged with this view's id.
 */
package com.torvera.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.facebook.react.views.view.ReactViewGroup;
import com.google.android.gms.ads.AdSize;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

class VungleReactAdView extends ReactViewGroup  {

    /**
     * Set by setAdUnitID and read when loadVungleAd runs.
     */
    String placementId;

    /**
     * Width and height are in pixels and are read only when the load callback runs. A size applied
     * after that does not resize a child that has already been added.
     */
    int width;
    int height;

    public VungleReactAdView(Context context) {
        super(context);
    }

    /**
     * If the SDK is not initialised, setting the placement does nothing and no event is sent.
     */
    private void initVungleAd() {
        if (Vungle.isInitialized()) {
            loadVungleAd();
        }
    }

    private void loadVungleAd() {
        Vungle.loadAd(placementId, new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {
                // A null config is passed. The only play callback that does anything is onError,
                // which reports as a load failure.
                VungleNativeAd nativeAd = Vungle.getNativeAd(id, null, new PlayAdCallback() {
                    @Override
                    public void onAdStart(String placementId) {

                    }

                    @Override
                    public void onAdEnd(String placementId) {

                    }

                    @Override
                    public void onAdEnd(String placementId, boolean wasSuccessfulView, boolean wasCallToActionClicked) {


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
                        // Uses the same {error: {message}} shape as the other failure paths, so
                        // one JS handler can read all of them.
                        WritableMap event = Arguments.createMap();
                        WritableMap error = Arguments.createMap();
                        error.putString("message", "message");
                        event.putMap("error", error);
                        sendEvent("onAdFailedToLoad", event);
                    }
                });

                // A null native ad is reported the same way as a load error.
                if (nativeAd != null) {
                    View nativeAdView = nativeAd.renderNativeView();
                    // Measured and laid out by hand at the exact stored size, because this child
                    // is added natively and has no layout node of its own. For example, 320 dp at
                    // density 2 gives 640 px.
                    nativeAdView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                    nativeAdView.layout(0,0, width, height);
                    addView(nativeAdView);

                    // The success event carries no payload.
                    sendEvent("onAdLoaded", null);
                } else {
                    WritableMap event = Arguments.createMap();
                    WritableMap error = Arguments.createMap();
                    error.putString("message", "message");
                    event.putMap("error", error);
                    sendEvent("onAdFailedToLoad", event);
                }

            }

            @Override
            public void onError(String id, VungleException cause) {
                Log.e("onError", "onError");
                WritableMap event = Arguments.createMap();
                WritableMap error = Arguments.createMap();
                // Only here does the message come from the SDK exception.
                error.putString("message", cause.getMessage());
                event.putMap("error", error);
                sendEvent("onAdFailedToLoad", event);
            }
        });
    }

    /**
     * The loadBanner command arrives here; loading itself starts from setAdUnitID.
     */
    public void loadBanner() {
        Log.e("onError", "onError");
    }

    public void setAdUnitID(String adUnitID) {
        // Stores the placement first, because initVungleAd loads it straight away.
        this.placementId = adUnitID;
        this.initVungleAd();
    }

    public void setAdWidth(int fromJS) {
        // dp to px, truncated toward zero: 50 dp at density 2.75 gives 137.5, which becomes 137.
        this.width = (int)(fromJS * getResources().getDisplayMetrics().density);
    }

    public void setAdHeight(int fromJS) {
        this.height = (int)(fromJS * getResources().getDisplayMetrics().density);
    }

    public void setAdSize(AdSize adSize) {
        // Overwrites any adWidth or adHeight set earlier, and those setters overwrite this one, so
        // whichever runs last wins.
        this.width = adSize.getWidthInPixels(getContext());
        this.height = adSize.getHeightInPixels(getContext());
    }

    public void setTestDevices(String[] testDevices) {
    }

    private void sendEvent(String name, @Nullable WritableMap event) {
        // The cast holds because the manager creates views with a ThemedReactContext, which is a
        // ReactContext. receiveEvent targets getId(), so the event reaches only this view's
        // handler props.
        ReactContext reactContext = (ReactContext)getContext();
        reactContext.getJSModule(RCTEventEmitter.class).receiveEvent(
            getId(),
            name,
            event);
    }
}
