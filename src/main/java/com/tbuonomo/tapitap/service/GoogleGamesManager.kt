/*
 * Wraps Google Play Games sign-in, leaderboard display and score submission for one host activity.
 * initialize must run first, since the activity and sign-in client are lateinit and every other
 * method reads them. A sign-in ends in onConnected, whether it came from signInSilently or from
 * the sign-in activity's result passed through onActivityResult. onConnected creates the
 * leaderboards client that submitScore and showLeaderboards rely on. showLeaderboards starts the
 * sign-in activity instead when no account is signed in.
 */
package com.tbuonomo.tapitap.service

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.games.Games
import com.google.android.gms.games.LeaderboardsClient
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug
import org.jetbrains.anko.info

/**
 * Handles Google Play Games sign-in, leaderboards and score submission.
 */
class GoogleGamesManager : AnkoLogger {
    private lateinit var googleSignInClient: GoogleSignInClient
    private lateinit var activity: Activity
    /**
     * Stays null until onConnected() runs, so score submission and the leaderboard list do
     * nothing before that.
     */
    private var gamesClient: LeaderboardsClient? = null

    companion object {
        /**
         * onActivityResult handles a result only when its request code equals this value, so the
         * host activity should not reuse it for other requests.
         */
        private var signInRequestCode = 9001
        /**
         * onActivityResult never checks this code, so results from the leaderboard screen are
         * ignored.
         */
        private var leaderboardRequestCode = 5001
    }

    fun initialize(activity: Activity) {
        this.activity = activity

        // The email requested here is read in onConnected's debug log.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
            .requestEmail()
            .requestId()
            .build()

        googleSignInClient = GoogleSignIn.getClient(activity, gso)
    }

    /**
     * Tries to sign in without any UI. Starts the sign-in activity when a sign-in is required
     * and shows a dialog on network errors.
     */
    fun signInSilently() {
        info { "SignInSilently" }

        val task = googleSignInClient.silentSignIn()

        // Binding the listener to the activity scopes the callback to that activity's lifecycle.
        task?.addOnCompleteListener(activity, object : OnCompleteListener<GoogleSignInAccount> {
            override fun onComplete(task: Task<GoogleSignInAccount>) {
                if (task.isSuccessful) {
                    info { "signInSilently(): success" }
                    // A successful task carries the account, so the non-null assertion holds on
                    // this branch.
                    onConnected(task.result!!)
                } else {
                    info { "signInSilently(): failure " + task.exception }
                    val exception = task.exception
                    if (exception is ApiException) {
                        // Status codes other than these two show no UI and only reach
                        // onSignInFailed.
                        when (exception.statusCode) {
                            CommonStatusCodes.SIGN_IN_REQUIRED -> {
                                startSignInActivity()
                            }
                            CommonStatusCodes.NETWORK_ERROR -> {
                                AlertDialog.Builder(activity)
                                    .setMessage(R.string.network_error)
                                    .setNeutralButton(android.R.string.ok, null)
                                    .show()
                            }
                        }
                    }

                    // This runs on every failure, including right after the sign-in activity has
                    // been started.
                    onSignInFailed()
                }
            }
        })
    }

    fun isSignedIn(): Boolean {
        // This checks the cached account, not gamesClient, so it can return true while gamesClient
        // is still null, and showLeaderboards then does nothing.
        return GoogleSignIn.getLastSignedInAccount(activity) != null
    }


    /* Call Google Play Services API methods here. This method is called when we have successfully
     * connected to the Google Play Services APIs.
     */
    fun onConnected(googleSignInAccount: GoogleSignInAccount) {
        debug("onConnected(): connected to Google APIs " + googleSignInAccount.displayName + " " + googleSignInAccount.email)
        // Each call replaces the previous leaderboards client with one bound to the given account.
        gamesClient = Games.getLeaderboardsClient(activity, googleSignInAccount)

        Games.getGamesClient(activity, googleSignInAccount)
            .let {
                // Games popups attach to the activity's content root and appear at its top edge.
                it.setViewForPopups(activity.findViewById<View>(android.R.id.content))
                it.setGravityForPopups(Gravity.TOP)
            }
    }

    /* Called when signing in to Google Play Games fails. */
    fun onSignInFailed() {
        // could not sign in.
    }

    fun submitScore(level: Difficulty, score: Int) {
        info { "submit score : $score" }
        // The difficulty's leaderboardId is a string resource resolved to the leaderboard id. The
        // Int score is widened to Long, and the call is skipped when no client exists yet.
        gamesClient?.submitScore(activity.getString(level.leaderboardId), score.toLong())
    }

    private fun startSignInActivity() {
        // The result returns through the host activity to onActivityResult under
        // signInRequestCode.
        activity.startActivityForResult(googleSignInClient.signInIntent, signInRequestCode)
    }

    private fun showErrorDialog(e: Exception, action: String) {
        // Exceptions that are not ApiException report status code 0.
        val errorCode = if (e is ApiException)
            e.statusCode
        else 0

        // The format string receives the action text, the status code and the exception's text, in
        // that order.
        val errorDetails = activity.getString(R.string.status_exception_error, action, errorCode, e.toString())

        AlertDialog.Builder(activity)
                .setMessage(errorDetails)
                .setNeutralButton(android.R.string.ok, null)
                .show()
    }


    fun showLeaderboards() {
        if(!isSignedIn()) {
            startSignInActivity()
        } else {
            // A null gamesClient skips the whole chain, so neither the screen nor the error dialog
            // appears.
            gamesClient?.allLeaderboardsIntent
                ?.addOnSuccessListener(object : OnSuccessListener<Intent> {
                    override fun onSuccess(intent: Intent?) {
                        activity.startActivityForResult(intent, leaderboardRequestCode)
                    }
                })
                ?.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        showErrorDialog(e, activity.getString(R.string.leaderboards_exception))
                    }
                })
        }
    }

    /**
     * The host activity must forward its own onActivityResult here, or sign-ins made through the
     * sign-in activity never reach onConnected.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == signInRequestCode) {
            val result = GoogleSignIn.getSignedInAccountFromIntent(data)

            try {
                // getResult throws ApiException when the intent holds no signed-in account, and
                // resultCode is not consulted.
                val account = result.getResult(ApiException::class.java)!!
                onConnected(account)
            } catch (error: ApiException) {
                error.printStackTrace()
                onSignInFailed()
            }
        }
    }
}
