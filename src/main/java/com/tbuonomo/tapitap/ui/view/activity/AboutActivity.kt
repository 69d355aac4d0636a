/*
 * Builds the about screen in code with the AboutPage library and sets it as the content view, with
 * no layout resource. The page shows a banner, the game description, a contact entry and a store
 * entry. A group below them holds the version, a Freepik credit and an entry that opens the
 * open-source licences list.
 */
package com.tbuonomo.tapitap.ui.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tbuonomo.tapitap.R
import mehdi.sakout.aboutpage.AboutPage
import mehdi.sakout.aboutpage.Element
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper

class AboutActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The version text is fixed here and formatted into the about_version string, so it is not
        // read from the installed package.
        val versionElement = Element(getString(R.string.about_version, "2.4"), null)

        val aboutPage = AboutPage(this)
                .isRTL(false)
                .setImage(R.drawable.banner)
                .setDescription(getString(R.string.game_description))
                .addEmail("developer@mail.example")
                .addPlayStore("com.example.tapitap")
                .addGroup(getString(R.string.about))
                .addItem(versionElement)

        val licenceFreepik = Element(getString(R.string.licence_freepik), null)

        aboutPage.addItem(licenceFreepik)


        val licencesElement = Element(getString(R.string.licences), null)

        // Only this element has a tap action: it opens the Play services screen listing
        // open-source licences.
        licencesElement.setOnClickListener(View.OnClickListener {
            val intent = Intent(this@AboutActivity, OssLicensesMenuActivity::class.java)
            startActivity(intent)
        })

        aboutPage.addItem(licencesElement)

        val aboutView = aboutPage.create()

        setContentView(aboutView)
    }

    /**
     * Wrapping the base context lets Calligraphy apply its fonts to the views this activity
     * inflates.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase))
    }
}
