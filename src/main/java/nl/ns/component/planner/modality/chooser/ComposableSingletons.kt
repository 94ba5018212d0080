/*
 * Keeps ready-made composable lambdas as object fields, so each one is built once when its object
 * is first used. One draws the modality bottom sheet with three test modalities for the origin,
 * bike selected and all callbacks doing nothing. The others are empty slots and a snackbar host
 * that shows each message as a toast.
 */
package nl.ns.component.planner.modality.chooser

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Surface
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY_BIKE
import nl.ns.lib.mivatec.domain.model.TEST_PLANNABLE_MODALITY_OV_FIETS
import nl.ns.lib.mivatec.domain.model.Terminus
import nl.ns.nessie.components.message.toast.NesMessageToast
import nl.ns.nessie.theme.NesTokens

internal object ComposableSingletons {
    object ModalityBottomSheet {
        val bottomSheetContent: @Composable () -> Unit = {
            val loadingFocusRequester = remember { FocusRequester() }
            Surface(color = NesTokens.colors.contentBackgroundDefault) {
                ModalityBottomSheet(
                    terminus = Terminus.ORIGIN,
                    modalities = listOf(TEST_PLANNABLE_MODALITY, TEST_PLANNABLE_MODALITY_BIKE, TEST_PLANNABLE_MODALITY_OV_FIETS),
                    selectedModality = TEST_PLANNABLE_MODALITY_BIKE,
                    onCloseClicked = {},
                    onModalityClicked = { _, _ -> },
                    focusRequester = loadingFocusRequester,
                    enabled = true,
                )
            }
        }
    }

    object ModalityChooserBottomSheetLayout {
        /**
         * Draws nothing; an empty slot.
         */
        val firstPlaceholder: @Composable () -> Unit = {}
        val secondPlaceholder: @Composable () -> Unit = {}
        /**
         * Shows only the message text, so any action label in the SnackbarData is not drawn.
         */
        val snackbarToast: @Composable (SnackbarData) -> Unit = {
            NesMessageToast(it.message)
        }
        /**
         * Draws each snackbar of the given state through snackbarToast.
         */
        val snackbarHostLambda: @Composable (SnackbarHostState) -> Unit = {
            SnackbarHost(hostState = it, snackbar = snackbarToast)
        }
        /**
         * Takes the padding but ignores it and draws nothing.
         */
        val bottomPaddingLambda: @Composable (PaddingValues) -> Unit = {}
    }
}
