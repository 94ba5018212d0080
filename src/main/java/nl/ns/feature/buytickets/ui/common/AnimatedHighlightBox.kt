/*
 * Shows an optional highlight box that animates in and out of view. The last non-null box is kept
 * in remembered state, so the exit animation still has content to draw. AnimatedHighlightBox
 * stores each new non-null box, and whether the current parameter is null decides visibility. The
 * content reads the stored box and renders it with its resolved icon and highlighted text.
 */
package nl.ns.feature.buytickets.ui.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import nl.ns.lib.buytickets.domain.model.HighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.getNesIcon

@Composable
fun AnimatedHighlightBox(modifier: Modifier = Modifier, box: HighlightBox?) {
    val state = remember { mutableStateOf(box) } // this ensures there is always a non-null HighlightBox in the animation spec.
    // A null box is skipped, so when the box becomes null the state keeps the previous box while
    // the exit animation runs.
    LaunchedEffect(box) { state.writeHighlightBox(box ?: return@LaunchedEffect) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Visibility follows the parameter, but the content reads the stored state, so the two can
        // briefly differ.
        AnimatedVisibility(visible = box != null, content = { state.AnimatedHighlightBoxContent(modifier = modifier) })
    }
}

private fun State<HighlightBox?>.readHighlightBox(): HighlightBox? = value

private fun MutableState<HighlightBox?>.writeHighlightBox(box: HighlightBox) {
    value = box
}

@Composable
private fun State<HighlightBox?>.AnimatedHighlightBoxContent(modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) { readHighlightBox()?.let { HighlightBoxContent(box = it) } }
}

@Composable
private fun HighlightBoxContent(modifier: Modifier = Modifier, box: HighlightBox) {
    // The icon is null when nesIconId is null; otherwise the default lookup runs first, with
    // CroppedDetail as the fallback.
    val icon = box.nesIconId?.run {
        val context = LocalContext.current
        getNesIcon(context, this) ?: getNesIcon(context, this, NesIconType.CroppedDetail)
    }

    NesHighlightBox(
        text = box.text.attachHighlight(box.highlightedText),
        modifier = modifier.fillMaxWidth(),
        iconRes = icon,
        type = NesHighlightBoxType(box.nesHighlightBoxType),
    )
}
