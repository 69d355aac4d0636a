package com.tbuonomo.tapitap.game.difficulty

/**
 * The tuning of one Difficulty. value1 is the per-tick growth factor, value2 and value3 bound the
 * spawn delay, value4 and value5 the swap delay (ms), value6 and value7 the growth rate range,
 * value8 the share of the radius at which the tap window opens, value9 the lives.
 */
abstract class Parameters {
    abstract fun getValue1(): Float
    abstract fun getValue2(): Int
    abstract fun getValue3(): Int
    abstract fun getValue4(): Int
    abstract fun getValue5(): Int
    abstract fun getValue6(): Float
    abstract fun getValue7(): Float
    abstract fun getValue8(): Float
    abstract fun getValue9(): Int
}
