/*
 * A modality's name with a spoken variant, plus optional styling properties for the name and its
 * icon.
 */
package nl.ns.core.travelplanner.domain.model

import java.io.Serializable
import nl.ns.framework.nessiex.api.NesProperties

data class ModalityListItem(
    val name: String,
    val accessibilityName: String,
    val nameNesProperties: NesProperties?,
    val iconNesProperties: NesProperties?
) : Serializable
