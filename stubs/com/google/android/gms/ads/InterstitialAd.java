// Stand-in for the interstitial ad of the ad network, which can't be reached here: it loads
// nothing and only logs that it was asked to load. Only the members that the app calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private final Context context;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Unlike the library's loadAd(AdRequest), this takes no request argument.
     */
    public void loadAd() {
        Log.d("InterstitialAd", "asked to load an interstitial for " + context.getClass().getSimpleName());
    }
}
