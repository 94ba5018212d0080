/*
 * Turns a normal or maintenance disruption into display titles. Each publication section with a
 * consequence becomes a route, and each route becomes one row of station and icon items. A route
 * takes the section's outer stations plus the consequence's affected stations, trimmed so the same
 * station is not shown twice. The result also carries the disruption type and whether any section
 * is of HSL type.
 */
package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.SectionType
import nl.ns.lib.disruption.domain.model.disruption.Station

class DisruptionPublicationSectionsMapper {
    /**
     * Returns null when the section has no consequence, so that section yields no title.
     */
    private fun toDisruptionRoute(publicationSection: PublicationSections): DisruptionRoute? {
        val consequence = publicationSection.consequence ?: return null
        return with(publicationSection) {
            val isHsl = sectionType == SectionType.HSL
            var departure = section.stations.firstOrNull()
            var arrival = section.stations.lastOrNull()

            val affectedHead: Station?
            val waypoints: List<Station>?
            when {
                // A single affected station collapses the route to just that station: consequence
                // [A] on section [X, A, Y] gives at = A and no from, to or via.
                consequence.section.stations.size == 1 -> {
                    affectedHead = consequence.section.stations.first()
                    departure = null
                    arrival = null
                    waypoints = null
                }

                // Example: section [A, B, C, D] with consequence [A, B, C] drops departure A,
                // keeps arrival D and sets via to [A, C].
                consequence.section.stations.size > 1 -> {
                    val stations = consequence.section.stations
                    // Drop the outer stations when they coincide with the affected ends
                    if (stations.first() == departure) {
                        departure = null
                    }
                    if (stations.last() == arrival) {
                        arrival = null
                    }
                    waypoints = listOf(stations.first(), stations.last())
                    affectedHead = null
                }

                else -> {
                    // An empty consequence leaves only the section's outer stations as from and
                    // to.
                    affectedHead = null
                    waypoints = null
                }
            }

            DisruptionRoute(
                from = departure,
                to = arrival,
                via = waypoints,
                at = affectedHead,
                hsl = isHsl,
            )
        }
    }

    fun map(disruption: Disruption): DisruptionTitles {
        // Calamity fails here with IllegalArgumentException. Any other unexpected subtype reaches
        // the IllegalStateException branches below.
        require(disruption !is Disruption.Calamity) {
            "Cannot map Calamity type disruptions"
        }

        val publicationSections: List<PublicationSections> = when (disruption) {
            is Disruption.NormalDisruption -> disruption.publicationSections
            is Disruption.Maintenance -> disruption.publicationSections
            else -> throw IllegalStateException("Unexpected disruption type: $disruption")
        }

        val disruptionType = when (disruption) {
            is Disruption.NormalDisruption -> DisruptionType.DISRUPTION
            is Disruption.Maintenance -> DisruptionType.MAINTENANCE
            else -> throw IllegalStateException("Unexpected disruption type: $disruption")
        }

        // Sections without a consequence are skipped, so there can be fewer routes than
        // publication sections.
        val routes: List<DisruptionRoute> = buildList {
            publicationSections.forEach { section ->
                with(toDisruptionRoute(section)) {
                    if (this != null) {
                        add(this)
                    }
                }
            }
        }

        // True when at least one section is of HSL type; no routes gives false.
        val monitored = routes.any { route -> route.hsl }

        val allItems = routes.map { route ->
            buildList {
                if (route.at != null) {
                    add(DisruptionTitleItem.StationItem(route.at.name))
                } else {
                    route.from?.let { add(DisruptionTitleItem.StationItem(it.name)) }

                    // Waypoints are joined by an icon of the disruption type, so via [A, C]
                    // renders A, icon, C. No icon is placed between from or to and the waypoints.
                    route.via?.forEachIndexed { index, waypoint ->
                        if (index > 0) {
                            add(DisruptionTitleItem.IconItem(disruptionType))
                        }

                        add(DisruptionTitleItem.StationItem(waypoint.name))
                    }

                    route.to?.let { add(DisruptionTitleItem.StationItem(it.name)) }
                }
            }
        }

        // Each route yields exactly one title, in section order.
        val titles = allItems.map { DisruptionTitle(it) }

        return DisruptionTitles(
            titles = titles,
            type = disruptionType,
            hsl = monitored,
        )
    }
}
