/*
 * Private composable helpers, each calling AbsoluteTime inside a BoxScope with the shared
 * previewTime and isCancelled set to false, and changing only one or two arguments: a style from
 * AbsoluteTimeDefaults, the highlight or relative flag, or a secondaryTime duration. The duration
 * cases pair positive and negative values at whole-minute and sub-minute size.
 */
package nl.ns.component.time

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import java.time.Duration

@Composable
private fun BoxScope.plainContent() {
    AbsoluteTime(previewTime, isCancelled = false)
}

@Composable
private fun BoxScope.secondaryStyleContent() {
    AbsoluteTime(previewTime, isCancelled = false, style = AbsoluteTimeDefaults.secondaryStyle())
}

@Composable
private fun BoxScope.tertiaryStyleContent() {
    AbsoluteTime(previewTime, isCancelled = false, style = AbsoluteTimeDefaults.tertiaryStyle())
}

@Composable
private fun BoxScope.highlightedContent() {
    AbsoluteTime(previewTime, isCancelled = false, highlight = true)
}

@Composable
private fun BoxScope.sevenMinutesContent() {
    AbsoluteTime(previewTime, secondaryTime = Duration.ofMinutes(7), isCancelled = false)
}

@Composable
private fun BoxScope.sevenMinutesHighlightedContent() {
    AbsoluteTime(previewTime, secondaryTime = Duration.ofMinutes(7), isCancelled = false, highlight = true)
}

@Composable
private fun BoxScope.relativeFlagContent() {
    AbsoluteTime(previewTime, isCancelled = false, relative = true)
}

@Composable
private fun BoxScope.fiftyNineSecondsContent() {
    // Duration.ofSeconds(59) stays one second below a full minute, the sub-minute counterpart to
    // the seven-minute case.
    AbsoluteTime(previewTime, secondaryTime = Duration.ofSeconds(59), isCancelled = false)
}

@Composable
private fun BoxScope.minusSevenMinutesContent() {
    // A negative argument yields a negative Duration, here minus seven minutes, mirroring the
    // positive case.
    AbsoluteTime(previewTime, secondaryTime = Duration.ofMinutes(-7), isCancelled = false)
}

@Composable
private fun BoxScope.minusFiftyNineSecondsContent() {
    AbsoluteTime(previewTime, secondaryTime = Duration.ofSeconds(-59), isCancelled = false)
}
