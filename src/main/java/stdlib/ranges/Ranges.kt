package stdlib.ranges

/** This value, or minimumValue when it is smaller. */
public fun Int.coerceAtLeast(minimumValue: Int): Int = if (this < minimumValue) minimumValue else this

/** This value, or maximumValue when it is greater. */
public fun Int.coerceAtMost(maximumValue: Int): Int = if (this > maximumValue) maximumValue else this

/** The progression from this value down to [to] by step -1. */
public infix fun Int.downTo(to: Int): IntProgression = IntProgression(this, to, -1)
