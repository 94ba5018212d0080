/*
 * Holds two constant string names for fetching business and consumer profiles.
 */
package nl.ns.framework.account.model.di

internal object ProfileQualifiers {
    const val FETCH_BUSINESS_PROFILE = "FetchBusinessProfile"
    const val FETCH_CONSUMER_PROFILE = "FetchConsumerProfile"
}
