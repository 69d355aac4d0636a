// Stands in for Firebase Remote Config, a server's client. setDefaults reads the given XML
// resource (<defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>) and
// getLong answers from it, logging each value read (tag "FirebaseRemoteConfig"). There is no
// server here: fetch gives a Task that fails, and activateFetched() activates nothing.
// getInstance() takes no context: it uses the application context that FirebaseInitProvider,
// declared in the manifest, kept when the system created it (one instance per application).
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.provider.FirebaseInitProvider;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {

    private static final String TAG = "FirebaseRemoteConfig";

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final Map<String, String> defaults = new LinkedHashMap<>();
    private FirebaseRemoteConfigSettings configSettings =
            new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Context context = FirebaseInitProvider.getApplicationContextOrNull();
        if (context == null) {
            throw new IllegalStateException("FirebaseInitProvider has not run: it must be"
                    + " declared in the manifest and created before FirebaseRemoteConfig is used");
        }
        if (instance == null || instance.context != context) {
            instance = new FirebaseRemoteConfig(context);
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    public void setDefaults(int xmlResId) {
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                    key = parser.nextText().trim();
                } else if (event == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                    value = parser.nextText().trim();
                } else if (event == XmlPullParser.END_TAG && "entry".equals(parser.getName())) {
                    if (key != null && value != null) {
                        // Keys from earlier setDefaults calls stay here unless the same key comes
                        // again, whereas Firebase Remote Config replaces its whole set of defaults
                        // on each call.
                        defaults.put(key, value);
                    }
                    key = null;
                    value = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse failure throws in this stub, whereas Firebase Remote Config logs the error
            // and keeps whatever defaults it had read.
            throw new IllegalArgumentException("unreadable remote config defaults " + xmlResId, e);
        } finally {
            parser.close();
        }
        Log.i(TAG, "defaults " + defaults);
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        long result = 0L;
        if (value != null) {
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException e) {
                Log.w(TAG, key + " is not a long: " + value);
            }
        }
        Log.i(TAG, "getLong " + key + " = " + result);
        return result;
    }

    public Task<Void> fetch(long cacheExpirationSeconds) {
        Log.i(TAG, "fetch (cache " + cacheExpirationSeconds + " s): no server here");
        return Tasks.forException(new IOException("no remote config server here"));
    }

    public boolean activateFetched() {
        Log.i(TAG, "activate: nothing fetched");
        return false;
    }
}
