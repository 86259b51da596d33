package stdlib.ranges

/**
 * The integers from first to last by step. last is the last element that first plus a multiple
 * of step reaches without passing endInclusive, so IntProgressionIterator stops on it exactly.
 */
public open class IntProgression(start: Int, endInclusive: Int, public val step: Int) : Iterable<Int> {
    public val first: Int = start

    public val last: Int = progressionLastElement(start, endInclusive, step)

    override fun iterator(): IntProgressionIterator = IntProgressionIterator(first, last, step)

    /**
     * With a positive step it is empty once first passes last; with a negative step the test is
     * reversed.
     */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}

/** The remainder of a by b, never negative for a positive b. */
private fun floorMod(a: Int, b: Int): Int {
    val mod = a % b
    // Example: a = -7, b = 3 gives mod = -1, returned as 2.
    return if (mod >= 0) mod else mod + b
}

private fun progressionLastElement(start: Int, end: Int, step: Int): Int = when {
    // Example: start 1, end 9, step 3 gives 9 - floorMod(0 - 1, 3) = 9 - 2 = 7, the last of 1, 4,
    // 7.
    step > 0 -> if (start >= end) end else end - floorMod(floorMod(end, step) - floorMod(start, step), step)
    else -> if (start <= end) end else end + floorMod(floorMod(start, -step) - floorMod(end, -step), -step)
}
