/*
 * A transfer message with a spoken variant, plus optional styling properties for the message and
 * its icon.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import nl.ns.framework.nessiex.api.NesProperties

data class TransferMessage(
    val message: String,
    val accessibilityMessage: String,
    val messageNesProperties: NesProperties? = null,
    val iconNesProperties: NesProperties? = null,
) : Serializable
