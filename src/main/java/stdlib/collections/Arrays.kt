/*
 * Views an array as a read-only list through ArraysJVM.
 */
package stdlib.collections

public fun <T> kotlin.Array<out T>.asList(): kotlin.collections.List<T> {
    return ArraysJVM.asList(this)
}
