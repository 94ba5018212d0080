/*
 * Preset Stop with both codes set; every other nullable field stays null.
 */
@file:JvmName("StopKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_STOP =
    Stop(
        uicCode = "1",
        uicCdCode = "X1",
        passing = false,
    )
