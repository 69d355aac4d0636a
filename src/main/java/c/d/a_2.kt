package c.d

/**
 * A progression of Int values from start towards endInclusive by step. a() is the first value,
 * b() the last one actually reached, and d() tells whether the progression holds no value.
 */
public open class a_2(start: Int, endInclusive: Int, private val step: Int) {

    private val first: Int = start

    private val last: Int = when {
        step > 0 && start <= endInclusive -> endInclusive - Math.floorMod(endInclusive - start, step)
        step < 0 && start >= endInclusive -> endInclusive + Math.floorMod(start - endInclusive, -step)
        else -> endInclusive
    }

    init {
        require(step != 0) { "Step must be non-zero." }
    }

    fun a(): Int = first

    fun b(): Int = last

    public open fun d(): Boolean = if (step > 0) first > last else first < last
}
