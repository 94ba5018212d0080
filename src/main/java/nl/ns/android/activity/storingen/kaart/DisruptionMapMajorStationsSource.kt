/*
 * Holds a fixed in-memory table of where station labels go on the disruption map, and filters it
 * by zoom level. Each MapDisplayStation entry pairs a station code with a label side on each
 * screen axis and the lowest zoom level at which its label appears. Callers pass the current zoom
 * level to getMajorStationsByZoomLevel and get back the entries visible at that level. The nested
 * enums supply the placement values also carried by ComposeTestLabel, and DisruptionMapStation
 * wraps one returned entry together with a disruption flag. The table is never changed after
 * construction, so the calls can come in any order.
 */
package nl.ns.android.activity.storingen.kaart

/**
 * The zoom thresholds 6, 8, 9 and 10 in the table below are written as bare literals, which is why
 * the magic-number check is silenced for the whole class. The table is a private val built once
 * for each instance and never changed, so one instance can answer any number of zoom queries.
 * Entries are listed in ascending order of minimumZoomLevel: 17 at level 6, 26 at level 8, 16 at
 * level 9 and 2 at level 10, 61 in total, with no station code repeated.
 */
@Suppress("MagicNumber")
class DisruptionMapMajorStationsSource {
    /**
     * The hardcoded station data. The minimum zoom level of each station defines from which zoom
     * level on the station label is shown.
     */
    private val stationData = listOf(
        MapDisplayStation(
            stationCode = "gn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "asn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "lw",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "hdr",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "zl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "asd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "es",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "ut",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "ah",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "gvc",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "rtd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "ht",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "bd",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "vl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "ehv",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "vs",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "mt",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6,
        ),
        MapDisplayStation(
            stationCode = "nm",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "amf",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "ledn",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "gd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "rsd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "rm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "dv",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "shl",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "hgv",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "hlm",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "std",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "wt",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "ddr",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "mdb",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "apd",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "amr",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "mp",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "gdm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "lls",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "ekz",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "tb",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "emn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "hr",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "bkl",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "aml",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "bgn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8,
        ),
        MapDisplayStation(
            stationCode = "db",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "kpnz",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "swk",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "avat",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "rta",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "wd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "rhn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "hn",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "asb",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "asdz",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "dt",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "alm",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "hd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "o",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "hm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "hvs",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9,
        ),
        MapDisplayStation(
            stationCode = "ztm",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 10,
        ),
        MapDisplayStation(
            stationCode = "tl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 10,
        ),
    )

    /**
     * Get the major stations whose minimum zoom level is at most the given zoom level.
     */
    fun getMajorStationsByZoomLevel(zoomLevel: Int): List<MapDisplayStation> = mutableListOf<MapDisplayStation>().apply {
        // Walks every entry rather than stopping at the first one above the threshold, so the
        // result does not depend on the table staying sorted by zoom level. Matches are appended
        // in table order. Because the table is grouped by ascending minimumZoomLevel, the result
        // is always a leading run of it. A fresh list is built on each call, so a result a caller
        // keeps is not altered by later calls.
        for (station in stationData) {
            // The test is inclusive: a station appears as soon as the zoom level reaches its
            // minimum. Traced through the table: zoom 5 or below yields an empty list, and zoom 6
            // or 7 yields the 17 level-6 stations. Zoom 8 adds 26 for 43, zoom 9 adds 16 for 59,
            // and zoom 10 or higher returns all 61. Negative or very large zoom values need no
            // special handling, since this is a plain Int comparison.
            if (zoomLevel >= station.minimumZoomLevel) {
                // Adds the very MapDisplayStation instance held in the table rather than a copy.
                // Its properties are all read-only String, enum and Int values, so sharing it
                // between calls and callers cannot carry changes back into the table. Nothing here
                // removes repeats, so a station code listed twice would be returned twice.
                add(station)
            }
        }
    }

    /**
     * The station data by which the application can place station labels.
     */
    data class MapDisplayStation(
        /**
         * The ns official station code.
         */
        val stationCode: String,
        /**
         * The direction of the label along the y axis of the screen.
         */
        val y: LabelDirectionHorizontal,
        /**
         * The direction of the label along the x axis of the screen.
         */
        val x: LabelDirectionVertical,
        /**
         * The minimum zoom level at which the station label is shown.
         */
        val minimumZoomLevel: Int,
    )

    /**
     * The label directions along the y axis.
     */
    enum class LabelDirectionHorizontal {
        /**
         * Supplies the y value of a MapDisplayStation and the horizontal property of
         * ComposeTestLabel. In the table, TOP only ever pairs with an x of LEFT or RIGHT. CENTER
         * also pairs only with LEFT or RIGHT, so no station has its label centered on both axes.
         * BOTTOM pairs with CENTER in all cases but one, which uses RIGHT. The declaration order
         * fixes each constant's ordinal and its position in the values array.
         */
        BOTTOM, CENTER, TOP,
    }

    /**
     * The label directions along the x axis.
     */
    enum class LabelDirectionVertical {
        /**
         * Supplies the x value of a MapDisplayStation and the vertical property of
         * ComposeTestLabel. In the table, CENTER appears only together with a y of BOTTOM. RIGHT
         * appears with all three y values, while LEFT appears only with CENTER and TOP. As with
         * the other enum, the declaration order fixes the ordinals and the order of the values
         * array.
         */
        LEFT, CENTER, RIGHT,
    }
}
