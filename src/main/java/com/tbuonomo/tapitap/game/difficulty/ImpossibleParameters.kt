package com.tbuonomo.tapitap.game.difficulty

/**
 * Backs Difficulty.IMPOSSIBLE. Every value is a GameConfig constant, so changing that constant
 * changes impossible play while this class stays unchanged.
 */
class ImpossibleParameters : Parameters() {

    override fun getValue1(): Float {
        return GameConfig.sixthRatio
    }

    override fun getValue2(): Int {
        return GameConfig.firstPoints
    }

    override fun getValue3(): Int {
        return GameConfig.secondPoints
    }

    override fun getValue4(): Int {
        return GameConfig.firstLimit
    }

    override fun getValue5(): Int {
        return GameConfig.secondLimit
    }

    override fun getValue6(): Float {
        return GameConfig.seventhRatio
    }

    override fun getValue7(): Float {
        return GameConfig.thirdScale
    }

    override fun getValue8(): Float {
        return GameConfig.eighthRatio
    }

    override fun getValue9(): Int {
        return GameConfig.baseScore
    }


}
