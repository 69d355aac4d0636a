/*
 * Application class that builds the dependency graph once at process start and injects itself into
 * it. It then sets up the default font, the ad SDK, the web user agent and crash reporting. Other
 * code reaches the built component through from(context), which casts the application context.
 */
package com.tbuonomo.tapitap

import android.content.Context
import android.support.multidex.MultiDexApplication
import android.webkit.WebSettings

import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.MobileAds
import com.tbuonomo.tapitap.injection.component.AppComponent
import com.tbuonomo.tapitap.injection.component.DaggerAppComponent
import com.tbuonomo.tapitap.injection.module.AppModule

import io.fabric.sdk.android.Fabric

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class TapitapApplication : MultiDexApplication() {


    lateinit var component: AppComponent

    override fun onCreate() {
        super.onCreate()
        // component is lateinit, so reading it before this assignment throws.
        component = DaggerAppComponent.builder().appModule(AppModule(this)).build()
        component.inject(this)
        CalligraphyConfig.initDefault(CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Quicksand-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000")

        WebSettings.getDefaultUserAgent(this)

        Fabric.with(this, Crashlytics())
    }


    companion object {

        fun from(context: Context): TapitapApplication {
            // Throws ClassCastException if the application context is not a TapitapApplication.
            return context.applicationContext as TapitapApplication
        }
    }

}
