// Stands in for Crashlytics, the crash-report kit that Fabric.with starts: it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
