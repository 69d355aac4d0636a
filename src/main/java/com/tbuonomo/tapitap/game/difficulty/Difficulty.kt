/*
 * Ties each difficulty level to its tuning parameters, the menu button that selects it, its
 * stored-score key, leaderboard string resource and event name. It also maps a tapped button back
 * to a level.
 */
package com.tbuonomo.tapitap.game.difficulty

import com.tbuonomo.tapitap.R
import com.tbuonomo.tapitap.preferences.GamePreferences
import com.tbuonomo.tapitap.service.RemoteConfigManager

enum class Difficulty(val parameters: Parameters, val buttonId: Int, val scoreKey: String, val leaderboardId: Int, val eventName: String) {
    MEDIUM(MediumParameters(), R.id.menu_medium_button, GamePreferences.mediumScoreKey, R.string.medium_leaderboard_id, RemoteConfigManager.playClassic),
    HARD(HardParameters(), R.id.menu_hard_button, GamePreferences.hardScoreKey, R.string.hard_leaderboard_id, RemoteConfigManager.playHard),
    IMPOSSIBLE(ImpossibleParameters(), R.id.menu_impossible_button, GamePreferences.impossibleScoreKey, R.string.impossible_leaderboard_id, RemoteConfigManager.playImpossible);

    companion object {
        /**
         * Scans the constants in declaration order and returns the first one whose buttonId
         * matches. An unknown id falls back to MEDIUM instead of failing, and if two levels shared
         * a button id the earlier one would win.
         */
        fun findByButtonId(buttonId: Int): Difficulty {
            for (i in Difficulty.values().indices) {
                if (Difficulty.values()[i].buttonId == buttonId) {
                    return Difficulty.values()[i]
                }
            }
            return MEDIUM
        }
    }
}
