/*
 * Tests the project's own stdlib package against what Kotlin's standard library does. It checks
 * range and progression equality and stepping, text search with and without case, and the shared
 * empty list.
 */
package com.gartevan.cd51repairclient

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import stdlib.collections.emptyList
import stdlib.collections.listOf
import stdlib.ranges.IntProgression
import stdlib.ranges.IntRange
import stdlib.ranges.downTo
import stdlib.text.contains
import stdlib.text.indexOf
import stdlib.text.regionMatches

class StdlibTest {
    @Test
    fun emptyRangesAreEqualAndProgressionsStopOnTheirLastElement() {
        // Any two empty ranges are equal and share a hash code, whatever their bounds.
        assertEquals(IntRange(5, 1), IntRange(1, 0))
        assertEquals(IntRange(5, 1).hashCode(), IntRange(1, 0).hashCode())
        assertNotEquals(IntRange(1, 3), IntRange(1, 4))
        assertTrue(IntRange(5, 1).isEmpty())
        assertEquals("1..3", IntRange(1, 3).toString())
        // 1..10 here is Kotlin's own range, and downTo is the imported one, so the two
        // implementations are compared directly.
        assertEquals((1..10).reversed().toList(), (10 downTo 1).toList())
        // With step 3 from 1 the values are 1, 4, 7; the next, 10, would pass 9, so last is 7, not
        // the given end.
        assertEquals(listOf(1, 4, 7), IntProgression(1, 9, 3).toList())
        assertEquals(7, IntProgression(1, 9, 3).last)
        // A negative step walks down: 10, 6, 2, and stops because -2 is below the end 1.
        assertEquals(listOf(10, 6, 2), IntProgression(10, 1, -4).toList())
        assertFalse(IntRange(3, 2).iterator().hasNext())
    }

    @Test
    fun searchesPastTheEndAndIgnoringCase() {
        assertTrue("Repair".contains("PAIR", ignoreCase = true))
        assertFalse("Repair".contains("PAIR"))
        assertTrue(StringBuilder("Repair").contains("air"))
        // A start index past the end gives -1 rather than throwing.
        assertEquals(-1, "abc".indexOf("c", 5))
        assertEquals(-1, StringBuilder("abc").indexOf("a", 10, ignoreCase = true))
        // Starting at 1 skips the match at 0, and ignoring case finds "AB" at 3.
        assertEquals(3, StringBuilder("abcABC").indexOf("Ab", 1, ignoreCase = true))
        // An empty needle matches at a start equal to the length, 3.
        assertEquals(3, "abc".indexOf("", 3, ignoreCase = true))
        // Compares four characters from index 1 of each, "hone" with "HONE", which match only when
        // case is ignored.
        assertTrue("Phone".regionMatches(1, "PHONE", 1, 4, ignoreCase = true))
        assertFalse("Phone".regionMatches(1, "PHONE", 1, 4, ignoreCase = false))
    }

    @Test
    fun listsFromNoElementsShareTheEmptyList() {
        // assertSame requires listOf with no elements to return the very same empty-list object,
        // not just an equal one.
        assertSame(emptyList<String>(), listOf<String>())
        assertEquals(0, listOf<Int>().size)
        assertEquals(kotlin.collections.listOf("a", "b"), listOf("a", "b"))
    }
}
