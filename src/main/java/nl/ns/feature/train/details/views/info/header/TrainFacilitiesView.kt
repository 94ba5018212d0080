/*
 * Shows the facility icons of one train as Compose UI inside a classic Android view hierarchy.
 * Callers pass a TrainInfo to updateTrainInfo. Because it is held in Compose state, the change
 * recomposes Content, which builds the facility list and passes it to TrainFacilitiesIcons.
 */
package nl.ns.feature.train.details.views.info.header

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.component.planner.model.train.TrainFacilityType
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

class TrainFacilitiesView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    // Held in mutableStateOf so that assigning it triggers recomposition. It is null until
    // updateTrainInfo is called, and then nothing is drawn.
    private var trainInfo: TrainInfo? by mutableStateOf(null)

    @Composable
    override fun Content() = NesTheme {
        Box(
            modifier = Modifier.padding(top = NesTheme.dimens.spacing_6),
            contentAlignment = Alignment.TopStart,
        ) {
            TrainFacilitiesIcons(getAvailableFacilitiesForTrain(trainInfo))
        }
    }

    internal fun getAvailableFacilitiesForTrain(trainInfo: TrainInfo?): List<TrainFacilityType> {
        trainInfo ?: return emptyList()

        // The result keeps enum declaration order and lists each type once, however many carriages
        // have it. A carriage with null facilityNames counts as having none.
        return TrainFacilityType.entries.filter { facilityType ->
            trainInfo.carriages.any { carriage ->
                carriage.facilityNames?.any {
                    // Names match without regard to case, so "quiet_zone" matches QUIET_ZONE.
                    it.equals(facilityType.name, ignoreCase = true)
                } == true
            }
        }
    }

    fun updateTrainInfo(info: TrainInfo) {
        this.trainInfo = info
    }
}
