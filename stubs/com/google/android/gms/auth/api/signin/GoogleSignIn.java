// Stands in for play-services-auth's GoogleSignIn, a sign-in service. Nobody is signed in at
// first. The result data of the sign-in screen names its account in the String extra "account"
// (e.g. "player@example.com"): getSignedInAccountFromIntent then succeeds with that account,
// which getLastSignedInAccount gives from then on, for the rest of the process; with no such
// extra (or no data) it fails with an ApiException of CANCELED. The account is kept with the
// application it was signed in under: a client asked for by another application (a new process,
// or a new Robolectric test) starts with nobody signed in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private static final String TAG = "GoogleSignIn";
    private static final String EXTRA_ACCOUNT = "account";

    private static Context application;
    private static GoogleSignInAccount signedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        synchronized (GoogleSignIn.class) {
            if (context.getApplicationContext() != application) {
                application = context.getApplicationContext();
                signedInAccount = null;
            }
        }
        Log.d(TAG, "client for " + options);
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return signedInAccount();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT);
        if (name == null || name.isEmpty()) {
            Log.i(TAG, "sign-in result names no account");
            return Tasks.forException(new ApiException(
                    new Status(CommonStatusCodes.CANCELED, "the sign-in result names no account")));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(name);
        synchronized (GoogleSignIn.class) {
            signedInAccount = account;
        }
        Log.i(TAG, "signed in " + name);
        return Tasks.forResult(account);
    }

    static synchronized GoogleSignInAccount signedInAccount() {
        return signedInAccount;
    }
}
