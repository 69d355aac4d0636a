/*
 * Tests the about page that the menu's about button opens. It clicks the button and starts
 * whatever activity the menu asked for. It then checks that the banner image was built from
 * R.drawable.banner and that the page shows exactly seven texts, in order. Last, it clicks the row
 * holding the licences text and expects the licence-list activity.
 */
package com.tbuonomo.tapitap.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import mehdi.sakout.aboutpage.R as AboutR

/** Job 19: the about page, opened from the menu. */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    /**
     * Walks the view tree depth-first in child-index order and collects each TextView's text. A
     * TextView is not searched further, and any other non-group view adds nothing, so the
     * comparison below checks both which texts show and their order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aboutPageShowsItsEntriesAndOpensTheLicenceList() {
        val menu = AppHost.launch().get()
        menu.findViewById<View>(R.id.menu_about_button)!!.performClick()
        AppHost.advance(100)
        val about = AppHost.start<Activity>(shadowOf(menu).nextStartedActivity).get()

        val banner = about.findViewById<ImageView>(AboutR.id.image)!!
        assertEquals(R.drawable.banner, shadowOf(banner.drawable).createdFromResId)
        val content = about.findViewById<View>(android.R.id.content)!!
        // The version entry is formatted with "2.4", so a different version string fails the test,
        // and the licences text must come last because entries.last() is searched for below.
        val entries = listOf(about.getString(R.string.game_description), about.getString(AboutR.string.about_contact_us),
                about.getString(AboutR.string.about_play_store), about.getString(R.string.about),
                about.getString(R.string.about_version, "2.4"), about.getString(R.string.licence_freepik),
                about.getString(R.string.licences))
        assertEquals(entries, texts(content))

        val licences = ArrayList<View>()
        // single() needs exactly one view to match the licences text. The click goes to that
        // view's parent, not to the text itself.
        content.findViewsWithText(licences, entries.last(), View.FIND_VIEWS_WITH_TEXT)
        (licences.single().parent as View).performClick()
        AppHost.advance(100)
        assertTrue(AppHost.start<Activity>(shadowOf(about).nextStartedActivity).get() is OssLicensesMenuActivity)
    }
}
