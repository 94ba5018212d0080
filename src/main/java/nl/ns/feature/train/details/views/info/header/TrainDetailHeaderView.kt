package nl.ns.feature.train.details.views.info.header

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import hirondelle.date4j.DateTime
import nl.ns.component.common.util.Constants
import nl.ns.lib.departures.domain.trainjourney.Journey
import nl.ns.nessie.theme.NesTheme

/**
 * Custom View to display train material header based on uicCode
 *
 * @param context context
 * @param attrs attributeSet Optional
 */
class TrainDetailHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbstractComposeView(context, attrs) {
    /**
     * Held as Compose state so updateUI triggers recomposition of Content.
     */
    private val journeyState: MutableState<Journey?> = mutableStateOf(null)
    private val uicCodeState: MutableState<String> = mutableStateOf("")

    @Composable
    override fun Content() {
        val journey = journeyState.value
        // A stop matching the uic code wins; only when none is found does it fall back to the stop
        // active at the current time in the default timezone. Nothing is drawn while no journey is
        // set or neither lookup finds a stop.
        val selectedStop = journey?.findStop(uicCodeState.value) ?: journey?.getActiveStop(DateTime.now(Constants.DEFAULT_TIMEZONE))

        selectedStop?.let {
            NesTheme {
                TrainMaterialHeader(it)
            }
        }
    }

    /**
     * Both values are replaced together; an empty uic code relies on the active-stop fallback.
     */
    fun updateUI(journey: Journey, uicCode: String) {
        journeyState.value = journey
        uicCodeState.value = uicCode
    }
}
