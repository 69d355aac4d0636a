package com.tbuonomo.tapitap

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/**
 * Runs the app in Robolectric as Android would: the process starts with the manifest's providers,
 * and activities start from the intents that the launcher or the app itself sends.
 */
object AppHost {

    /**
     * Android creates the manifest's providers when the process starts; Robolectric leaves that to
     * the host. Frames come only as the clock moves, so the app's endless animations don't spin.
     */
    fun startProcess(): TapitapApplication {
        ShadowChoreographer.setPaused(true)
        val app = RuntimeEnvironment.getApplication() as TapitapApplication
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        return app
    }

    /** Launches the manifest's launcher activity with the launcher's intent. */
    fun launch(): ActivityController<Activity> {
        val app = startProcess()
        return start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    /** Starts the activity that an intent names, as the system does with the intents the app sends. */
    fun <T : Activity> start(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(activityClass, intent).setup()
    }

    /** Lets time pass, in real time for the app's timers and on the main looper's clock alike. */
    fun advance(millis: Long) {
        repeat((millis / 20).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
