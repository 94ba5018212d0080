/*
 * Only the constant names matter, so renaming one changes the request.
 */
package nl.ns.framework.account.network.request

/**
 * Card types the profile endpoints are asked to include; sent by name as the "cardTypes" query.
 */
enum class CardTypeParameter {
    CONSUMER,
    EMV,
    OVPAS_CONSUMER,
}
