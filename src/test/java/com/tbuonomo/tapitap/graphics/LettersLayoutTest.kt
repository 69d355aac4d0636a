package com.tbuonomo.tapitap.graphics

import android.widget.TextView
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.ui.graphic.widget.LettersLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LettersLayoutTest {

    @Test
    fun oneTextViewPerLetterOfItsAttributeInTheTitleColours() {
        val context = RuntimeEnvironment.getApplication()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.lettersText, "Wave").build()
        val letters = LettersLayout(context, attrs)
        val views = (0 until letters.childCount).map { letters.getChildAt(it) as TextView }

        assertEquals(listOf("W", "a", "v", "e"), views.map { it.text.toString() })
        assertEquals(context.resources.getIntArray(R.array.tapitap_colors).take(4), views.map { it.currentTextColor })
    }
}
