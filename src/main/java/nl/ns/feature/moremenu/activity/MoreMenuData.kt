package nl.ns.feature.moremenu.activity

/**
 * Returns null for zero or negative values, so 3 stays 3 while 0 becomes null.
 */
internal fun Int.positiveOrNull() = takeIf { it > 0 }
