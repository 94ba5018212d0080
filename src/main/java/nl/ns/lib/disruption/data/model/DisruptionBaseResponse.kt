/*
 * Describes the JSON shapes of the three kinds of item the disruption feed can return:
 * disruptions, maintenance and calamities. Each subclass is registered under a serial name, so a
 * polymorphic decode of DisruptionBaseResponse picks the subclass from that name and then reads
 * its fields. Properties with a default of null may be absent from the JSON, while those without a
 * default must be present or decoding fails. The sample title sections at the end build the nested
 * list shape by hand.
 */
package nl.ns.lib.disruption.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.ns.lib.disruption.data.model.calamity.BodyItemResponse
import nl.ns.lib.disruption.data.model.calamity.ButtonsResponse
import nl.ns.lib.disruption.data.model.calamity.CalamityPriorityResponse
import nl.ns.lib.disruption.data.model.disruption.AlternativeTransportTimespanResponse
import nl.ns.lib.disruption.data.model.disruption.ExpectedDurationResponse
import nl.ns.lib.disruption.data.model.disruption.ImpactResponse
import nl.ns.lib.disruption.data.model.disruption.PhaseResponse
import nl.ns.lib.disruption.data.model.disruption.PublicationSectionsResponse
import nl.ns.lib.disruption.data.model.disruption.SummaryAdditionalTravelTimeResponse
import nl.ns.lib.disruption.data.model.disruption.TimespansResponse
import nl.ns.lib.disruption.data.model.disruption.TitleSectionItemResponse

/**
 * Being sealed and serializable lets kotlinx.serialization take the three subclasses below as the
 * only polymorphic choices, with no manual registration.
 */
@Serializable
internal sealed class DisruptionBaseResponse {

    /**
     * Disruption items must carry id, type, title, local, isActive, titleSections,
     * publicationSections and timespans; every other field may be missing and then stays null.
     */
    @Serializable
    @SerialName("DISRUPTION")
    data class DisruptionResponse(val id: String,
                                  val type: DisruptionTypeResponse,
                                  val title: String,
                                  val local: Boolean,
                                  @SerialName("isActive") val isActive: Boolean,
                                  val titleSections: List<List<TitleSectionItemResponse>>,
                                  val period: String? = null,
                                  val registrationTime: String? = null,
                                  val releaseTime: String? = null,
                                  val phase: PhaseResponse? = null,
                                  val topic: String? = null,
                                  val impact: ImpactResponse? = null,
                                  val expectedDuration: ExpectedDurationResponse? = null,
                                  val publicationSections: List<PublicationSectionsResponse>,
                                  val timespans: List<TimespansResponse>,
                                  val summaryAdditionalTravelTime: SummaryAdditionalTravelTimeResponse? = null,
                                  val alternativeTransportTimespans: List<AlternativeTransportTimespanResponse>? = null) : DisruptionBaseResponse()

    /**
     * Same required fields as a disruption, but without expectedDuration and with optional start
     * and end strings; all times stay raw strings here and are not parsed.
     */
    @Serializable
    @SerialName("MAINTENANCE")
    data class MaintenanceResponse(val id: String,
                                   val type: DisruptionTypeResponse,
                                   val title: String,
                                   val local: Boolean,
                                   @SerialName("isActive") val isActive: Boolean,
                                   val titleSections: List<List<TitleSectionItemResponse>>,
                                   val period: String? = null,
                                   val registrationTime: String? = null,
                                   val releaseTime: String? = null,
                                   val phase: PhaseResponse? = null,
                                   val topic: String? = null,
                                   val impact: ImpactResponse? = null,
                                   val summaryAdditionalTravelTime: SummaryAdditionalTravelTimeResponse? = null,
                                   val publicationSections: List<PublicationSectionsResponse>,
                                   val timespans: List<TimespansResponse>,
                                   val start: String? = null,
                                   val end: String? = null,
                                   val alternativeTransportTimespans: List<AlternativeTransportTimespanResponse>? = null,) : DisruptionBaseResponse()

    /**
     * Calamities share only id, title, isActive, topic and type with the other items; the JSON key
     * priority fills calamityPriority, and bodyItems and buttons are required.
     */
    @Serializable
    @SerialName("CALAMITY")
    data class CalamityResponse(val id: String,
                                val title: String,
                                @SerialName("isActive") val isActive: Boolean,
                                val topic: String? = null,
                                val description: String? = null,
                                @SerialName("priority") val calamityPriority: CalamityPriorityResponse,
                                val lastUpdated: String? = null,
                                val expectedNextUpdate: String? = null,
                                val bodyItems: List<BodyItemResponse>,
                                val buttons: ButtonsResponse,
                                val type: DisruptionTypeResponse) : DisruptionBaseResponse()
}

/**
 * A hand-built value in the titleSections shape: one inner list of four items whose type strings
 * are STATION, ICON, STATION and OTHER, each paired with a display value.
 */
val TEST_TITLE_SECTIONS_RESPONSE: List<List<TitleSectionItemResponse>> =
    listOf(
        listOf(
            TitleSectionItemResponse(type = "STATION", value = "Utrecht Centraal"),
            TitleSectionItemResponse(type = "ICON", value = "Maintenance"),
            TitleSectionItemResponse(type = "STATION", value = "Amsterdam Centraal"),
            TitleSectionItemResponse(type = "OTHER", value = "Other"),
        ),
    )
