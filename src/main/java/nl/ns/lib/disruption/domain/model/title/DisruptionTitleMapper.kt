/*
 * Turns a normal or maintenance disruption into title rows. Each publication section with a
 * consequence becomes a DisruptionRoute, and each route becomes one row of station items separated
 * by icons. buildRoute compares the stations the consequence covers with the ends of its section
 * to decide which ends to name.
 */
package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.SectionType
import nl.ns.lib.disruption.domain.model.disruption.Station

class DisruptionTitleMapper {

    /**
     * Returns null when the section has no consequence, so map drops it. Example: section A-B-C-D
     * with consequence B-C gives from A, via [B, C], to D; consequence A-C gives from null, via
     * [A, C], to D.
     */
    private fun buildRoute(section: PublicationSections): DisruptionRoute? = run {
        section.consequence?.let { consequence ->
            val hsl = section.sectionType == SectionType.HSL
            val secDirectionFrom = section.section.stations.firstOrNull()
            val secDirectionTo = section.section.stations.lastOrNull()

            val from: Station?
            val via: List<Station>?
            val to: Station?
            val at: Station?

            when (consequence.section.stations.size) {
                1 -> {
                    at = consequence.section.stations.first()
                    from = null
                    to = null
                    via = null
                }

                in 2..Int.MAX_VALUE -> {
                    from =
                        if (consequence.section.stations.first() != secDirectionFrom) secDirectionFrom else null
                    // Only the first and last consequence stations are kept; intermediate ones are
                    // dropped.
                    via =
                        listOf(
                            consequence.section.stations.first(),
                            consequence.section.stations.last(),
                        )
                    to =
                        if (consequence.section.stations.last() != secDirectionTo) secDirectionTo else null
                    at = null
                }

                else -> {
                    // Reached only for a consequence without stations: the whole section is named,
                    // and either end is null if the section is empty.
                    at = null
                    from = secDirectionFrom
                    to = secDirectionTo
                    via = null
                }
            }
            DisruptionRoute(from, to, via, at, hsl)
        }
    }

    fun map(disruption: Disruption): DisruptionTitles {
        // A Calamity fails here with IllegalArgumentException; any other unlisted type fails below
        // with IllegalStateException.
        require(disruption !is Disruption.Calamity) { "Cannot map Calamity type disruptions" }

        val sections = when (disruption) {
            is Disruption.NormalDisruption -> disruption.publicationSections
            is Disruption.Maintenance -> disruption.publicationSections
            else -> error("Unexpected disruption type: $disruption")
        }
        val disruptionType = when (disruption) {
            is Disruption.NormalDisruption -> DisruptionType.DISRUPTION
            is Disruption.Maintenance -> DisruptionType.MAINTENANCE
            else -> error("Unexpected disruption type: $disruption")
        }

        val routes = sections.mapNotNull { buildRoute(it) }
        val hasHsl = routes.isNotEmpty() && routes.any { it.hsl }

        val titleItems = routes
            .map { route ->
                buildList {
                    // A set at station is the whole row. Otherwise from, the via stations and to
                    // are added in that order, with a type icon between consecutive via stations.
                    // For example, from A, via [B, C], to D gives A, B, icon, C, D.
                    route.at?.let { add(DisruptionTitleItem.StationItem(it.name)) } ?: run {
                        route.from?.let { add(DisruptionTitleItem.StationItem(it.name)) }
                        route.via?.forEachIndexed { index, station ->
                            if (index > 0) {
                                add(DisruptionTitleItem.IconItem(disruptionType))
                            }
                            add(DisruptionTitleItem.StationItem(station.name))
                        }
                        route.to?.let { add(DisruptionTitleItem.StationItem(it.name)) }
                    }
                }
            }
            .map { items -> DisruptionTitle(items) }
        return DisruptionTitles(
            titles = titleItems,
            type = disruptionType,
            hsl = hasHsl,
        )
    }
}
