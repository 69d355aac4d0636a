package com.tbuonomo.tapitap.game.difficulty

/**
 * Backs Difficulty.HARD. Every value is a GameConfig constant, so changing that constant changes
 * hard play without touching this mapping of getters.
 */
class HardParameters : Parameters() {

    override fun getValue1(): Float {
        return GameConfig.fourthRatio
    }

    override fun getValue2(): Int {
        return GameConfig.firstDelay
    }

    override fun getValue3(): Int {
        return GameConfig.secondDelay
    }

    override fun getValue4(): Int {
        return GameConfig.thirdDelay
    }

    override fun getValue5(): Int {
        return GameConfig.fourthDelay
    }

    override fun getValue6(): Float {
        return GameConfig.fifthRatio
    }

    override fun getValue7(): Float {
        return GameConfig.firstScale
    }

    override fun getValue8(): Float {
        return GameConfig.secondScale
    }

    override fun getValue9(): Int {
        return GameConfig.level
    }


}
