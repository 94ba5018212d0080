package nl.ns.lib.sharedmodality.domain.find

/**
 * [SharedModalitySpecification] provides additional, optional, information
 * about a [SharedModalityType].
 *
 * @property description The description of the modality (including the sub-type).
 * @property icon The icon of the shared mobility.
 * @property color The brand color of the shared mobility.
 */
data class SharedModalitySpecification(
    val description: String,
    val icon: String,
    val color: String,
)
