/*
 * Exposes the Vungle ad view to React Native as the native component "VungleBanner". Props set
 * from JS are passed to setters on each VungleReactAdView: width and height arrive in dp, and a
 * size name is first turned into an ads-SDK AdSize. The six event names are exported as direct
 * events, so the view's emitted events reach JS handler props of the same name. The single command
 * "loadBanner" is mapped to an integer id, and receiveCommand turns that id back into a call on
 * the view.
 */
package com.torvera.ads;

import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableNativeArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Map;

public class VungleBannerManager extends ViewGroupManager<VungleReactAdView> {

    public static final String REACT_CLASS = "VungleBanner";

    /** Property names */
    public static final String PROP_AD_SIZE = "adSize";
    /**
     * Setting this prop makes the view store the placement and start loading straight away.
     */
    public static final String PROP_AD_UNIT_ID = "placementId";
    /**
     * Width and height are given in dp; the view multiplies them by screen density.
     */
    public static final String PROP_AD_HEIGHT = "adHeight";
    public static final String PROP_AD_WIDTH = "adWidth";
    public static final String PROP_TEST_DEVICES = "testDevices";

    /**
     * Must equal the value paired with "loadBanner" in getCommandsMap, because receiveCommand
     * switches on this id.
     */
    public static final int COMMAND_LOAD_BANNER = 1;

    /** Events */
    public static final String EVENT_SIZE_CHANGE = "onSizeChange";
    public static final String EVENT_AD_LOADED = "onAdLoaded";
    public static final String EVENT_AD_FAILED_TO_LOAD = "onAdFailedToLoad";
    public static final String EVENT_AD_OPENED = "onAdOpened";
    public static final String EVENT_AD_CLOSED = "onAdClosed";
    public static final String EVENT_AD_LEFT_APPLICATION = "onAdLeftApplication";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected VungleReactAdView createViewInstance(ThemedReactContext reactContext) {
        return new VungleReactAdView(reactContext);
    }

    @Override
    public void addView(VungleReactAdView parent, View child, int index) {
        // Only children declared in JS reach this method. The view attaches its rendered ad
        // through its own ViewGroup addView, which does not pass through the manager.
        throw new RuntimeException("RNAdMobBannerView cannot have subviews");
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        String[] events = {
                EVENT_SIZE_CHANGE,
                EVENT_AD_LOADED,
                EVENT_AD_FAILED_TO_LOAD,
                EVENT_AD_OPENED,
                EVENT_AD_CLOSED,
                EVENT_AD_LEFT_APPLICATION
        };
        // Each event is registered under its own name, so an event sent as "onAdLoaded" is
        // delivered to the JS prop onAdLoaded.
        for (String event : events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }

        return builder.build();
    }

    @ReactProp(name = PROP_AD_WIDTH)
    public void setPropAdWidth(final VungleReactAdView view, int width) {
        view.setAdWidth(width);
    }

    @ReactProp(name = PROP_AD_HEIGHT)
    public void setPropAdHeight(final VungleReactAdView view, int height) {
        view.setAdHeight(height);
    }

    @ReactProp(name = PROP_AD_SIZE)
    public void setPropAdSize(final VungleReactAdView view, String size) {
        view.setAdSize(getAdSizeFromString(size));
    }

    @ReactProp(name = PROP_AD_UNIT_ID)
    public void setPropAdUnitID(final VungleReactAdView view, String adUnitID) {
        view.setAdUnitID(adUnitID);
    }

    @ReactProp(name = PROP_TEST_DEVICES)
    public void setPropTestDevices(final VungleReactAdView view, ReadableArray devices) {
        // The cast gives access to toArrayList. Every element must be a String, or copying into
        // the String[] throws ArrayStoreException.
        ArrayList<Object> list = ((ReadableNativeArray) devices).toArrayList();
        view.setTestDevices(list.toArray(new String[list.size()]));
    }

    /**
     * Maps our enums to the SDK's AdSize object
     */
    private AdSize getAdSizeFromString(String adSize) {
        // A null size name throws NullPointerException, because Java switches on a String by
        // calling hashCode. Unknown names fall back to BANNER.
        switch (adSize) {
            case "banner":
                return AdSize.BANNER;
            case "largeBanner":
                return AdSize.LARGE_BANNER;
            case "mediumRectangle":
                return AdSize.MEDIUM_RECTANGLE;
            case "fullBanner":
                return AdSize.FULL_BANNER;
            case "leaderBoard":
                return AdSize.LEADERBOARD;
            // All three smart-banner names give the same SMART_BANNER, so orientation is not
            // distinguished here.
            case "smartBannerPortrait":
                return AdSize.SMART_BANNER;
            case "smartBannerLandscape":
                return AdSize.SMART_BANNER;
            case "smartBanner":
                return AdSize.SMART_BANNER;
            default:
                return AdSize.BANNER;
        }
    }

    @Nullable
    @Override
    public Map<String,Integer> getCommandsMap() {
        // JS sends the command name "loadBanner", and React Native turns it into id 1.
        return MapBuilder.of(
                "loadBanner",
                COMMAND_LOAD_BANNER);
    }

    @Override
    public void receiveCommand(
            VungleReactAdView root,
            int commandId,
            @javax.annotation.Nullable ReadableArray args) {
        // Any other id is ignored, and args are never read.
        switch (commandId) {
            case COMMAND_LOAD_BANNER:
                root.loadBanner();
                break;
        }
    }
}
