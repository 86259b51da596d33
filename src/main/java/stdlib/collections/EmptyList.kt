/*
 * size is always zero, so every index is out of range and get always throws.
 */
package stdlib.collections

/** The one empty, read-only list. */
internal object EmptyList : AbstractList<Nothing>(), RandomAccess, java.io.Serializable {
    override val size: Int get() = 0

    override fun get(index: Int): Nothing = throw IndexOutOfBoundsException("Empty list doesn't contain element at index $index.")
}
