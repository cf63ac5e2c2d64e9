// Stand-in for Google's ad SDK (no reachable registry serves it): a listener that does nothing by
// default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
