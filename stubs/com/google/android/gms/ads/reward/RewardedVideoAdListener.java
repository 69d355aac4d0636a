// Stands in for Google Mobile Ads' RewardedVideoAdListener. The events go by the names the
// callers use: a() loaded, b() opened, c() started, d() closed, e() left the application.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {

    void a();

    void b();

    void c();

    void d();

    void e();

    void onRewarded(RewardItem reward);

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
