// Stand-in for the Vungle ad SDK: no ad server; a placement holds a loaded ad until it is played.
package com.vungle.warren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle {

    private static Context context;
    private static final Set<String> loadedAds = new HashSet<>();

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        // Stores the context and succeeds at once, ignoring appId, while the real SDK initializes
        // asynchronously and can report onError.
        Vungle.context = context;
        callback.onSuccess();
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /**
     * Reports synchronously on the caller's thread with no server request, unlike the real SDK's
     * asynchronous load.
     */
    public static void loadAd(String placementId, LoadAdCallback callback) {
        String error = null;
        if (!isInitialized()) {
            error = "Vungle SDK is not initialized";
        } else if (placementId == null || placementId.isEmpty()) {
            error = "Invalid placement id";
        } else {
            NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                error = "No active network";
            }
        }
        if (error != null) {
            callback.onError(placementId, new VungleException(error));
            return;
        }
        loadedAds.add(placementId);
        callback.onAdLoad(placementId);
    }

    public static boolean canPlayAd(String placementId) {
        return loadedAds.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (!loadedAds.remove(placementId)) {
            callback.onError(placementId, new VungleException("No ad loaded for " + placementId));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdEnd(placementId, true, false);
    }

    public static VungleNativeAd getNativeAd(String placementId, AdConfig config, PlayAdCallback callback) {
        return loadedAds.remove(placementId) ? new VungleNativeAd(context) : null;
    }
}
