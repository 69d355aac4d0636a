/*
 * Supplies the MEDIUM level's tuning from GameConfig and is the gentlest of the three, with the
 * slowest speed factor (0.30), the longest delay ranges and three lives.
 */
package com.tbuonomo.tapitap.game.difficulty

class MediumParameters : Parameters() {

    override fun getSpeedFactor(): Float {
        return GameConfig.threshold
    }

    override fun getMinSpawnDelay(): Int {
        return GameConfig.firstDuration
    }

    override fun getMaxSpawnDelay(): Int {
        return GameConfig.secondDuration
    }

    override fun getMinSwapDelay(): Int {
        return GameConfig.thirdDuration
    }

    override fun getMaxSwapDelay(): Int {
        return GameConfig.fourthDuration
    }

    /**
     * Growth rate spans 0.20 to 1.80, and both ends are the lowest of the three levels' ranges.
     */
    override fun getMinGrowthRate(): Float {
        return GameConfig.firstRatio
    }

    override fun getMaxGrowthRate(): Float {
        return GameConfig.secondRatio
    }

    override fun getLifetimeRatio(): Float {
        return GameConfig.thirdRatio
    }

    override fun getLives(): Int {
        return GameConfig.count
    }

}
