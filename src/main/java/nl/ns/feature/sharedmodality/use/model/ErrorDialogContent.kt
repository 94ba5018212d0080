/*
 * Packs an error dialog's title, message, dismissibility and confirm-button action.
 */
package nl.ns.feature.sharedmodality.use.model

import nl.ns.framework.localization.ResString

data class ErrorDialogContent(
    val title: ResString,
    val message: ResString,
    val isDismissible: Boolean,
    val confirmAction: ConfirmAction,
)
