/*
 * Supplies the IMPOSSIBLE level's tuning from GameConfig. It has the highest speed factor (0.40),
 * the shortest spawn range (750 to 1700) and the highest growth cap (2.5).
 */
package com.tbuonomo.tapitap.game.difficulty

class ImpossibleParameters : Parameters() {

    override fun getSpeedFactor(): Float {
        return GameConfig.sixthRatio
    }

    override fun getMinSpawnDelay(): Int {
        return GameConfig.firstPoints
    }

    override fun getMaxSpawnDelay(): Int {
        return GameConfig.secondPoints
    }

    override fun getMinSwapDelay(): Int {
        return GameConfig.firstLimit
    }

    override fun getMaxSwapDelay(): Int {
        return GameConfig.secondLimit
    }

    override fun getMinGrowthRate(): Float {
        return GameConfig.seventhRatio
    }

    override fun getMaxGrowthRate(): Float {
        return GameConfig.thirdScale
    }

    override fun getLifetimeRatio(): Float {
        return GameConfig.eighthRatio
    }

    /**
     * Returns baseScore, which is 0, so this level reports zero lives, against 1 on HARD and 3 on
     * MEDIUM.
     */
    override fun getLives(): Int {
        return GameConfig.baseScore
    }


}
