// Stands in for Play Games' GamesClient: where and with which gravity game popups would show.
// No popup ever shows here.
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public final class GamesClient {

    private static final String TAG = "GamesClient";

    GamesClient() {
    }

    public void setViewForPopups(View view) {
        Log.d(TAG, "popups over " + view);
    }

    public void setGravityForPopups(int gravity) {
        Log.d(TAG, "popup gravity " + gravity);
    }
}
