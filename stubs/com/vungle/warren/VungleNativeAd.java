// Stand-in for the Vungle ad SDK: a native ad, rendered as a plain view.
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleNativeAd {

    private final Context context;

    VungleNativeAd(Context context) {
        this.context = context;
    }

    public View renderNativeView() {
        return new View(context);
    }
}
