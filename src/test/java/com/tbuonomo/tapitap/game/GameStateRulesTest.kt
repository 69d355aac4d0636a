/*
 * Checks the rules behind lives, the best score, the rewarded extra life, spawning and swapping by
 * playing through GamePlay's helpers. The reward test reaches the ad listener by reflection.
 */
package com.tbuonomo.tapitap.game

import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.tbuonomo.tapitap.AppHost
import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.shape.Shape
import com.tbuonomo.tapitap.ui.graphic.math.SquareRegion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

/** The rules the game's states rest on, seen through play. */
class GameStateRulesTest : GamePlay() {

    @Test
    fun earlyTapsSpendEachLifeThenEndTheGame() {
        play(R.id.menu_medium_button)
        // Careful mode taps ripe shapes while freshShape waits. No shape can then grow out and end
        // the game before every life is spent on an early tap.
        careful = true
        while (presenter.lives > 0) {
            val shape = freshShape()
            val lives = presenter.lives
            touch(shape)
            assertEquals(lives - 1, presenter.lives)
            assertFalse(hearts()[2 - presenter.lives].isEnabled)
            assertFalse(shown(R.id.game_over_top_layout))
        }
        val last = freshShape()
        touch(last)
        assertTrue(shown(R.id.game_over_top_layout))
        // With no life left, the next early tap ends the game, and the tapped shape is the only
        // one kept.
        assertEquals(listOf(last), presenter.shapes.toList())
    }

    @Test
    fun theBestScoreRisesOnlyPastTheStoredOne() {
        prefs.edit().putInt("HARD_SCORE_KEY", 1).commit()
        play(R.id.menu_hard_button)
        assertEquals("1", text(R.id.game_best_score))
        careful = true
        waitFor(30000) { presenter.score >= 2 }
        careful = false
        val score = presenter.score
        assertEquals("$score", text(R.id.game_best_score))
        loseTheGame()
        assertEquals(score, prefs.getInt("HARD_SCORE_KEY", 0))
        AppHost.advance(2500)
        assertTrue(shown(R.id.game_over_crown))

        click(R.id.game_restart)
        AppHost.advance(500)
        assertEquals("$score", text(R.id.game_best_score))
        loseTheGame()
        AppHost.advance(2500)
        assertEquals(score, prefs.getInt("HARD_SCORE_KEY", 0))
        // The second game ends below that best, so the stored value stays, no crown shows, and
        // only one submit-score line exists across both games.
        assertFalse(shown(R.id.game_over_crown))
        assertEquals(1, ShadowLog.getLogs().count { it.msg.startsWith("submit score") })
    }

    @Test
    fun onlyARewardBeforeTheCloseResumesPlay() {
        play(R.id.menu_impossible_button)
        val deciding = loseTheGame()
        val ad = rewardedAdListener()

        // A close with no reward leaves the game over on its deciding shape. Only a reward before
        // the close removes that shape and resumes play.
        ad.onRewardedVideoAdClosed()
        AppHost.advance(2000)
        assertEquals(listOf(deciding), presenter.shapes.toList())
        assertTrue(shown(R.id.game_over_top_layout))

        ad.onRewarded(RewardItem("life", 1))
        ad.onRewardedVideoAdClosed()
        assertFalse(deciding in presenter.shapes)
        val growing = freshShape()
        click(R.id.game_pause_button)
        val elapsed = growing.elapsed
        AppHost.advance(1000)
        assertEquals(elapsed, growing.elapsed, 0f)
    }

    @Test
    fun shapesSpawnInFreeRegionsAndEqualSizesSwap() {
        play(R.id.menu_medium_button)
        // Growth held still, so shapes gather until two of a size meet.
        presenter.speed = 0f
        val regions = HashMap<Shape, SquareRegion>()
        val places = HashMap<Shape, Pair<Float, Float>>()
        var moved: Shape? = null
        waitFor(30000) {
            // The first region and position seen for each shape are kept. A shape whose current
            // region is a different object has swapped.
            presenter.shapes.forEach { regions.getOrPut(it) { it.region }; places.getOrPut(it) { it.x to it.y } }
            moved = presenter.shapes.firstOrNull { regions[it] !== it.region }
            moved != null
        }
        val a = moved!!
        // Its partner is the shape that now holds a's first region, and the two share a radius.
        val b = presenter.shapes.single { regions[it] === a.region }
        assertSame(regions[a], b.region)
        assertEquals(a.radius, b.radius, 0f)
        // The spring rests by 600 ms; the next swap comes no sooner than medium's 1300 ms.
        AppHost.advance(800)
        assertEquals(places[b]!!.first, a.x, 2f)
        assertEquals(places[b]!!.second, a.y, 2f)
        assertEquals(places[a]!!.first, b.x, 2f)

        val taken = presenter.shapes.map { it.region }
        // Two squares are disjoint when, on x or on y, one ends at or before the other starts.
        // Touching edges pass, as with startX 0 and side 4 against startX 4.
        for (r in taken) for (q in taken) {
            assertTrue(r === q || r.startX + r.side <= q.startX || q.startX + q.side <= r.startX ||
                    r.startY + r.side <= q.startY || q.startY + q.side <= r.startY)
        }
    }

    private fun rewardedAdListener(): RewardedVideoAdListener {
        // getDeclaredField finds only fields declared on the object's own class. The !! fails the
        // test if any link in adsManager, rewardedVideo, listener is null.
        fun Any.field(name: String): Any = javaClass.getDeclaredField(name).also { it.isAccessible = true }.get(this)!!
        return presenter.field("adsManager").field("rewardedVideo").field("listener") as RewardedVideoAdListener
    }
}
