/*
 * Shows the saved itineraries layout inside Compose by inflating its view binding through
 * AndroidViewBinding.
 */
package nl.ns.android.activity.mytrips

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import nl.ns.spaghetti.databinding.FragmentSavedItinerariesBinding

@Composable
fun SavedItinerariesScreen() {
    AndroidViewBinding(factory = FragmentSavedItinerariesBinding::inflate)
}
