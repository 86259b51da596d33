/*
 * Builds lists, returning the shared EmptyList when no elements are given.
 */
package stdlib.collections

public fun <T> emptyList(): kotlin.collections.List<T> = EmptyList

public fun <T> listOf(vararg elements: T): kotlin.collections.List<T> = if (elements.size > 0) elements.asList() else emptyList()
