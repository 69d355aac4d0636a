package com.tbuonomo.tapitap.game.difficulty

/**
 * Backs Difficulty.MEDIUM. Every value comes straight from GameConfig, so tuning happens there,
 * and this class only fixes which constant feeds which getter.
 */
class MediumParameters : Parameters() {

    override fun getValue1(): Float {
        return GameConfig.threshold
    }

    override fun getValue2(): Int {
        return GameConfig.firstDuration
    }

    override fun getValue3(): Int {
        return GameConfig.secondDuration
    }

    override fun getValue4(): Int {
        return GameConfig.thirdDuration
    }

    override fun getValue5(): Int {
        return GameConfig.fourthDuration
    }

    override fun getValue6(): Float {
        return GameConfig.firstRatio
    }

    override fun getValue7(): Float {
        return GameConfig.secondRatio
    }

    override fun getValue8(): Float {
        return GameConfig.thirdRatio
    }

    override fun getValue9(): Int {
        return GameConfig.count
    }

}
