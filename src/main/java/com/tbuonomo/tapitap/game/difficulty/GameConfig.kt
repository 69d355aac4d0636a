/*
 * Holds the compile-time constants that the three difficulty parameter classes return, grouped by
 * level, along with a few shared game values.
 */
package com.tbuonomo.tapitap.game.difficulty

class GameConfig {
    companion object {
        const val startLevel = 1
        const val timeLimit = 10L
        const val maxTaps = 5
        const val minTaps = 2
        const val growthFactor = 1.0001f

        private const val softScale = 0.70f
        private const val hardScale = 0.70f
        private const val extremeScale = 0.70f

        /**
         * Group read by MediumParameters. Each min value sits below its max partner, for example
         * 1000 and 2200 for spawn delay and 0.20 and 1.80 for growth rate.
         */
        const val threshold = 0.30f
        const val firstDuration = 1000
        const val secondDuration = 2200
        const val thirdDuration = 1300
        const val fourthDuration = 5000
        const val firstRatio = 0.20f
        const val secondRatio = 1.80f
        const val thirdRatio = 0.70f
        const val count = 3

        /**
         * Group read by HardParameters, with the same min-below-max pairing, for example 800 and
         * 2000 for spawn delay.
         */
        const val fourthRatio = 0.35f
        const val firstDelay = 800
        const val secondDelay = 2000
        const val thirdDelay = 1100
        const val fourthDelay = 4000
        const val fifthRatio = 0.30f
        const val firstScale = 2.0f
        const val secondScale = 0.75f
        const val level = 1

        /**
         * Group read by ImpossibleParameters. baseScore, which is 0, is the value that class
         * returns for its lives.
         */
        const val sixthRatio = 0.40f
        const val firstPoints = 750
        const val secondPoints = 1700
        const val firstLimit = 800
        const val secondLimit = 3000
        const val seventhRatio = 0.40f
        const val thirdScale = 2.5f
        const val eighthRatio = 0.80f
        const val baseScore = 0
    }

}
