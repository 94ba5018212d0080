/*
 * Builds a fixed list of five sample filters using WelneTiaFilter's string-id constructor. Each
 * filter carries zero or more WelneTiaSubFilter groups, and each group holds SubFilterOption
 * entries that pair a display label with an id. The JvmName annotation fixes the generated class
 * name, so Java callers reach the list as a static getter on WelneTiaFilterKt.
 */
@file:JvmName("WelneTiaFilterKt")

package nl.ns.lib.welnetia.domain.model

/**
 * The list keeps its written order: STATION comes first with no sub-filters, then OV, OV_FIETS,
 * SHARED_SCOOTER and SHARED_CAR. Sub-filter ids repeat across filters, so a sub-filter is only
 * distinct together with its parent filter id. For example, POWER appears under three filters with
 * different options, and PROVIDER appears under two. Only the OV options pass a third argument;
 * the others use the two-argument form.
 */
val TEST_NEARBY_ME_FILTERS: List<WelneTiaFilter> =
    listOf(
        WelneTiaFilter("STATION", "Train"),
        WelneTiaFilter(
            "OV", "OV",listOf(
                WelneTiaSubFilter(
                    name = "Type OV",
                    filterId = "OV",
                    subFilterOptions = listOf(
                        SubFilterOption("Bus", "BUS", "bus"),
                        SubFilterOption("Metro", "METRO", "metro-m"),
                        SubFilterOption("Tram", "TRAM", "tram"),
                        SubFilterOption("Veerboot", "FERRY", "ferry")
                    )
                )
            )
        ),
        WelneTiaFilter(
            "OV_FIETS", "OV-fiets", listOf(
                WelneTiaSubFilter(
                    name = "Aandrijving",
                    filterId = "POWER",
                    subFilterOptions = listOf(
                        SubFilterOption("Elektrisch", "ELECTRIC"),
                        SubFilterOption("Regulier", "REGULAR")
                    )
                )
            )
        ),
        WelneTiaFilter(
            "SHARED_SCOOTER", "Deelscooter", listOf(
                WelneTiaSubFilter(
                    name = "Aanbieder",
                    filterId = "PROVIDER",
                    subFilterOptions = listOf(SubFilterOption("Check", "CHECK"))
                ),
                WelneTiaSubFilter(
                    name = "Aandrijving",
                    filterId = "POWER",
                    subFilterOptions = listOf(SubFilterOption("Elektrisch", "ELECTRIC"))
                )
            )
        ),
        WelneTiaFilter(
            "SHARED_CAR", "Deelauto", listOf(
                WelneTiaSubFilter(
                    name = "Aanbieder",
                    filterId = "PROVIDER",
                    subFilterOptions = listOf(SubFilterOption("GreenWheels", "GREENWHEELS"))
                ),
                WelneTiaSubFilter(
                    name = "Aandrijving",
                    filterId = "POWER",
                    subFilterOptions = listOf(
                        SubFilterOption("Elektrisch", "ELECTRIC"),
                        SubFilterOption("Benzine", "GASOLINE"),
                        SubFilterOption("Diesel", "DIESEL")
                    )
                )
            )
        )
    )
