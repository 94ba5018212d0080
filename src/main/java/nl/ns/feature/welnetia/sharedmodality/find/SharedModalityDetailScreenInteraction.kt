/*
 * Bundles the callbacks that a shared-modality detail screen raises, so the screen can pass
 * clicks, dialog hides and navigation requests to its owner as one value.
 */
package nl.ns.feature.welnetia.sharedmodality.find

import nl.ns.component.navigation.destinations.Destination
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.SelectedPaymentMethod

/**
 * Every callback defaults to a no-op, so a caller can supply only the handlers it needs and leave
 * the rest unset.
 */
data class SharedModalityDetailScreenInteraction(
    val onDeeplinkClick: (DeeplinkUrls) -> Unit = {},
    val onInfoLinkClick: (InfoLink) -> Unit = {},
    val onIntegratedSharedModalityButtonClick: (SelectedPaymentMethod) -> Unit = {},
    val onPaymentMethodButtonClick: () -> Unit = {},
    val onUpdateAppButtonClick: () -> Unit = {},
    val onHideDialog: (SharedModalityDialog) -> Unit = {},
    val onActionButtonClick: (ActionButtonUIModel) -> Unit = {},
    val onNavigateTo: (Destination) -> Unit = {},
    val onAddLicensePlateClick: () -> Unit = {}
)
