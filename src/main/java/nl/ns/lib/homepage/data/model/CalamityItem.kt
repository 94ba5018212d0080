package nl.ns.lib.homepage.data.model

import kotlinx.serialization.Serializable

/**
 * The CalamityItem object for each calamity item.
 *
 * @param title Calamity title
 * @param priority Calamity priority
 */
@Serializable
data class CalamityItem(
    val title: String,
    val priority: String,
)
