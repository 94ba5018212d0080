package nl.ns.lib.disruption.domain.model.calamity

/**
 * The [Link] data class represents a link to more information of a [Calamity].
 */
data class Link(val title: String?, val url: String?)
