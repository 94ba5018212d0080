package nl.ns.component.widgets.mijnns.compose.cardstatus

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.Lifecycle
import kotlin.jvm.JvmOverloads
import nl.ns.component.common.compose.OnLifecycleEvent
import nl.ns.component.widgets.mijnns.koin.widgetViewModel
import nl.ns.nessie.theme.NesTheme
import org.koin.core.component.KoinComponent

/**
 * Lint is suppressed because the constructor needs a coupling id, which the standard view
 * constructors cannot supply.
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
        // Registering here ties refreshes to the host lifecycle, so the card status reloads each
        // time the screen resumes.
        OnLifecycleEvent { _, event -> onLifecycleEvent(event) }
        // Recomposes whenever the view model emits; the first value is Loading until a refresh
        // completes.
        val state by viewModel.state.collectAsState()
        NesTheme {
            CardStatus(state = state)
        }
    }

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Without a coupling id nothing is fetched, so the widget stays in Loading.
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
