/*
 * Finds substrings in char sequences. indexOf and contains use the platform String search when
 * they can. Otherwise they fall back to indexOfImpl, which steps through candidate offsets and
 * compares each region with regionMatches or regionMatchesImpl.
 */
package stdlib.text

import stdlib.ranges.IntProgression
import stdlib.ranges.IntRange
import stdlib.ranges.coerceAtLeast
import stdlib.ranges.coerceAtMost
import stdlib.ranges.downTo

/**
 * One less than length, so it is -1 for an empty sequence.
 */
public val CharSequence.lastIndex: Int
    get() = length - 1

internal fun CharSequence.regionMatchesImpl(thisOffset: Int, other: CharSequence, otherOffset: Int, length: Int, ignoreCase: Boolean): Boolean {
    // A region that runs outside either sequence, or starts at a negative offset, is never a
    // match.
    if ((otherOffset < 0) || (thisOffset < 0) || (thisOffset > this.length - length) || (otherOffset > other.length - length)) {
        return false
    }

    val range = 0..length - 1
    for (index in range) {
        if (!this[thisOffset + index].equals(other[otherOffset + index], ignoreCase))
            return false
    }

    return true
}

// When last is true the search runs backwards from startIndex down to endIndex.
private fun CharSequence.indexOfImpl(other: CharSequence, startIndex: Int, endIndex: Int, ignoreCase: Boolean, last: Boolean = false): Int {
    // A forward search may start at length itself, where only an empty needle matches. A backward
    // search has its start clamped to lastIndex.
    val indices: IntProgression = if (!last) IntRange(startIndex.coerceAtLeast(0), endIndex.coerceAtMost(length)) else startIndex.coerceAtMost(lastIndex).downTo(endIndex.coerceAtLeast(0))

    if (this is String && other is String) {
        val range = indices
        var index = range.first
        val last = range.last
        val step = range.step
        // An empty progression skips the loop and returns -1.
        if (step > 0 && index <= last || step <= 0 && index >= last) {
            // For example, searching "c" in "abc" from 0 fails at 0 and 1 and returns 2.
            while (!other.regionMatches(0, this, index, other.length, ignoreCase)) {
                if (index == last) return -1
                index += step
            }
            return index
        }
    }
    else {
        val range = indices
        var index = range.first
        val last = range.last
        val step = range.step
        if (step > 0 && index <= last || step <= 0 && index >= last) {
            while (!other.regionMatchesImpl(0, this, index, other.length, ignoreCase)) {
                if (index == last) return -1
                index += step
            }
            return index
        }
    }

    return -1
}

/**
 * Case-sensitive searches in a String go straight to java.lang.String.indexOf; all others scan up
 * to length.
 */
public fun CharSequence.indexOf(string: String, startIndex: Int = 0, ignoreCase: Boolean = false): Int =
        if (!ignoreCase && this is String)
            (this as java.lang.String).indexOf(string, startIndex)
        else
            indexOfImpl(string, startIndex, length, ignoreCase)

/**
 * Returns `true` if this char sequence contains the specified sequence of characters as a substring.
 * @param ignoreCase `true` to ignore character case when comparing strings. By default `false`.
 */
public fun CharSequence.contains(other: CharSequence, ignoreCase: Boolean = false): Boolean =
        if (other is String)
            indexOf(other, ignoreCase = ignoreCase) >= 0
        else
            indexOfImpl(other, 0, length, ignoreCase) >= 0
