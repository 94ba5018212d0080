/*
 * Hosts a Compose UI inside a classic Android View so that a train's length, carriage numbers and
 * type show as three equal-width label/value columns. Callers push a TrainInfo through updateUI,
 * which writes it into a Compose MutableState. Content reads that state, so Compose redraws the
 * row whenever a new value is set. Until the first update the state is null and nothing is drawn.
 */
package nl.ns.feature.train.details.views.info.header

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.legacy.R as LegacyR
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

/**
 * Displays specifications of a train in 3 columns.
 */
class TrainDetailsSpecsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null
) : AbstractComposeView(context, attr) {
    @Composable
    override fun Content() {
        // Copying the delegated property into a local lets the null check smart-cast it, and the
        // read also makes this composition observe trainInfoState.
        val info = trainInfo
        if (info != null) {
            NesTheme {
                Row(
                    modifier = Modifier.padding(horizontal = NesTheme.dimens.spacing_4, vertical = 0.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The length becomes text and fills the parameter of a parts string resource;
                    // for example, a length of 6 is inserted as "6".
                    InfoColumn(stringResource(id = R.string.vehicle_details_length), stringResource(id = R.string.vehicle_details_parts_param, info.length.toString()))
                    InfoColumn(
                        label = stringResource(id = R.string.vehicle_details_carriage),
                        value = info.formattedMaterialNumbers.ifEmpty { context?.getString(LegacyR.string.unknown) ?: "" }
                    )
                    InfoColumn(
                        label = stringResource(id = R.string.vehicle_details_train_type),
                        value = info.type ?: context?.getString(LegacyR.string.unknown) ?: ""
                    )
                }
            }
        }
    }
    /**
     * Sets up the UI state of the view using the information of the train.
     */
    fun updateUI(info: TrainInfo) {
        // The assignment goes through the delegate into trainInfoState, which makes Content
        // recompose with the new values.
        this.trainInfo = info
    }

    /**
     * Starts as null, so the view stays empty until updateUI is called.
     */
    private val trainInfoState: MutableState<TrainInfo?> = mutableStateOf(null)

    private var trainInfo: TrainInfo? by trainInfoState
}
