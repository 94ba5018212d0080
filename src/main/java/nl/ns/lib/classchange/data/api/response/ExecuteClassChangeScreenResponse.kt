/*
 * Sealed parent for ExecuteClassChangeResponse.screen, decoded through the custom
 * ExecuteClassChangeScreenSerializer rather than a generated one.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable

@Serializable(with = ExecuteClassChangeScreenSerializer::class)
internal sealed interface ExecuteClassChangeScreenResponse
