/*
 * Sealed root type for the screens a class-change response carries.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable

/**
 * Decoding goes through ClassChangeScreenResponseSerializer instead of generated handling.
 */
@Serializable(ClassChangeScreenResponseSerializer::class)
sealed interface ClassChangeScreenResponse
