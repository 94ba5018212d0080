/*
 * Renders a header with an optional message bar above an optional greeting, and each part appears
 * only when its value is non-null. User actions go out through MijnNSHeaderInteraction. Tapping
 * the bar's link maps the message's destination and asks the interaction to navigate. Tapping the
 * greeting reports a change-name click. A do-nothing interaction drives both previews.
 */
package nl.ns.feature.mijnns.mijnns.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.mapper.StatusMessageDestinationMapper
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.nessie.components.message.bar.NesMessageBar
import nl.ns.nessie.components.message.bar.NesMessageBarType
import nl.ns.nessie.theme.NesTheme

@Composable
fun MijnNSHeader(
    broadcastMessage: StatusMessage?,
    greeting: String?,
    subtitle: String?,
    interaction: MijnNSHeaderInteraction
) {
    Column {
        // A null broadcastMessage removes the whole tinted block, including its 24 dp spacer.
        broadcastMessage?.let { message ->
            Column(modifier = Modifier.background(NesTheme.colors.bgTintPrimary)) {
                NesMessageBar(
                    type = NesMessageBarType.Informative,
                    modifier = Modifier,
                    label = message.label,
                    linkLabel = message.linkLabel,
                    onClick = { navigateToMessageDestination(message, interaction) },
                    onDismiss = message.onDismiss,
                )
                Spacer(Modifier.height(24.dp))
            }
        }
        greeting?.let {
            // Only greeting decides whether this is shown, so subtitle is passed through even when
            // null.
            Greeting(greeting, subtitle, onClick = { notifyChangeNameClick(interaction) })
        }
    }
}

private fun navigateToMessageDestination(message: StatusMessage, interaction: MijnNSHeaderInteraction) {
    // When the message has no destination, the click does nothing; otherwise a new mapper turns it
    // into a navigation Destination.
    message.destination?.let { interaction.navigateTo(StatusMessageDestinationMapper().map(it)) }
}

private fun notifyChangeNameClick(interaction: MijnNSHeaderInteraction) {
    interaction.onChangeNameClick()
}

/**
 * Every method here does nothing, so previews can render without navigation.
 */
val emptyInteraction = object : MijnNSHeaderInteraction {
    override fun onChangeNameClick() {
    }

    override fun navigateTo(destination: Destination) {
    }
}

@Composable
@Preview
fun MijnNSHeaderPreview() {
    NesTheme {
        MijnNSHeader(null, "Hi", "Username", emptyInteraction)
    }
}

@Composable
@Preview
fun MijnNSHeaderPreviewWithStatusMessage() {
    StatusMessage("Label", "Link", null, null).let { message ->
        NesTheme {
            MijnNSHeader(message, "Hi", "Username", emptyInteraction)
        }
    }
}
