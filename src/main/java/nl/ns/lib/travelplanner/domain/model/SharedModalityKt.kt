/*
 * Sample SharedModality exposed through SharedModalityKt. Only name and planIcon are set, so
 * availability stays false.
 */
@file:JvmName("SharedModalityKt")

package nl.ns.lib.travelplanner.domain.model

val TEST_SHARED_MODALITY_OV_BIKE =
    SharedModality(
        name = "OV-fiets",
        planIcon = "ov-fiets",
    )
