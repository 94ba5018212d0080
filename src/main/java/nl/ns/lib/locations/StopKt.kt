/*
 * Provides a fixed sample stop with no custom name, which Java reaches through StopKt.
 */
@file:JvmName("StopKt")

package nl.ns.lib.locations

val TEST_STOP = Stop(
    "Utrecht, Neude",
    "code",
    null,
    52.0934895,
    5.1131537
)
