/*
 * Models three kinds of travel notice, a calamity, a normal disruption and a maintenance job, as
 * one sealed hierarchy. Callers can read id, title and type from any of them without knowing which
 * kind it is. A `when` over the subclasses can cover all three with no else branch. Calamity holds
 * a list of body items and exposes the first item of each kind. The other two subclasses share
 * most of their fields.
 */
package nl.ns.lib.disruption.domain.model

import java.time.LocalDateTime

import nl.ns.lib.disruption.domain.model.calamity.BodyItem
import nl.ns.lib.disruption.domain.model.calamity.Buttons
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.model.disruption.AdditionalTravelTime
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.ExpectedDuration
import nl.ns.lib.disruption.domain.model.disruption.Impact
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.disruption.TitleSectionItem

/**
 * Being sealed, every subclass lives in this file, so the compiler checks that a `when` over a
 * Disruption handles all three kinds.
 */
sealed class Disruption {
    /**
     * Each time is held both as text and as a LocalDateTime, and either one may be null
     * independently of the other.
     */
    data class Calamity(
        override val id: String,
        override val title: String,
        val isActive: Boolean,
        val topic: String?,
        val description: String?,
        val calamityPriority: CalamityPriority,
        val lastUpdated: String?,
        val lastUpdatedDate: LocalDateTime?,
        val expectedNextUpdate: String?,
        val expectedNextUpdateDate: LocalDateTime?,
        val bodyItems: List<BodyItem>,
        val buttons: Buttons
    ) : Disruption() {
        /**
         * Declared in the class body rather than the constructor, so it is left out of the
         * generated equals, hashCode, toString and copy; two calamities compare equal on their
         * constructor values alone.
         */
        override val type: DisruptionType = DisruptionType.CALAMITY

        // First body item of each kind, looked up on every access
        val downloadsBodyItem: BodyItem.DownloadsBodyItem?
            get() = bodyItems.firstOrNull { it is BodyItem.DownloadsBodyItem } as BodyItem.DownloadsBodyItem?

        val textBodyItem: BodyItem.TextBodyItem?
            get() = bodyItems.firstOrNull { it is BodyItem.TextBodyItem } as BodyItem.TextBodyItem?

        val linksBodyItem: BodyItem.LinksBodyItem?
            get() = bodyItems.firstOrNull { it is BodyItem.LinksBodyItem } as BodyItem.LinksBodyItem?
    }

    /**
     * Unlike Maintenance, this class has releaseDateTime and expectedDuration, but no start or
     * end.
     */
    data class NormalDisruption(
        override val id: String,
        override val title: String,
        val local: Boolean,
        val isActive: Boolean,
        val titleSections: List<List<TitleSectionItem>>,
        val period: String?,
        val registrationTime: String?,
        val registrationDateTime: LocalDateTime?,
        val releaseTime: String?,
        val releaseDateTime: LocalDateTime?,
        val phase: Phase?,
        val topic: String?,
        val impact: Impact?,
        val expectedDuration: ExpectedDuration?,
        val additionalTravelTime: AdditionalTravelTime?,
        val publicationSections: List<PublicationSections>,
        val timespans: List<Timespan>,
        val alternativeTransportTimespans: List<AlternativeTransportTimespan>
    ) : Disruption() {
        override val type: DisruptionType = DisruptionType.DISRUPTION
    }

    /**
     * Has its own nullable start and end next to timespans, and lacks releaseDateTime and
     * expectedDuration.
     */
    data class Maintenance(
        override val id: String,
        override val title: String,
        val local: Boolean,
        val isActive: Boolean,
        val titleSections: List<List<TitleSectionItem>>,
        val period: String?,
        val registrationTime: String?,
        val registrationDateTime: LocalDateTime?,
        val releaseTime: String?,
        val phase: Phase?,
        val topic: String?,
        val impact: Impact?,
        val additionalTravelTime: AdditionalTravelTime?,
        val publicationSections: List<PublicationSections>,
        val timespans: List<Timespan>,
        val start: LocalDateTime?,
        val end: LocalDateTime?,
        val alternativeTransportTimespans: List<AlternativeTransportTimespan>
    ) : Disruption() {
        /**
         * Fixed for every instance, so callers can branch on it instead of checking the subclass.
         */
        override val type: DisruptionType = DisruptionType.MAINTENANCE
    }

    /**
     * Each subclass overrides id and title as constructor parameters, so both take part in its
     * data class equality.
     */
    abstract val id: String
    abstract val title: String
    abstract val type: DisruptionType
}
