package nl.ns.lib.sharedmodality.domain.paymentmethods.usecase

/**
 * The card chosen to pay for the active booking is the one stored for the active ride.
 */
typealias ActiveBookingSelectedCard = ActiveRideSelectedCard
