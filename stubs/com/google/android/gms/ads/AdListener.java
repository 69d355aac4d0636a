// Stands in for Google Mobile Ads' AdListener: every event does nothing unless overridden.
// The events go by the names the callers use: a() loaded, b() opened, c() clicked, d() closed,
// e() left the application, f() impression. This stand-in only ever sends a() and d().
package com.google.android.gms.ads;

public abstract class AdListener {

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
