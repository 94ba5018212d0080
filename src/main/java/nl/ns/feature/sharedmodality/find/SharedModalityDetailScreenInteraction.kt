/*
 * Groups the callbacks a shared modality detail screen calls on user actions: links, payment, app
 * update, dialog dismissal, action buttons, navigation and adding a license plate.
 */
package nl.ns.feature.sharedmodality.find

import nl.ns.component.navigation.destinations.Destination
import nl.ns.lib.welnetia.domain.model.SharedModalityDialog
import nl.ns.lib.places.model.link.InfoLink
import nl.ns.lib.sharedmodality.domain.common.DeeplinkUrls
import nl.ns.lib.sharedmodality.domain.paymentmethods.model.SelectedPaymentMethod

/**
 * Each handler defaults to a no-op lambda, so callers pass only the handlers they need.
 */
internal data class SharedModalityDetailScreenInteraction(
    val onDeeplinkClick: (DeeplinkUrls) -> Unit = {},
    val onInfoLinkClick: (InfoLink) -> Unit = {},
    val onIntegratedSharedModalityButtonClick: (SelectedPaymentMethod) -> Unit = {},
    val onPaymentMethodButtonClick: () -> Unit = {},
    val onUpdateAppButtonClick: () -> Unit = {},
    val onHideDialog: (SharedModalityDialog) -> Unit = {},
    val onActionButtonClick: (ActionButtonUIModel) -> Unit = {},
    val onNavigateTo: (Destination) -> Unit = {},
    val onAddLicensePlateClick: () -> Unit = {},
)
