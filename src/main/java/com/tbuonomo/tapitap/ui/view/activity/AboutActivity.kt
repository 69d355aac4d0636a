package com.tbuonomo.tapitap.ui.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tbuonomo.tapitap.R
import d.a.a.a_2
import d.a.a.c_2
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The version shown is the fixed literal "2.4" formatted into R.string.about_version.
        val versionElement = c_2(getString(R.string.about_version, "2.4"), null)

        val aboutPage = a_2(this)
                .a(false)
                .a(R.drawable.banner)
                .d(getString(R.string.game_description))
                .a("developer@mail.example")
                .b("com.example.tapitap")
                .c(getString(R.string.about))
                .a(versionElement)

        val licenceFreepik = c_2(getString(R.string.licence_freepik), null)

        aboutPage.a(licenceFreepik)


        val licencesElement = c_2(getString(R.string.licences), null)

        // Tapping the licences entry opens OssLicensesMenuActivity from the Play Services licences
        // library.
        licencesElement.a(View.OnClickListener {
            val intent = Intent(this@AboutActivity, OssLicensesMenuActivity::class.java)
            startActivity(intent)
        })

        aboutPage.a(licencesElement)

        // The page is built once here, and the view it produces becomes the whole content.
        val aboutView = aboutPage.a()

        setContentView(aboutView)
    }

    /**
     * Wrapping with Calligraphy lets its configured fonts apply to views inflated here.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }
}
