/*
 * Holds two composables that each render FavoriteLocationForm with a fixed test location and
 * locally remembered name and type. Their bodies are the same, and each keeps its own state.
 */
package nl.ns.feature.favorite.location.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import nl.ns.lib.places.model.MyLocationType
import nl.ns.lib.places.model.autocomplete.TEST_AUTO_COMPLETE_LOCATION

/**
 * Each remembered state is destructured into its current value and a setter; the form's change
 * callbacks call the setter, so an edit updates the state and the form recomposes with the new
 * value.
 */
private val firstFormPreviewLambda: @Composable () -> Unit = {
    val (locationName, onNameChanged) = remember { mutableStateOf("Main Office") }
    val (locationType, onLocationTypeChanged) = remember {
        // The type starts as WORK; the name starts as "Main Office".
        mutableStateOf(MyLocationType.WORK)
    }

    FavoriteLocationForm(
        locationName = locationName,
        onNameChanged = { onNameChanged(it) },
        location = TEST_AUTO_COMPLETE_LOCATION,
        locationType = locationType,
        onLocationTypeChanged = { onLocationTypeChanged(it) },
        onBackClicked = {},
    )
}

/**
 * Same setup as the first lambda; its state is remembered separately, so edits in one do not reach
 * the other. The back action does nothing.
 */
private val secondFormPreviewLambda: @Composable () -> Unit = {
    val (locationName, onNameChanged) = remember { mutableStateOf("Main Office") }
    val (locationType, onLocationTypeChanged) = remember {
        mutableStateOf(MyLocationType.WORK)
    }

    FavoriteLocationForm(
        locationName = locationName,
        onNameChanged = { onNameChanged(it) },
        location = TEST_AUTO_COMPLETE_LOCATION,
        locationType = locationType,
        onLocationTypeChanged = { onLocationTypeChanged(it) },
        onBackClicked = {},
    )
}
