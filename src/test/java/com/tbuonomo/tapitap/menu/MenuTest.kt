/*
 * Tests the menu activity under Robolectric. launch() starts the menu through AppHost and hands
 * back the first intent it started, which is the sign-in screen. Most tests write default
 * SharedPreferences before launch() so the menu starts with given scores, sound setting or
 * tutorial flag. They then drive it through click(), which advances AppHost by 800 after each
 * click. Results are read from the queue of started intents and from ShadowLog messages. signIn()
 * feeds back a result naming an account, which the GoogleSignIn stub keeps as the signed-in player
 * for later leaderboard calls.
 */
package com.tbuonomo.tapitap.menu

import android.app.Activity
import android.content.Intent
import android.media.SoundPool
import android.preference.PreferenceManager
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.TapitapApplication
import com.tbuonomo.tapitap.game.GameSoundManager
import com.tbuonomo.tapitap.game.difficulty.Difficulty
import com.tbuonomo.tapitap.ui.view.activity.GameActivity
import com.tbuonomo.tapitap.ui.view.activity.MenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/** Jobs 2-9: the menu screen, started from the launcher. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    /**
     * Keys are written here as bare strings such as "MEDIUM_SCORE_KEY". commit() is used, so a
     * value is stored before the next line runs.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Set only by launch(), so calling view() or click() before launch() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var controller: ActivityController<Activity>
    private lateinit var menu: MenuActivity

    /** Opens the menu and takes the sign-in screen its start asks for. */
    private fun launch(): Intent {
        controller = AppHost.launch()
        menu = controller.get() as MenuActivity
        // Robolectric's nextStartedActivity removes the oldest started intent from the queue. The
        // sign-in intent is therefore used up here, and later reads see only intents started after
        // it.
        return shadowOf(menu).nextStartedActivity
    }

    private fun view(id: Int): View = menu.findViewById(id)!!

    private fun click(id: Int) {
        view(id).performClick()
        AppHost.advance(800)
    }

    /**
     * Gives only the message text for that tag, in the order it was logged, so the asserts check
     * count and order as well.
     */
    private fun logs(tag: String) = ShadowLog.getLogsForTag(tag).map { it.msg }

    private fun startedLevel(): Any? {
        // This read also removes the intent from the queue. The !! fails on an intent with no
        // explicit component.
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(GameActivity::class.java.name, intent.component!!.className)
        return intent.getSerializableExtra(MenuActivity.levelKey)
    }

    /**
     * RESULT_OK with the "account" extra is what the GoogleSignIn stub turns into a signed-in
     * account; a null or empty extra would fail with CANCELED.
     */
    private fun signIn(intent: Intent) =
        shadowOf(menu).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("account", "player@example.com"))

    @Test
    fun menuShowsTitleScoresSoundAndTriesSignInOnEveryStart() {
        // Medium score 12, hard score 0 and sound off; impossible has no score. The asserts below
        // expect only the medium row shown, reading "12", and the music button unselected.
        prefs.edit().putInt("MEDIUM_SCORE_KEY", 12).putInt("HARD_SCORE_KEY", 0).putBoolean("SOUND_ENABLED", false).commit()
        // No account is signed in when a test starts, so the very first start asks for sign-in.
        assertEquals(SIGN_IN, launch().action)

        val letters = view(R.id.menu_letters_layout) as ViewGroup
        val colors = menu.resources.getIntArray(R.array.tapitap_colors)
        val title = menu.getString(R.string.app_name)
        // One child per letter of the app name. Letter i must use colors[i], so the colour array
        // needs at least as many entries as the title has letters.
        assertEquals(title.length, letters.childCount)
        title.forEachIndexed { i, c ->
            val letter = letters.getChildAt(i) as TextView
            assertEquals(c.toString(), letter.text.toString())
            assertEquals(colors[i], letter.currentTextColor)
        }
        assertEquals(View.VISIBLE, view(R.id.menu_medium_score_layout).visibility)
        assertEquals("12", (view(R.id.menu_medium_score) as TextView).text.toString())
        assertEquals(View.GONE, view(R.id.menu_hard_score_layout).visibility)
        assertEquals(View.GONE, view(R.id.menu_impossible_score_layout).visibility)
        assertFalse(view(R.id.menu_music_button).isSelected)

        val play = view(R.id.menu_play_button) as CardView
        // The play button starts scaled to 1.3. It is back at 1 after advancing 1800, and 700
        // later its card colour is colors[1]; scale is checked to within 0.01.
        assertEquals(1.3f, play.scaleX, 0.01f)
        AppHost.advance(1800)
        assertEquals(1f, play.scaleX, 0.01f)
        AppHost.advance(700)
        assertEquals(colors[1], play.cardBackgroundColor.defaultColor)

        // A stop and restart with still no account asks for sign-in again, so the request is made
        // on each start, not only on create.
        controller.pause().stop().restart()
        AppHost.advance(100)
        assertEquals(SIGN_IN, shadowOf(menu).nextStartedActivity.action)
    }

    @Test
    fun playOpensMediumOnFirstRunAndShowsLevelsLater() {
        launch()
        click(R.id.menu_play_button)
        // One play click logs two analytics events, play then play_click, both with empty bundles.
        assertEquals(listOf("event play {}", "event play_click {}"), logs("FirebaseAnalytics"))
        // With FIRST_TUTORIAL unset, play goes straight to a MEDIUM game.
        assertEquals(Difficulty.MEDIUM, startedLevel())

        // Once FIRST_TUTORIAL is true, play starts nothing and swaps the play button for the level
        // buttons.
        prefs.edit().putBoolean("FIRST_TUTORIAL", true).commit()
        click(R.id.menu_play_button)
        assertNull(shadowOf(menu).nextStartedActivity)
        assertEquals(View.GONE, view(R.id.menu_play_button).visibility)
        assertEquals(View.VISIBLE, view(R.id.menu_levels_layout).visibility)
    }

    @Test
    fun levelButtonsOpenTheirLevelAndWaitForTheMenuToResume() {
        prefs.edit().putBoolean("FIRST_TUTORIAL", true).commit()
        launch()
        click(R.id.menu_play_button)
        val buttons = listOf(R.id.menu_medium_button, R.id.menu_hard_button, R.id.menu_impossible_button)
        // Buttons are paired by position with Difficulty.values(), so the enum's order must match
        // the button order. zip stops at the shorter list.
        buttons.zip(Difficulty.values()).forEach { (id, level) ->
            click(id)
            assertEquals(level, startedLevel())
            // After a level starts, all three buttons stay disabled until the menu pauses and
            // resumes.
            assertTrue(buttons.none { view(it).isEnabled })
            controller.pause().resume()
            assertTrue(buttons.all { view(it).isEnabled })
        }
    }

    @Test
    fun soundToggleIsStoredObeyedAndSurvivesARestart() {
        launch()
        // With no stored value, sound starts on. The toggle click itself still plays the bongo
        // before sound turns off and false is stored.
        assertTrue(view(R.id.menu_music_button).isSelected)
        click(R.id.menu_music_button)
        assertTrue(sounds().wasResourcePlayed(R.raw.bongo))
        assertFalse(view(R.id.menu_music_button).isSelected)
        assertFalse(prefs.getBoolean("SOUND_ENABLED", true))

        (RuntimeEnvironment.getApplication() as TapitapApplication).onCreate()
        // The menu is relaunched after the application's onCreate runs again. The stored false
        // must keep the button unselected and keep play from sounding the bongo.
        launch()
        assertFalse(view(R.id.menu_music_button).isSelected)
        click(R.id.menu_play_button)
        assertFalse(sounds().wasResourcePlayed(R.raw.bongo))
    }

    /**
     * Reaches the private field "soundPool" of GameSoundManager by reflection and wraps it in
     * Robolectric's ShadowSoundPool. Renaming that field gives NoSuchFieldException. A sound
     * player that is not a GameSoundManager makes get() throw IllegalArgumentException.
     */
    private fun sounds() = shadowOf(GameSoundManager::class.java.getDeclaredField("soundPool")
            .apply { isAccessible = true }.get(TapitapApplication.from(menu).component.getSoundPlayer()) as SoundPool)

    @Test
    fun leaderboardsAskForSignInUntilASignInResultNamesAnAccount() {
        launch()
        click(R.id.menu_podium_button)
        val signIn = shadowOf(menu).nextStartedActivity
        assertEquals(SIGN_IN, signIn.action)

        // A cancelled result with null data fails in the stub, so the next podium click must ask
        // for sign-in again.
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_CANCELED, null)
        click(R.id.menu_podium_button)
        assertEquals(SIGN_IN, shadowOf(menu).nextStartedActivity.action)

        // The first sign-in intent is reused as the request this result answers.
        signIn(signIn)
        click(R.id.menu_podium_button)
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(menu).nextStartedActivity.action)
    }

    @Test
    fun signInResultLetsALaterGameSubmitItsScore() {
        prefs.edit().putBoolean("FIRST_TUTORIAL", true).commit()
        signIn(launch())
        click(R.id.menu_play_button)
        // This clicks without click(), so there is no advance before the game activity is started
        // from the queued intent.
        view(R.id.menu_medium_button).performClick()
        AppHost.start<GameActivity>(shadowOf(menu).nextStartedActivity)

        // Matches the LeaderboardsClient stub's log format: "submitScore", the leaderboard id, the
        // score and "by" the account email.
        val submitted = "submitScore ${menu.getString(R.string.medium_leaderboard_id)} 0 by player@example.com"
        // Advances by 1000 at a time, up to 30 times, and stops once the submission appears. The
        // assert then requires exactly one submission.
        for (i in 1..30) if (submitted !in logs("LeaderboardsClient")) AppHost.advance(1000)
        assertEquals(listOf(submitted), logs("LeaderboardsClient"))
    }

    @Test
    fun shareLogsItsEventAndSendsTheShareText() {
        launch()
        click(R.id.menu_share_button)
        // Share logs a single event whose bundle holds content_type and item_id.
        assertEquals(listOf("event share {content_type=game, item_id=share_button}"), logs("FirebaseAnalytics"))
        val send = shadowOf(menu).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(menu.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT))
    }

    private companion object {
        /**
         * Same action the GoogleSignInClient stub gives its sign-in intent.
         */
        const val SIGN_IN = "com.google.android.gms.auth.SIGN_IN"
    }
}
