// Stands in for Google Mobile Ads' RewardedVideoAd: it counts as loaded once loadAd is called
// (its listener hears a(), loaded); show() plays nothing, hands the listener a reward and then
// d() (closed). a(context) pauses it and b(context) resumes it, the names the callers use.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final String TAG = "RewardedVideoAd";

    private RewardedVideoAdListener listener;
    private String adUnitId;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        loaded = true;
        Log.i(TAG, "loaded " + adUnitId);
        if (listener != null) {
            listener.a();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        Log.i(TAG, "shown " + adUnitId);
        RewardedVideoAdListener current = listener;
        if (current != null) {
            current.onRewarded(new RewardItem("reward", 1));
            current.d();
        }
    }

    public void a(Context context) {
        Log.d(TAG, "pause");
    }

    public void b(Context context) {
        Log.d(TAG, "resume");
    }
}
