package com.tbuonomo.tapitap.game.difficulty

/**
 * The tuning of one Difficulty. The delays are in ms; the lifetime ratio is the share of the
 * radius at which the tap window opens.
 */
abstract class Parameters {
    abstract fun getSpeedFactor(): Float
    abstract fun getMinSpawnDelay(): Int
    abstract fun getMaxSpawnDelay(): Int
    abstract fun getMinSwapDelay(): Int
    abstract fun getMaxSwapDelay(): Int
    abstract fun getMinGrowthRate(): Float
    abstract fun getMaxGrowthRate(): Float
    abstract fun getLifetimeRatio(): Float
    abstract fun getLives(): Int
}
