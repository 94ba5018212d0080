/*
 * Checks how DisruptionConverter.convertToLegacy maps each kind of Disruption onto the legacy
 * VerstoringContainer. A calamity becomes a prio melding with no verstoring, while normal
 * disruptions and maintenance become a verstoring whose Type matches their kind and have no
 * melding. The calamity helper fixes every field except the body items, so each calamity test
 * isolates how text, link and download items are folded into the melding's tekstenMedia and
 * downloads. In every case the container id is copied from the id of the source disruption.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer.VerstoringContainerType
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.BodyItem as CalamityBodyItem
import nl.ns.lib.disruption.domain.model.calamity.BodyItemType
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition
import nl.ns.lib.disruption.domain.model.calamity.ButtonType
import nl.ns.lib.disruption.domain.model.calamity.Buttons
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.model.calamity.Link
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import nl.ns.lib.disruption.domain.model.calamity.Button as CalamityButton
import nl.ns.lib.disruption.domain.model.calamity.Download as CalamityDownload

class DisruptionConverterTest {

    /**
     * PRIO2 must surface as prio_2 on both the container and the melding. Only BOTTOM is listed as
     * a button position, so top buttons stay hidden. Of the two buttons, one is typed PLANNER and
     * the other has no type but does have a URL.
     */
    private fun calamity(bodyItems: List<CalamityBodyItem>) = Disruption.Calamity(
        id = "c1", title = "Storm", isActive = true, topic = null, description = "No trains",
        calamityPriority = CalamityPriority.PRIO2, lastUpdated = null, lastUpdatedDate = null,
        expectedNextUpdate = null, expectedNextUpdateDate = null, bodyItems = bodyItems,
        buttons = Buttons(
            listOf(ButtonPosition.BOTTOM),
            listOf(
                CalamityButton("Plan", ButtonType.PLANNER, null, null),
                CalamityButton("More", null, null, "https://example.org"),
            ),
        ),
    )

    /**
     * Shared links item: in the first test it sits next to a downloads item and must be left out
     * of the download list, and in the second test it is the only source for that list.
     */
    private val links = CalamityBodyItem.LinksBodyItem(BodyItemType.LINKS, "Links", listOf(Link("L", "https://l")))

    @Test
    fun `a calamity becomes a priority message with its text, downloads and buttons`() {
        val container = DisruptionConverter.convertToLegacy(
            calamity(
                listOf(
                    links,
                    CalamityBodyItem.TextBodyItem(BodyItemType.TEXT, "About", "Text"),
                    CalamityBodyItem.DownloadsBodyItem(
                        BodyItemType.DOWNLOADS, "Files", listOf(CalamityDownload("Map", "https://d", null, null, 0)),
                    ),
                ),
            ),
        )

        assertEquals(VerstoringContainerType.prio_2, container.type)
        assertNull(container.verstoring)
        val melding = container.melding
        assertEquals("c1", container.id)
        assertEquals(Melding.MeldingType.prio_2, melding.type)
        assertEquals("Text", melding.tekstenMedia.get().content)
        val downloads = melding.downloads.get()
        // Because a DownloadsBodyItem is present, the list holds real downloads rather than links,
        // and single() also proves that the links item was not merged in.
        assertFalse(downloads.isLinkLijst)
        assertEquals("https://d", downloads.downloads.single().url)
        // Button order is kept: PLANNER maps to planner, and a button with no type but with a URL
        // maps to extern.
        assertEquals(listOf(Button.ButtonType.planner, Button.ButtonType.extern), melding.buttons.map { it.type })
        assertEquals("https://example.org", melding.buttons[1].url)
        // The positions list holds only BOTTOM, so only the bottom buttons are shown.
        assertFalse(melding.showTopButtons())
        assertTrue(melding.showBottomButtons())
    }

    @Test
    fun `links stand in the download list as a link list when the calamity has no downloads`() {
        val melding = DisruptionConverter.convertToLegacy(calamity(listOf(links))).melding

        val downloads = melding.downloads.get()
        assertTrue(downloads.isLinkLijst)
        assertEquals("https://l", downloads.downloads.single().url)
        // With no TextBodyItem, tekstenMedia is an empty Optional rather than an empty text.
        assertFalse(melding.tekstenMedia.isPresent)
    }

    @Test
    fun `disruptions and maintenance become a verstoring of their kind`() {
        // All lists are empty and all nullable fields are null, so the two disruptions differ only
        // in id, title and kind, and the test checks nothing beyond how the kind is mapped.
        val disruption = Disruption.NormalDisruption(
            "d1", "Broken switch", false, true, emptyList(), null, null, null, null, null, null, null, null,
            null, null, emptyList(), emptyList(), emptyList(),
        )
        val maintenance = Disruption.Maintenance(
            "m1", "Works", false, true, emptyList(), null, null, null, null, null, null, null, null,
            emptyList(), emptyList(), null, null, emptyList(),
        )

        val storing = DisruptionConverter.convertToLegacy(disruption)
        val werkzaamheid = DisruptionConverter.convertToLegacy(maintenance)

        assertEquals(VerstoringContainerType.verstoring, storing.type)
        assertEquals(Type.STORING, storing.verstoring.type)
        assertEquals("d1", storing.id)
        assertEquals(VerstoringContainerType.werkzaamheid, werkzaamheid.type)
        assertEquals(Type.WERKZAAMHEID, werkzaamheid.verstoring.type)
        // Only calamities fill the melding; a verstoring container leaves it null.
        assertNull(werkzaamheid.melding)
    }
}
