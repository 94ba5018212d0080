package nl.ns.lib.disruption.data.model

import nl.ns.lib.disruption.data.model.disruption.TitleSectionItemResponse

/**
 * Sample title sections mixing STATION, ICON and OTHER items in one row, so mappers can be
 * exercised on every item type.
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
