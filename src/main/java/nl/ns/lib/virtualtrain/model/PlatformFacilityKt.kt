/*
 * Defines a fixed sample platform layout as a list of PlatformFacility entries in ascending
 * paddingLeft order. PERRONLETTER entries span a width, while TRAP, ROLTRAP and LIFT entries have
 * zero width and sit as markers on the same axis. Offsets go negative, so the axis does not start
 * at the first entry.
 */
@file:JvmName("PlatformFacilityKt")

package nl.ns.lib.virtualtrain.model

import nl.ns.lib.virtualtrain.model.PlatformFacilityType.ANDERS
import nl.ns.lib.virtualtrain.model.PlatformFacilityType.LIFT
import nl.ns.lib.virtualtrain.model.PlatformFacilityType.PERRONLETTER
import nl.ns.lib.virtualtrain.model.PlatformFacilityType.ROLTRAP
import nl.ns.lib.virtualtrain.model.PlatformFacilityType.TRAP

/**
 * The values fit paddingLeft as an absolute start on a shared axis, not a gap after the previous
 * entry. Most lettered sections begin where the one before ends: M starts at -220 with width 503,
 * and -220 + 503 = 283, where L starts; L then runs 283 + 620 = 903, where K starts. Zero-width
 * markers fall inside a section's span, as the TRAP at 243 does within M's range of -220 to 283.
 */
val TEST_PLATFORM_FACILITY_LIST: List<PlatformFacility> = listOf(
    PlatformFacility(
        width = 0f,
        paddingLeft = -2985f,
        type = ANDERS
    ),
    PlatformFacility(description = "", width = 0f, paddingLeft = -2595f, type = TRAP),

    PlatformFacility(description = "Q", paddingLeft = -2484f, width = 505f, type = PERRONLETTER),

    PlatformFacility(description = "", paddingLeft = -1979f, width = 503f, type = PERRONLETTER),

    PlatformFacility(description = "O", paddingLeft = -1477f, width = 503f, type = PERRONLETTER),

    PlatformFacility(description = "N", paddingLeft = -974f, width = 754f, type = PERRONLETTER),

    PlatformFacility(description = "M", paddingLeft = -220f, width = 503f, type = PERRONLETTER),

    PlatformFacility(description = "", paddingLeft = 243f, width = 0f, type = TRAP),

    PlatformFacility(
        description = "L",
        paddingLeft = 283f,
        width = 620f,
        type = PERRONLETTER
    ),

    PlatformFacility(description = "", paddingLeft = 723f, width = 0f, type = TRAP),

    PlatformFacility(description = "K", paddingLeft = 903f, width = 586f, type = PERRONLETTER),

    PlatformFacility(description = "", paddingLeft = 1041f, width = 0f, type = ROLTRAP),

    PlatformFacility(description = "J", paddingLeft = 1489f, width = 545f, type = PERRONLETTER),

    PlatformFacility(
        description = "",
        paddingLeft = 1500f,
        width = 0f,
        type = LIFT
    ),

    PlatformFacility(description = "H", paddingLeft = 2034f, width = 524f, type = PERRONLETTER),

    PlatformFacility(description = "", paddingLeft = 2279f, width = 0f, type = ROLTRAP),

    PlatformFacility(description = "", paddingLeft = 2532f, width = 0f, type = TRAP),

    PlatformFacility(description = "G", paddingLeft = 2557f, width = 603f, type = PERRONLETTER),

    PlatformFacility(description = "F", paddingLeft = 3160f, width = 591f, type = PERRONLETTER),

    PlatformFacility(description = "E", paddingLeft = 3751f, width = 605f, type = PERRONLETTER),

    PlatformFacility(description = "D", paddingLeft = 4356f, width = 676f, type = PERRONLETTER),

    PlatformFacility(description = "C", paddingLeft = 5033f, width = 467f, type = PERRONLETTER),

    PlatformFacility(description = "B", paddingLeft = 5500f, width = 532f, type = PERRONLETTER),

    PlatformFacility(description = "A", paddingLeft = 6032f, width = 0f, type = PERRONLETTER),

    PlatformFacility(description = "A", paddingLeft = 6509f, width = 0f, type = ANDERS)
)
