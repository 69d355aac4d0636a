// Stands in for play-services-auth's GoogleSignInOptions and its Builder: which account data a
// sign-in asks for. DEFAULT_GAMES_SIGN_IN is the Play Games sign-in.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    /**
     * Here it holds two false flags and no scope, unlike play-services-auth, where it asks for the
     * Play Games scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(false, false);

    private final boolean email;
    private final boolean id;

    private GoogleSignInOptions(boolean email, boolean id) {
        this.email = email;
        this.id = id;
    }

    @Override
    public String toString() {
        return "GoogleSignInOptions(email=" + email + ", id=" + id + ")";
    }

    public static final class Builder {
        private boolean email;
        private boolean id;

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
            this.id = options.id;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, id);
        }
    }
}
