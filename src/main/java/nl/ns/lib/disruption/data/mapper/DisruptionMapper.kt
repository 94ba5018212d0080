/*
 * Converts network response models for disruptions, maintenance work and calamities into the
 * domain model. The public map call dispatches on the sealed response type to one of three
 * builders. Each builder copies scalar fields and hands nested structures to small private helpers
 * for enums, sections, stations, timespans and body items. Raw time strings are kept where the
 * domain model has a field for them, and a parsed LocalDateTime copy is made through
 * parseDateTime, which every date field in the class goes through. The mapper holds no state, so
 * calls can run in any order, but a malformed date string throws out of map instead of being
 * skipped.
 */
package nl.ns.lib.disruption.data.mapper

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import nl.ns.lib.disruption.data.model.DisruptionBaseResponse
import nl.ns.lib.disruption.data.model.calamity.BodyItemResponse
import nl.ns.lib.disruption.data.model.calamity.ButtonPositionResponse
import nl.ns.lib.disruption.data.model.calamity.ButtonTypeResponse
import nl.ns.lib.disruption.data.model.calamity.CalamityPriorityResponse
import nl.ns.lib.disruption.data.model.calamity.DownloadResponse
import nl.ns.lib.disruption.data.model.calamity.LinkResponse
import nl.ns.lib.disruption.data.model.disruption.AlternativeTransportLocationResponse
import nl.ns.lib.disruption.data.model.disruption.AlternativeTransportTimespanResponse
import nl.ns.lib.disruption.data.model.disruption.DirectionResponse
import nl.ns.lib.disruption.data.model.disruption.ImpactResponse
import nl.ns.lib.disruption.data.model.disruption.LevelResponse
import nl.ns.lib.disruption.data.model.disruption.PhaseResponse
import nl.ns.lib.disruption.data.model.disruption.PublicationSectionsResponse
import nl.ns.lib.disruption.data.model.disruption.SectionResponse
import nl.ns.lib.disruption.data.model.disruption.SectionTypeResponse
import nl.ns.lib.disruption.data.model.disruption.StationResponse
import nl.ns.lib.disruption.data.model.disruption.TimespansResponse
import nl.ns.lib.disruption.data.model.disruption.TitleSectionItemResponse
import nl.ns.lib.disruption.domain.model.Disruption
import nl.ns.lib.disruption.domain.model.calamity.BodyItem
import nl.ns.lib.disruption.domain.model.calamity.BodyItemType
import nl.ns.lib.disruption.domain.model.calamity.Button
import nl.ns.lib.disruption.domain.model.calamity.ButtonPosition
import nl.ns.lib.disruption.domain.model.calamity.ButtonType
import nl.ns.lib.disruption.domain.model.calamity.Buttons
import nl.ns.lib.disruption.domain.model.calamity.CalamityPriority
import nl.ns.lib.disruption.domain.model.calamity.Download
import nl.ns.lib.disruption.domain.model.calamity.Link
import nl.ns.lib.disruption.domain.model.disruption.AdditionalTravelTime
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransport
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportLocation
import nl.ns.lib.disruption.domain.model.disruption.AlternativeTransportTimespan
import nl.ns.lib.disruption.domain.model.disruption.Coordinate
import nl.ns.lib.disruption.domain.model.disruption.Direction
import nl.ns.lib.disruption.domain.model.disruption.DisruptionConsequence
import nl.ns.lib.disruption.domain.model.disruption.ExpectedDuration
import nl.ns.lib.disruption.domain.model.disruption.Impact
import nl.ns.lib.disruption.domain.model.disruption.Level
import nl.ns.lib.disruption.domain.model.disruption.Phase
import nl.ns.lib.disruption.domain.model.disruption.PublicationSections
import nl.ns.lib.disruption.domain.model.disruption.Section
import nl.ns.lib.disruption.domain.model.disruption.SectionType
import nl.ns.lib.disruption.domain.model.disruption.Station
import nl.ns.lib.disruption.domain.model.disruption.Timespan
import nl.ns.lib.disruption.domain.model.disruption.TitleSectionItem
import nl.ns.lib.disruption.domain.model.disruption.TitleSectionType

/**
 * Stateless: each call builds new domain objects from its argument and reads nothing but the
 * pattern constant.
 */
