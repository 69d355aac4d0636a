// Stands in for play-services-auth's GoogleSignInOptions and its Builder: which account data a
// sign-in asks for. g is the Play Games sign-in, the name the callers use.
package com.google.android.gms.auth.api.signin;

public final class GoogleSignInOptions {

    public static final GoogleSignInOptions g = new GoogleSignInOptions(false, false);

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
