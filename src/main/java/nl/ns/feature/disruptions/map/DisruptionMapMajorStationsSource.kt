/*
 * Keeps a fixed, in-memory table of station codes, each with a label placement and the lowest map
 * zoom level at which it should appear, and answers which of them to show for a given zoom.
 * Callers pass an integer zoom to getMajorStationsByZoomLevel, which filters the private stations
 * list by minimumZoomLevel and returns the matching MapDisplayStation rows in table order. The two
 * enums supply the placement values stored in each row, and DisruptionMapStation wraps a row with
 * a disruption flag. Nothing changes after construction, so calls may come in any order and repeat
 * with the same result.
 */
package nl.ns.feature.disruptions.map

/**
 * Each instance builds its own copy of the station table when constructed and has no mutable
 * fields, so one instance can be shared and queried any number of times. To add a station, append
 * a MapDisplayStation to the list below; nothing else needs to change for it to be returned. The
 * list has no repeated stationCode, but nothing removes duplicates, so a repeated code would come
 * back twice from the same query.
 */
class DisruptionMapMajorStationsSource {

    /**
     * Holds the BOTTOM, CENTER and TOP placements, which MapDisplayStation stores in its field y.
     * The LEFT/CENTER/RIGHT values go in x. When adding a row, keep each value in the field whose
     * type matches it.
     */
    enum class LabelDirectionHorizontal {
        /**
         * In the table, BOTTOM is paired with x = CENTER in every row except rm, which pairs it
         * with RIGHT.
         */
        BOTTOM,
        /**
         * Every row with y = CENTER pairs it with x = LEFT or RIGHT. No row places a label at
         * CENTER on both axes.
         */
        CENTER,
        /**
         * TOP is first used at threshold 8, so every row shown at zoom 6 or 7 has y = BOTTOM or
         * CENTER. All TOP rows pair it with LEFT or RIGHT.
         */
        TOP
    }

    /**
     * One row of the table. This class never reads stationCode and only passes it on to callers. y
     * takes a LabelDirectionHorizontal and x a LabelDirectionVertical. minimumZoomLevel is the
     * inclusive lower bound that getMajorStationsByZoomLevel compares against. Because this is a
     * data class, two rows with the same four values are equal, and copy() can derive a row with a
     * different placement or threshold.
     */
    data class MapDisplayStation(
        val stationCode: String,
        val y: LabelDirectionHorizontal,
        val x: LabelDirectionVertical,
        val minimumZoomLevel: Int
    )

    /**
     * Holds the LEFT, CENTER and RIGHT placements that MapDisplayStation stores in its field x. It
     * is declared after MapDisplayStation uses it, which Kotlin allows because declarations within
     * a class resolve regardless of their order.
     */
    enum class LabelDirectionVertical { LEFT, CENTER, RIGHT }

    // Major stations with their label placement and the zoom level from which they are shown
    private val stations = listOf(
        MapDisplayStation(
            stationCode = "gn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "asn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "lw",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "hdr",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "zl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "asd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "es",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "ut",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "ah",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "gvc",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "rtd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "ht",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "bd",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "vl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "ehv",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "vs",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "mt",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 6
        ),
        MapDisplayStation(
            stationCode = "nm",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "amf",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "ledn",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "gd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "rsd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "rm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "dv",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "shl",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "hgv",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "hlm",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "std",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "wt",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "ddr",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "mdb",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "apd",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "amr",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "mp",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "gdm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "lls",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "ekz",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "tb",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "emn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "hr",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "bkl",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "aml",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "bgn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 8
        ),
        MapDisplayStation(
            stationCode = "db",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "kpnz",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "swk",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "avat",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "rta",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "wd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "rhn",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "hn",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "asb",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "asdz",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "dt",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.LEFT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "alm",
            y = LabelDirectionHorizontal.TOP,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "hd",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "o",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "hm",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "hvs",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 9
        ),
        MapDisplayStation(
            stationCode = "ztm",
            y = LabelDirectionHorizontal.CENTER,
            x = LabelDirectionVertical.RIGHT,
            minimumZoomLevel = 10
        ),
        MapDisplayStation(
            stationCode = "tl",
            y = LabelDirectionHorizontal.BOTTOM,
            x = LabelDirectionVertical.CENTER,
            minimumZoomLevel = 10
        ),
    )

    /**
     * Returns every row whose minimumZoomLevel is at or below zoomLevel, keeping table order. The
     * table has thresholds 6, 8, 9 and 10 with 17, 26, 16 and 2 rows. So a zoom of 5 or less gives
     * an empty list, 6 or 7 gives 17 rows, 8 gives 43, 9 gives 59, and 10 or more gives all 61.
     * The rows are listed in ascending threshold, so each result is a prefix of the table. The
     * filter still checks every row and does not depend on that order.
     */
    fun getMajorStationsByZoomLevel(zoomLevel: Int): List<MapDisplayStation> {
        // filter builds a new list on each call and leaves stations untouched. Negative or very
        // large zooms need no special case: the comparison fails for all rows (empty result) or
        // passes for all rows (the full table).
        return this.stations.filter { zoomLevel >= it.minimumZoomLevel }
    }
}
