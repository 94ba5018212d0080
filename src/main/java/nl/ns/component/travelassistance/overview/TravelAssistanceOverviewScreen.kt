/*
 * Composable that embeds the travel assistance fragment layout in Compose by inflating its view
 * binding.
 */
package nl.ns.component.travelassistance.overview

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import nl.ns.spaghetti.databinding.FragmentTravelAssistanceBinding

@Composable
fun TravelAssistanceOverviewScreen() {

    AndroidViewBinding(FragmentTravelAssistanceBinding::inflate)
}
