/*
 * Hands out a java.time.Clock through a static composition local, defaulting to the system clock
 * in the default zone. ProvideClock overrides it for a subtree, and clock() reads the current
 * value.
 */
package nl.ns.component.common.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import java.time.Clock
import java.time.Instant
import java.time.ZoneOffset

val localClock = staticCompositionLocalOf { defaultClock() }

/**
 * Both properties would otherwise compile to a getter named getLocalClock, which would clash on
 * the JVM.
 */
@get:JvmName("getClockLocal")
val LocalClock: ProvidableCompositionLocal<Clock>
    get() = localClock

@Composable
fun ProvideClock(
    clock: Clock = Clock.fixed(Instant.EPOCH, ZoneOffset.UTC),
    block: @Composable () -> Unit
) {
    CompositionLocalProvider(localClock provides clock) {
        block()
    }
}

@Composable
fun clock(): Clock = localClock.current

private fun defaultClock(): Clock = Clock.systemDefaultZone()
