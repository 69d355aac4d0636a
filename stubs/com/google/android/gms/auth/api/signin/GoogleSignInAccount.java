// Stands in for play-services-auth's GoogleSignInAccount: the account a sign-in result named.
// getEmail() is the name given and getDisplayName() the part before '@'.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String name;

    GoogleSignInAccount(String name) {
        this.name = name;
    }

    public String getEmail() {
        return name;
    }

    public String getDisplayName() {
        int at = name.indexOf('@');
        return at < 0 ? name : name.substring(0, at);
    }
}
