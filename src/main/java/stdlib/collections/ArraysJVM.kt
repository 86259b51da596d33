package stdlib.collections

/**
 * Spreading the array copies it, so later writes to the array don't reach the list.
 */
internal object ArraysJVM {
    /** A fixed-size list of the array's elements. */
    fun <T> asList(array: Array<out T>): List<T> = java.util.Arrays.asList(*array)
}
