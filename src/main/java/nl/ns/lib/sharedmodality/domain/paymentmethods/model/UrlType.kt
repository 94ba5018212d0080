package nl.ns.lib.sharedmodality.domain.paymentmethods.model

/**
 * The link types of payment-method buttons are the shared modality link types.
 */
typealias UrlType = nl.ns.lib.sharedmodality.domain.use.model.UrlType
