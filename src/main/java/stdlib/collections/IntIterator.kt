package stdlib.collections

/** An iterator over Ints that hands them out unboxed through nextInt. */
public abstract class IntIterator : Iterator<Int> {
    /**
     * Final, so subclasses only implement nextInt and next always agrees with it.
     */
    final override fun next(): Int = nextInt()

    public abstract fun nextInt(): Int
}
