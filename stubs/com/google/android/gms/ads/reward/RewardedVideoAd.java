// Stands in for Google Mobile Ads' RewardedVideoAd: it counts as loaded once loadAd is called
// (its listener hears onRewardedVideoAdLoaded()); show() plays nothing, hands the listener a
// reward and then onRewardedVideoAdClosed().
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
            listener.onRewardedVideoAdLoaded();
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
            current.onRewardedVideoAdClosed();
        }
    }

    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void resume(Context context) {
        Log.d(TAG, "resume");
    }
}
