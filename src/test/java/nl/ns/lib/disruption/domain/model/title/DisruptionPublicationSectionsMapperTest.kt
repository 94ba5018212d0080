/*
 * Checks how disruption titles are built from publication sections. Every case runs both title
 * mappers and requires them to agree. A section is a route of stations that may carry a
 * consequence stretch; its title shows the route with the affected stretch marked by an icon. A
 * section without a consequence gives no title. Small builders create stations, sections and a
 * NormalDisruption whose only meaningful input is its publication sections.
 */
package nl.ns.lib.disruption.domain.model.title

import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.DisruptionType
import nl.ns.lib.disruption.domain.model.disruption.Direction
import nl.ns.lib.disruption.domain.model.disruption.DisruptionConsequence
import nl.ns.lib.disruption.domain.model.disruption.Level
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.Section
import nl.ns.lib.disruption.domain.model.disruption.SectionType
import nl.ns.lib.disruption.domain.model.disruption.Station
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisruptionPublicationSectionsMapperTest {

    private fun station(name: String) = Station(name, null, name, null, "NL")

    private fun section(vararg names: String) = Section(names.map { station(it) }, Direction.BOTH)

    /**
     * A null consequence leaves the section without a DisruptionConsequence. Non-null ones always
     * use Level.LESS_TRAINS with a null middle field.
     */
    private fun publication(section: Section, consequence: Section?, type: SectionType = SectionType.NL) =
        PublicationSections(consequence?.let { DisruptionConsequence(it, null, Level.LESS_TRAINS) }, section, type)

    /**
     * Every field other than id, isActive and publicationSections is empty or null, so the titles
     * depend only on the sections passed in.
     */
    private fun disruption(vararg sections: PublicationSections) = Disruption.NormalDisruption(
        id = "1", title = "", local = false, isActive = true, titleSections = emptyList(), period = null,
        registrationTime = null, registrationDateTime = null, releaseTime = null, releaseDateTime = null,
        phase = null, topic = null, impact = null, expectedDuration = null, additionalTravelTime = null,
        publicationSections = sections.toList(), timespans = emptyList(), alternativeTransportTimespans = emptyList(),
    )

    /** The titles of both mappers of the app, which must agree. */
    private fun map(disruption: Disruption): DisruptionTitles =
        DisruptionPublicationSectionsMapper().map(disruption).also { assertEquals(it, DisruptionTitleMapper().map(disruption)) }

    /**
     * Flattens a title into strings, writing icons as "<TYPE>", so expected lists can mix station
     * names and icons.
     */
    private fun names(title: DisruptionTitle) = title.titleItems.map {
        when (it) {
            is DisruptionTitleItem.StationItem -> it.name
            is DisruptionTitleItem.IconItem -> "<${it.type}>"
        }
    }

    @Test
    fun `a stretch inside a longer section is shown from, affected ends joined by the icon, to`() {
        // The route runs A to D and the affected stretch is B to C, so A and D lie outside the
        // stretch.
        val titles = map(
            disruption(publication(section("A", "B", "C", "D"), section("B", "C"))),
        )

        // A and D are kept as the outer ends, B and C are the ends of the stretch, and the
        // DISRUPTION icon sits between B and C.
        assertEquals(listOf("A", "B", "<DISRUPTION>", "C", "D"), names(titles.titles.single()))
        assertEquals(DisruptionType.DISRUPTION, titles.type)
        // No section has SectionType.HSL, so the flag stays false.
        assertFalse(titles.hsl)
    }

    @Test
    fun `one affected station stands alone, matching ends are dropped and sections without consequence give no title`() {
        // Three sections in order: a consequence of one station, a consequence covering its whole
        // section, and a section with no consequence.
        val titles = map(
            disruption(
                publication(section("A", "B", "C"), section("B")),
                publication(section("A", "D"), section("A", "D"), SectionType.HSL),
                publication(section("E", "F"), null),
            ),
        )

        // B alone gets no icon. A to D has nothing outside its stretch, so only its ends and the
        // icon show. E to F gives no title, leaving two titles in section order.
        assertEquals(listOf(listOf("B"), listOf("A", "<DISRUPTION>", "D")), titles.titles.map { names(it) })
        // True because the second section is HSL, even though the other two are NL.
        assertTrue(titles.hsl)
    }
}
