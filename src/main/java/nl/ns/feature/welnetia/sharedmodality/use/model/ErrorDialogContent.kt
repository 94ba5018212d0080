/*
 * Bundles an error dialog's localized title and message with a dismissible flag and its
 * ConfirmAction.
 */
package nl.ns.feature.welnetia.sharedmodality.use.model

import nl.ns.framework.localization.ResString

data class ErrorDialogContent(
    val title: ResString,
    val message: ResString,
    val isDismissible: Boolean,
    val confirmAction: ConfirmAction,
)
