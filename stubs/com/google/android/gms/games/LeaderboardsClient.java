// Stands in for Play Games' LeaderboardsClient, a game's server: submitScore logs the leaderboard
// id and the score (tag "LeaderboardsClient"); getAllLeaderboardsIntent() succeeds with an intent
// with action "com.google.android.gms.games.VIEW_LEADERBOARDS" for the leaderboards screen.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class LeaderboardsClient {

    private static final String TAG = "LeaderboardsClient";
    private static final String ACTION_VIEW_LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";

    private final GoogleSignInAccount account;

    LeaderboardsClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public void submitScore(String leaderboardId, long score) {
        Log.i(TAG, "submitScore " + leaderboardId + " " + score + " by " + account.getEmail());
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent(ACTION_VIEW_LEADERBOARDS));
    }
}
