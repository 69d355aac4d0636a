// Stands in for Google Mobile Ads' RewardItem: the reward a rewarded video ad hands out.
package com.google.android.gms.ads.reward;

public final class RewardItem {

    private final String type;
    private final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return "RewardItem(" + type + ", " + amount + ")";
    }
}
