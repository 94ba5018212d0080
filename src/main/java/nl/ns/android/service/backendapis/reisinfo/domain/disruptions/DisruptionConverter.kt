/*
 * Maps each library disruption to one legacy VerstoringContainer. Calamities are rebuilt in full
 * as a Melding with body items and buttons, while normal disruptions and maintenance keep only
 * their id and a Type. The when expressions over the sealed class and the enums have no else
 * branch, so a new library case stops this from compiling rather than slipping through.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions

import nl.ns.android.util.DateTimeUtil
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition
import nl.ns.lib.disruption.domain.model.calamity.ButtonType
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.model.calamity.Button as CalamityButton

/**
 * Turns a disruption of the disruption library into the legacy container that the old disruption
 * screens list: calamities become priority messages, the others a verstoring of their kind.
 */
object DisruptionConverter {

    /**
     * The container constructor then picks the list type from the Type, so WERKZAAMHEID gives
     * werkzaamheid and STORING gives verstoring.
     */
    fun convertToLegacy(disruption: Disruption): VerstoringContainer = when (disruption) {
        is Disruption.Calamity -> VerstoringContainer(toMelding(disruption))
        is Disruption.NormalDisruption -> VerstoringContainer(Verstoring(disruption.id, Type.STORING))
        is Disruption.Maintenance -> VerstoringContainer(Verstoring(disruption.id, Type.WERKZAAMHEID))
    }

    private fun toMelding(calamity: Disruption.Calamity): Melding {
        val type = when (calamity.calamityPriority) {
            CalamityPriority.PRIO1 -> Melding.MeldingType.prio_1
            CalamityPriority.PRIO2 -> Melding.MeldingType.prio_2
            CalamityPriority.PRIO3 -> Melding.MeldingType.prio_3
        }
        // Only the title and text are kept; the download list is null and the link flag false.
        val tekstenMedia = calamity.textBodyItem?.let { BodyItem(it.title, it.text, null, false) }
        // Downloads and links share the legacy download list; links are marked as a link list.
        val downloads = calamity.downloadsBodyItem?.let { item ->
            BodyItem(item.title, null, item.downloads.map { Download(it.title, it.url) }, false)
        } ?: calamity.linksBodyItem?.let { item ->
            BodyItem(item.title, null, item.links.map { Download(it.title, it.url) }, true)
        }
        // The downloads value prefers downloadsBodyItem and falls back to links only when it is
        // null, so a calamity with both loses its links. Null dates stay null. Each position flag
        // is set on its own, so buttons can show at the top, the bottom, both or neither.
        return Melding(
            calamity.id,
            calamity.title,
            type,
            calamity.description,
            calamity.lastUpdatedDate?.let { DateTimeUtil.toDateTime(it) },
            calamity.expectedNextUpdateDate?.let { DateTimeUtil.toDateTime(it) },
            tekstenMedia,
            downloads,
            calamity.buttons.items.map { toButton(it) },
            ButtonPosition.TOP in calamity.buttons.buttonPosition,
            ButtonPosition.BOTTOM in calamity.buttons.buttonPosition
        )
    }

    private fun toButton(button: CalamityButton): Button {
        val type = when (button.type) {
            ButtonType.PLANNER -> Button.ButtonType.planner
            ButtonType.DISRUPTIONS -> Button.ButtonType.storingen
            ButtonType.MAINTENANCE -> Button.ButtonType.werkzaamheden
            // A missing type falls back to extern, so the button is handled by its URL.
            ButtonType.EXTERNAL, null -> Button.ButtonType.extern
        }
        return Button(button.label, button.url, type)
    }
}
