/*
 * Marker interface for screen payloads, which are serialized through the custom
 * ScreenResponseSerializer rather than generated code.
 */
package nl.ns.lib.buytickets.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = ScreenResponseSerializer::class)
interface ScreenResponse
