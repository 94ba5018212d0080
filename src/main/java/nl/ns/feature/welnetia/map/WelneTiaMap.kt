package nl.ns.feature.welnetia.map

import androidx.compose.runtime.Composable
import nl.ns.component.map.ui.factory.CreateMap
import org.koin.compose.viewmodel.koinViewModel

/**
 * The nearby-me map of the [WelneTiaMapViewModel] that the hosting activity holds; nothing is
 * drawn while [showMap] is false.
 */
@Composable
fun WelneTiaMap(showMap: Boolean) {
    val viewModel: WelneTiaMapViewModel = koinViewModel()
    if (showMap) {
        CreateMap(viewModel.mapState)
    }
}
