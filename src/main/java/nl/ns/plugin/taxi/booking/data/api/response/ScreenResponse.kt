/*
 * Screen payload types share this sealed interface, which is (de)serialized through
 * ScreenResponseSerializer instead of the default polymorphic handling.
 */
package nl.ns.plugin.taxi.booking.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = ScreenResponseSerializer::class)
sealed interface ScreenResponse
