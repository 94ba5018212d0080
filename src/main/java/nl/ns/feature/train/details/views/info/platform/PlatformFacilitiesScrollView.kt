/*
 * Hosts the Compose train-info layout inside a classic Android view: updateTrainInfo writes into a
 * Compose state holder and Content reads it, so each update recomposes the view.
 */
package nl.ns.feature.train.details.views.info.platform

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import nl.ns.lib.traindetails.model.TrainInfo
import nl.ns.nessie.theme.NesTheme

class PlatformFacilitiesScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs) {
    /**
     * Starts as null, so Content draws nothing until updateTrainInfo has been called at least
     * once.
     */
    private val trainInfoState: MutableState<TrainInfo?> = mutableStateOf(null)
    private var trainInfo by trainInfoState

    @Composable
    override fun Content() {
        trainInfo?.let {
            NesTheme {
                TrainInfoContent(it)
            }
        }
    }

    fun updateTrainInfo(info: TrainInfo) {
        this.trainInfo = info
    }
}
