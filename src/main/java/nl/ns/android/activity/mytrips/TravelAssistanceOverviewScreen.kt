/*
 * Shows the travel assistance layout inside Compose by inflating its view binding through
 * AndroidViewBinding.
 */
package nl.ns.android.activity.mytrips

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import nl.ns.spaghetti.databinding.FragmentTravelAssistanceBinding

@Composable
fun TravelAssistanceOverviewScreen() {
    AndroidViewBinding(factory = FragmentTravelAssistanceBinding::inflate)
}
