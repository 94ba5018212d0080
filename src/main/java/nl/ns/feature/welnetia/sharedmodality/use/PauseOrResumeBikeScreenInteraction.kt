/*
 * Holds the screen's click callbacks, each defaulting to a no-op, so a caller can supply only the
 * handlers it needs.
 */
package nl.ns.feature.welnetia.sharedmodality.use

import nl.ns.feature.welnetia.sharedmodality.use.model.ConfirmAction

data class PauseOrResumeBikeScreenInteraction(
    val onRestartBikeButtonClicked: () -> Unit = {},
    val onClosePageClicked: () -> Unit = {},
    val onRestartingSuccessDialogConfirmed: () -> Unit = {},
    val onErrorDialogConfirmed: (ConfirmAction) -> Unit = {},
    val onErrorDialogDismissed: () -> Unit = {}
)