internal class DisruptionMapper {
    companion object {
        /**
         * Pattern for every parsed time string: date, a literal T, time with seconds, then a
         * numeric offset such as +0100. The offset must be present for parsing to succeed, but
         * LocalDateTime keeps only the wall-clock fields, so the offset is dropped rather than
         * applied to the time.
         */
        const val TIME_SPAN_DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    /**
     * Entry point. The when is an expression over a sealed type with no else branch, so adding a
     * new response subtype will not compile until a branch is added here.
     */
    fun map(data: DisruptionBaseResponse): Disruption =
        when (data) {
            is DisruptionBaseResponse.MaintenanceResponse -> mapMaintenance(data)
            is DisruptionBaseResponse.DisruptionResponse -> mapNormalDisruption(data)
            is DisruptionBaseResponse.CalamityResponse -> mapCalamity(data)
        }

    /**
     * Keeps lastUpdated and expectedNextUpdate both as raw strings and as parsed dates. A null
     * string gives a null date, while a non-null string that does not match the pattern throws and
     * aborts the whole mapping. Button positions and button items are mapped as two independent
     * lists, each in response order.
     */
    private fun mapCalamity(calamityResponse: DisruptionBaseResponse.CalamityResponse): Disruption.Calamity =
        Disruption.Calamity(
            id = calamityResponse.id,
            title = calamityResponse.title,
            isActive = calamityResponse.isActive,
            topic = calamityResponse.topic,
            description = calamityResponse.description,
            calamityPriority = mapCalamityPriority(calamityResponse.calamityPriority),
            lastUpdated = calamityResponse.lastUpdated,
            lastUpdatedDate = calamityResponse.lastUpdated?.let { parseDateTime(it) },
            expectedNextUpdate = calamityResponse.expectedNextUpdate,
            expectedNextUpdateDate = calamityResponse.expectedNextUpdate?.let { parseDateTime(it) },
            bodyItems = calamityResponse.bodyItems.map { mapBodyItem(it) },
            buttons = Buttons(
                buttonPosition = calamityResponse.buttons.buttonPosition.map { mapButtonPosition(it) },
                items = calamityResponse.buttons.items.map {
                    // A button without a type keeps a null type rather than falling back to a
                    // default.
                    Button(
                        label = it.label,
                        type = it.type?.let { buttonTypeResponse -> mapButtonType(buttonTypeResponse) },
                        accessibilityLabel = it.accessibilityLabel,
                        url = it.url,
                    )
                },
            ),
        )

    /**
     * One-to-one copy of enum constants. The when has no else, so a constant added to the response
     * enum stops compilation here, which keeps the response and domain enums in step.
     */
    private fun mapButtonType(buttonTypeResponse: ButtonTypeResponse): ButtonType =
        when (buttonTypeResponse) {
            ButtonTypeResponse.PLANNER -> ButtonType.PLANNER
            ButtonTypeResponse.DISRUPTIONS -> ButtonType.DISRUPTIONS
            ButtonTypeResponse.MAINTENANCE -> ButtonType.MAINTENANCE
            ButtonTypeResponse.EXTERNAL -> ButtonType.EXTERNAL
        }

    /**
     * Same exhaustive one-to-one copy as mapButtonType.
     */
    private fun mapButtonPosition(buttonPositionResponse: ButtonPositionResponse): ButtonPosition =
        when (buttonPositionResponse) {
            ButtonPositionResponse.TOP -> ButtonPosition.TOP
            ButtonPositionResponse.BOTTOM -> ButtonPosition.BOTTOM
        }

    /**
     * Picks the domain subclass from the response subclass and sets the matching BodyItemType, so
     * the type field and the class always agree. Text items unwrap content.text, while link and
     * download items delegate to list helpers that keep the order of the response.
     */
    private fun mapBodyItem(bodyItemResponse: BodyItemResponse): BodyItem =
        when (bodyItemResponse) {
            is BodyItemResponse.TextBodyItemResponse ->
                BodyItem.TextBodyItem(
                    type = BodyItemType.TEXT,
                    title = bodyItemResponse.title,
                    text = bodyItemResponse.content.text,
                )

            is BodyItemResponse.LinksBodyItemResponse ->
                BodyItem.LinksBodyItem(
                    type = BodyItemType.LINKS,
                    title = bodyItemResponse.title,
                    links = mapLinks(bodyItemResponse.content.links),
                )

            is BodyItemResponse.DownloadsBodyItemResponse ->
                BodyItem.DownloadsBodyItem(
                    type = BodyItemType.DOWNLOADS,
                    title = bodyItemResponse.title,
                    downloads = mapDownloads(bodyItemResponse.content.downloads),
                )
        }

    /**
     * Field-for-field copy in input order; an empty list yields an empty list.
     */
    private fun mapDownloads(downloads: List<DownloadResponse>): List<Download> =
        downloads.map {
            Download(
                title = it.title,
                url = it.url,
                mimeType = it.mimeType,
                lastModified = it.lastModified,
                contentLength = it.contentLength,
            )
        }

    /**
     * Keeps only title and url for each link, in input order.
     */
    private fun mapLinks(links: List<LinkResponse>): List<Link> =
        links.map {
            Link(
                title = it.title,
                url = it.url,
            )
        }

    /**
     * Same exhaustive one-to-one copy as mapButtonType, so a new priority in the response must be
     * added here too.
     */
    private fun mapCalamityPriority(calamityPriorityResponse: CalamityPriorityResponse): CalamityPriority =
        when (calamityPriorityResponse) {
            CalamityPriorityResponse.PRIO1 -> CalamityPriority.PRIO1
            CalamityPriorityResponse.PRIO2 -> CalamityPriority.PRIO2
            CalamityPriorityResponse.PRIO3 -> CalamityPriority.PRIO3
        }

    /**
     * titleSections is a list of rows. Each row is filtered through mapTitleSectionItem, so the
     * outer list keeps its size while a row may shrink or become empty. registrationTime and
     * releaseTime are kept raw and also parsed. The optional expectedDuration and summary travel
     * time become null when absent, and absent alternative transport timespans become an empty
     * list.
     */
    private fun mapNormalDisruption(disruptionResponse: DisruptionBaseResponse.DisruptionResponse): Disruption.NormalDisruption =
        Disruption.NormalDisruption(
            id = disruptionResponse.id,
            title = disruptionResponse.title,
            local = disruptionResponse.local,
            isActive = disruptionResponse.isActive,
            titleSections = disruptionResponse.titleSections.map { titleSectionItemResponse ->
                titleSectionItemResponse.mapNotNull { mapTitleSectionItem(it) }
            },
            period = disruptionResponse.period,
            registrationTime = disruptionResponse.registrationTime,
            registrationDateTime = disruptionResponse.registrationTime?.let { parseDateTime(it) },
            releaseTime = disruptionResponse.releaseTime,
            releaseDateTime = disruptionResponse.releaseTime?.let { parseDateTime(it) },
            phase = mapPhase(disruptionResponse.phase),
            topic = disruptionResponse.topic,
            impact = disruptionResponse.impact?.let { mapImpact(it) },
            expectedDuration = disruptionResponse.expectedDuration?.let {
                // endTime is parsed only when present; the description passes through unchanged.
                ExpectedDuration(
                    description = it.description,
                    endTime = it.endTime?.let { end -> parseDateTime(end) },
                )
            },
            additionalTravelTime = disruptionResponse.summaryAdditionalTravelTime?.let {
                // The summary travel time is copied field for field into the same
                // AdditionalTravelTime type that timespans use.
                AdditionalTravelTime(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    minimumDurationInMinutes = it.minimumDurationInMinutes,
                    maximumDurationInMinutes = it.maximumDurationInMinutes,
                )
            },
            publicationSections = disruptionResponse.publicationSections.map { publicationSectionsResponse ->
                mapPublicationSections(publicationSectionsResponse)
            },
            timespans = disruptionResponse.timespans.map { timeSpansResponse ->
                mapTimespan(timeSpansResponse)
            },
            alternativeTransportTimespans = mapAlternativeTransportTimespans(disruptionResponse.alternativeTransportTimespans),
        )

    /**
     * Follows mapNormalDisruption for title sections, phase, impact, publication sections and
     * timespans, and also parses the start and end of the work window. Here releaseTime is passed
     * through only as the raw string.
     */
    private fun mapMaintenance(maintenanceResponse: DisruptionBaseResponse.MaintenanceResponse): Disruption.Maintenance =
        Disruption.Maintenance(
            id = maintenanceResponse.id,
            title = maintenanceResponse.title,
            local = maintenanceResponse.local,
            isActive = maintenanceResponse.isActive,
            titleSections = maintenanceResponse.titleSections.map { titleSectionItemResponse ->
                titleSectionItemResponse.mapNotNull { mapTitleSectionItem(it) }
            },
            period = maintenanceResponse.period,
            registrationTime = maintenanceResponse.registrationTime,
            registrationDateTime = maintenanceResponse.registrationTime?.let { parseDateTime(it) },
            releaseTime = maintenanceResponse.releaseTime,
            phase = mapPhase(maintenanceResponse.phase),
            topic = maintenanceResponse.topic,
            impact = maintenanceResponse.impact?.let { mapImpact(it) },
            additionalTravelTime = maintenanceResponse.summaryAdditionalTravelTime?.let { summaryAdditionalTravelTimeResponse ->
                AdditionalTravelTime(
                    label = summaryAdditionalTravelTimeResponse.label,
                    shortLabel = summaryAdditionalTravelTimeResponse.shortLabel,
                    minimumDurationInMinutes = summaryAdditionalTravelTimeResponse.minimumDurationInMinutes,
                    maximumDurationInMinutes = summaryAdditionalTravelTimeResponse.maximumDurationInMinutes,
                )
            },
            publicationSections = maintenanceResponse.publicationSections.map { publicationSectionsResponse ->
                mapPublicationSections(publicationSectionsResponse)
            },
            timespans = maintenanceResponse.timespans.map { timeSpansResponse ->
                mapTimespan(timeSpansResponse)
            },
            start = maintenanceResponse.start?.let { parseDateTime(it) },
            end = maintenanceResponse.end?.let { parseDateTime(it) },
            alternativeTransportTimespans = mapAlternativeTransportTimespans(maintenanceResponse.alternativeTransportTimespans),
        )

    /**
     * Translates the numeric impact scale, 0 as VERY_LOW up to 5 as EXTREME, so a value of 3 gives
     * HIGH. Any other number, such as -1 or 6, gives null instead of throwing, so the disruption
     * is still built, just without an impact.
     */
    private fun mapImpact(impact: ImpactResponse): Impact? =
        when (impact.value) {
            0 -> Impact.VERY_LOW
            1 -> Impact.LOW
            2 -> Impact.MEDIUM
            3 -> Impact.HIGH
            4 -> Impact.VERY_HIGH
            5 -> Impact.EXTREME
            else -> null
        }

    /**
     * Returns null for an unrecognised type so that the caller's mapNotNull drops the item; the
     * value is copied unchanged.
     */
    private fun mapTitleSectionItem(item: TitleSectionItemResponse): TitleSectionItem? {
        val type = mapTitleSectionType(item.type)

        return if (type != null) {
            TitleSectionItem(type, item.value)
        } else {
            null
        }
    }

    /**
     * Case-sensitive match on the raw type string: only "STATION" and "ICON" map, while "station",
     * any other string or null give null. A row with the types STATION, icon and ICON therefore
     * keeps two items.
     */
    private fun mapTitleSectionType(type: String?): TitleSectionType? {
        return when (type) {
            "STATION" -> TitleSectionType.STATION
            "ICON" -> TitleSectionType.ICON
            else -> null
        }
    }

    /**
     * consequence is optional and, when present, carries its own section and level, separate from
     * the outer section and sectionType.
     */
    private fun mapPublicationSections(publicationSectionsResponse: PublicationSectionsResponse): PublicationSections =
        PublicationSections(
            consequence = publicationSectionsResponse.consequence?.let {
                DisruptionConsequence(
                    section = mapSection(it.section),
                    description = it.description,
                    level = mapLevel(it.level),
                )
            },
            section = mapSection(publicationSectionsResponse.section),
            sectionType = mapSectionType(publicationSectionsResponse.sectionType),
        )

    /**
     * Takes a nullable value and returns null for null, so a missing section type passes through.
     * The other constants copy one to one, and the when stays exhaustive.
     */
    private fun mapSectionType(sectionTypeResponse: SectionTypeResponse?): SectionType? =
        when (sectionTypeResponse) {
            SectionTypeResponse.NL -> SectionType.NL
            SectionTypeResponse.NEIGHBORING_COUNTRY -> SectionType.NEIGHBORING_COUNTRY
            SectionTypeResponse.HSL -> SectionType.HSL
            SectionTypeResponse.INTERNATIONAL -> SectionType.INTERNATIONAL
            null -> null
        }

    /**
     * Exhaustive one-to-one copy, like the other enum helpers.
     */
    private fun mapLevel(levelResponse: LevelResponse): Level =
        when (levelResponse) {
            LevelResponse.NO_OR_MUCH_LESS_TRAINS -> Level.NO_OR_MUCH_LESS_TRAINS
            LevelResponse.LESS_TRAINS -> Level.LESS_TRAINS
            LevelResponse.NORMAL_OR_MORE_TRAINS -> Level.NORMAL_OR_MORE_TRAINS
        }

    /**
     * A null list becomes an empty list here, so the domain never gets null timespans. Each entry
     * maps its alternative transport, with locations handled by mapAlternativeTransportLocations,
     * and parses start and end only when they are present.
     */
    private fun mapAlternativeTransportTimespans(
        alternativeTransportTimespans: List<AlternativeTransportTimespanResponse>?,
    ): List<AlternativeTransportTimespan> =
        alternativeTransportTimespans?.map { alternativeTransportTimespanResponse ->
            AlternativeTransportTimespan(
                alternativeTransport = AlternativeTransport(
                    label = alternativeTransportTimespanResponse.alternativeTransport.label,
                    shortLabel = alternativeTransportTimespanResponse.alternativeTransport.shortLabel,
                    alternativeTransportLocations = mapAlternativeTransportLocations(alternativeTransportTimespanResponse.alternativeTransport.location),
                ),
                start = alternativeTransportTimespanResponse.start?.let { parseDateTime(it) },
                end = alternativeTransportTimespanResponse.end?.let { parseDateTime(it) },
            )
        } ?: emptyList()

    /**
     * Station order within a section is preserved, and the direction is required.
     */
    private fun mapSection(section: SectionResponse): Section =
        Section(
            stations = section.stations.map { station ->
                mapStation(station)
            },
            direction = mapDirection(section.direction),
        )

    /**
     * Exhaustive one-to-one copy, like the other enum helpers.
     */
    private fun mapDirection(directionResponse: DirectionResponse): Direction =
        when (directionResponse) {
            DirectionResponse.ONE_WAY -> Direction.ONE_WAY
            DirectionResponse.BOTH -> Direction.BOTH
        }

    /**
     * Copies the station identifiers and name as they are; the coordinate stays null when the
     * response has none.
     */
    private fun mapStation(stationResponse: StationResponse): Station =
        Station(
            uicCode = stationResponse.uicCode,
            stationCode = stationResponse.stationCode,
            name = stationResponse.name,
            coordinate = stationResponse.coordinate?.let {
                Coordinate(
                    lat = it.lat,
                    lng = it.lng,
                )
            },
            countryCode = stationResponse.countryCode,
        )

    /**
     * start is required and always parsed, so a bad start string throws, while end is optional.
     * Situation and cause are reduced to their labels, with cause null when absent, and advices
     * pass through unchanged.
     */
    private fun mapTimespan(timeSpansResponse: TimespansResponse): Timespan =
        Timespan(
            start = parseDateTime(timeSpansResponse.start),
            end = timeSpansResponse.end?.let { parseDateTime(it) },
            period = timeSpansResponse.period,
            situation = timeSpansResponse.situation.label,
            cause = timeSpansResponse.cause?.label,
            additionalTravelTime = timeSpansResponse.additionalTravelTime?.let {
                AdditionalTravelTime(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    minimumDurationInMinutes = it.minimumDurationInMinutes,
                    maximumDurationInMinutes = it.maximumDurationInMinutes,
                )
            },
            alternativeTransport = timeSpansResponse.alternativeTransport?.let {
                AlternativeTransport(
                    label = it.label,
                    shortLabel = it.shortLabel,
                    alternativeTransportLocations = mapAlternativeTransportLocations(it.location),
                )
            },
            advices = timeSpansResponse.advices,
        )

    /**
     * Both null and an empty list yield null, not an empty list, so a missing location list is
     * only ever signalled by null. This differs from mapAlternativeTransportTimespans, which turns
     * null into an empty list.
     */
    private fun mapAlternativeTransportLocations(
        alternativeTransportLocationResponse: List<AlternativeTransportLocationResponse>?,
    ): List<AlternativeTransportLocation>? {
        // After this guard the list is smart-cast to non-null and known to hold at least one
        // entry.
        if (alternativeTransportLocationResponse.isNullOrEmpty()) return null
        return alternativeTransportLocationResponse.map {
            AlternativeTransportLocation(
                station = mapStation(it.station),
                description = it.description,
            )
        }
    }

    /**
     * Matches the phase id case-insensitively, so "1A" and "1a" both give Phase1a, with the label
     * carried along. A null phase, a null id or an id other than 1a, 1b or 2 to 5 gives null.
     * Inside the branches phaseResponse is smart-cast to non-null, because only a non-null id can
     * equal one of the strings.
     */
    private fun mapPhase(phaseResponse: PhaseResponse?): Phase? =
        when (phaseResponse?.id?.lowercase()) {
            "1a" -> Phase.Phase1a(phaseResponse.label)
            "1b" -> Phase.Phase1b(phaseResponse.label)
            "2" -> Phase.Phase2(phaseResponse.label)
            "3" -> Phase.Phase3(phaseResponse.label)
            "4" -> Phase.Phase4(phaseResponse.label)
            "5" -> Phase.Phase5(phaseResponse.label)
            else -> null
        }
    /**
     * A new formatter is built on each call. A string that does not match the pattern, including
     * one without an offset, throws DateTimeParseException, and no caller in this class catches
     * it.
     */
    private fun parseDateTime(date: String): LocalDateTime = LocalDateTime.parse(date, DateTimeFormatter.ofPattern(TIME_SPAN_DATE_PATTERN))
}
