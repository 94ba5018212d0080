/*
 * Builds error dialog content from a server ErrorMessage by copying its title and text as plain
 * strings. A RETRY consequence makes the dialog dismissible with a Retry action. Any other
 * consequence makes it non-dismissible with a Dismiss action.
 */
package nl.ns.feature.sharedmodality.qrcodesharedmodality

import nl.ns.feature.sharedmodality.use.model.ConfirmAction
import nl.ns.feature.sharedmodality.use.model.ErrorDialogContent
import nl.ns.framework.localization.ResString
import nl.ns.lib.sharedmodality.domain.find.ErrorConsequence
import nl.ns.lib.sharedmodality.domain.find.ErrorMessage

internal class QrCodeScanningServerErrorDialogContentMapper {

    fun map(error: ErrorMessage) = ErrorDialogContent(
        title = ResString.String(error.title),
        message = ResString.String(error.text),
        isDismissible = error.consequence == ErrorConsequence.RETRY,
        confirmAction = if (error.consequence == ErrorConsequence.RETRY) {
            ConfirmAction.Retry
        } else {
            ConfirmAction.Dismiss
        },
    )
}
