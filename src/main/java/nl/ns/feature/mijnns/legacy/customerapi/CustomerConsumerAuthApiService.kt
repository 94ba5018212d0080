/*
 * Lets this package refer to the shared backend service under an internal name.
 */
package nl.ns.feature.mijnns.legacy.customerapi

internal typealias CustomerConsumerAuthApiService = nl.ns.android.service.backendapis.CustomerConsumerAuthApiService
