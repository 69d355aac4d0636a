/*
 * Supplies the HARD level's tuning by returning constants from GameConfig. Its speed factor of
 * 0.35 is higher than medium's 0.30, its delay ranges are shorter, and it has one life.
 */
package com.tbuonomo.tapitap.game.difficulty

class HardParameters : Parameters() {

    override fun getSpeedFactor(): Float {
        return GameConfig.fourthRatio
    }

    override fun getMinSpawnDelay(): Int {
        return GameConfig.firstDelay
    }

    override fun getMaxSpawnDelay(): Int {
        return GameConfig.secondDelay
    }

    /**
     * Swap delays span 1100 to 4000, a wider range than the 800 to 2000 spawn delays.
     */
    override fun getMinSwapDelay(): Int {
        return GameConfig.thirdDelay
    }

    override fun getMaxSwapDelay(): Int {
        return GameConfig.fourthDelay
    }

    override fun getMinGrowthRate(): Float {
        return GameConfig.fifthRatio
    }

    override fun getMaxGrowthRate(): Float {
        return GameConfig.firstScale
    }

    override fun getLifetimeRatio(): Float {
        return GameConfig.secondScale
    }

    override fun getLives(): Int {
        return GameConfig.level
    }


}
