/*
 * A closed integer range with step 1, in which all empty ranges are equal and hash to -1.
 */
package stdlib.ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    public override fun isEmpty(): Boolean = first > last

    /**
     * IntRange(5, 2) equals IntRange(1, 0) because both are empty.
     */
    public override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() ||
            first == other.first && last == other.last)

    public override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)

    public override fun toString(): String = "$first..$last"


    companion object {

        private val EMPTY: IntRange = IntRange(1, 0)

    }
}
