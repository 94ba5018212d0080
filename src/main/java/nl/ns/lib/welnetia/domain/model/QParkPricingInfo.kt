package nl.ns.lib.welnetia.domain.model

/**
 * The parking rates of a Q-Park pick-up point, as held by QParkInfo.
 */
typealias QParkPricingInfo = QParkInfo
