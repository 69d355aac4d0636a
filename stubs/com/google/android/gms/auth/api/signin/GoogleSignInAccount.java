// Stands in for play-services-auth's GoogleSignInAccount: the account a sign-in result named.
// c() is its email (the name given) and d() its display name (the part before '@'), the names
// the callers use.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInAccount {

    private final String name;

    GoogleSignInAccount(String name) {
        this.name = name;
    }

    public String c() {
        return name;
    }

    public String d() {
        int at = name.indexOf('@');
        return at < 0 ? name : name.substring(0, at);
    }
}
