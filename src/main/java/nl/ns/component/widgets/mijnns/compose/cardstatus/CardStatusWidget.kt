/*
 * Shows a warning about one card's status inside a classic Android view that hosts Compose
 * content. The view gets its view model and asks it to refresh with its coupling id each time the
 * lifecycle reaches ON_RESUME. It then renders the view model's state flow through CardStatus.
 * CardStatus draws something only for a successful result that carries a status description.
 * StatusDescriptionMessage turns that description into an inline warning, expandable or plain, and
 * the previews render it with sample data.
 */
package nl.ns.component.widgets.mijnns.compose.cardstatus

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.Lifecycle
import kotlin.jvm.JvmOverloads
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.widgets.R
import nl.ns.component.widgets.mijnns.compose.WidgetTest
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.mijnns.Card.OVPas.StatusDescription
import nl.ns.nessie.components.message.inline.NesMessageInline
import nl.ns.nessie.components.message.inline.NesMessageInlineExpandable
import nl.ns.nessie.components.message.inline.NesMessageInlineType
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent

/**
 * The required couplingId means the generated overloads are (Context, String?) and (Context,
 * AttributeSet?, String?), none of them a standard view constructor, so the view can't be inflated
 * from XML and must be created in code.
 */
@SuppressLint("ViewConstructor")
class CardStatusWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val couplingId: String?
) : AbstractComposeView(context, attrs), KoinComponent {

    // Uses the widget host's view model store when hosted in an activity
    private val viewModel: CardStatusWidgetViewModel by widgetViewModel(context)

    @Composable
    override fun Content() {
        // Lifecycle events are forwarded so the card status reloads each time the host resumes.
        OnLifecycleEvent { _, event -> onLifecycleEvent(event) }
        val state by viewModel.state.collectAsState()
        NesTheme {
            CardStatus(state = state)
        }
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // With a null coupling id the view model is never refreshed, so its state stays
                // Loading and nothing is drawn.
                if (couplingId != null) {
                    viewModel.refresh(couplingId)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }
}


@Composable
fun CardStatus(state: CardStatusWidgetViewModel.State) {
    // Loading and Error render nothing, and so does a Success whose description is null, so the
    // widget takes no space until a status exists.
    when (state) {
        CardStatusWidgetViewModel.State.Error -> Unit
        CardStatusWidgetViewModel.State.Loading -> Unit
        is CardStatusWidgetViewModel.State.Success -> state.description?.let {
            StatusDescriptionMessage(statusDescription = it)
        }
    }
}

@Composable
fun StatusDescriptionMessage(
    statusDescription: StatusDescription,
    initiallyExpanded: Boolean = false,
) {
    // Without a title nothing is drawn, not even the spacer.
    statusDescription.title?.let { title ->
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(dimensionResource(id = R.dimen.mijn_ns_widget_spacing)))
            // A message makes the warning expandable; without one, a plain inline warning with no
            // subtext is shown.
            statusDescription.message?.let {
                // Expansion state lives in this composition, and initiallyExpanded is read only
                // the first time, so later changes to that argument neither expand nor collapse
                // the message.
                var isExpanded by remember { mutableStateOf(initiallyExpanded) }
                NesMessageInlineExpandable(
                    type = NesMessageInlineType.Warning,
                    label = title,
                    subtext = statusDescription.message ?: "",
                    expanded = isExpanded,
                    onExpandedChange = { isExpanded = it },
                )
            } ?: NesMessageInline(
                type = NesMessageInlineType.Warning,
                label = title,
                subtext = null,
            )
        }
    }
}

@Composable
@Preview
@PreviewAccessibility
@PreviewDayNight
fun StatusDescriptionMessageFullExpandedPreview() {
    // Same sample as the collapsed preview, opened so the subtext is visible.
    val statusDescription = StatusDescription(
        "Blocked",
        "This card is blocked",
        "Contact customer-service to deblock ",
        "Button Title",
        "Button Destination",
    )
    NesTheme {
        WidgetTest {
            StatusDescriptionMessage(statusDescription, initiallyExpanded = true)
        }
    }
}

@Composable
@Preview
@PreviewAccessibility
@PreviewDayNight
fun StatusDescriptionMessageFullPreview() {
    val statusDescription = StatusDescription(
        "Blocked",
        "This card is blocked",
        "Contact customer-service to deblock ",
        "Button Title",
        "Button Destination",
    )
    NesTheme {
        WidgetTest {
            StatusDescriptionMessage(statusDescription)
        }
    }
}

@Composable
@Preview
@PreviewAccessibility
@PreviewDayNight
fun StatusDescriptionMessageSmallPreview() {
    // Passes only two constructor arguments to show a sparser description.
    val statusDescription = StatusDescription(
        "Blocked",
        "This card is blocked",
    )
    NesTheme {
        WidgetTest {
            StatusDescriptionMessage(statusDescription)
        }
    }
}
