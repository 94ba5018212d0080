/*
 * Defines a fixed sample list of platform facilities. The JvmName annotation names the generated
 * Java class PlatformFacilityKt, so Java code reaches the list as a static member of that class.
 * The entries run in ascending paddingLeft order from -2985 to 6509. They mix lettered
 * PERRONLETTER segments with zero-width TRAP, ROLTRAP and LIFT points, and ANDERS entries sit at
 * both ends. Offsets go below zero, so anything that draws them must allow for negative positions
 * after scaling.
 */
@file:JvmName("PlatformFacilityKt")

package nl.ns.lib.traindetails.model

/**
 * Most lettered segments end exactly where the next one begins, so they tile the platform edge to
 * edge. For example, Q starts at -2484 and its width of 505 reaches -1979, where the next segment
 * starts. N at -974 plus 754 reaches -220, where M starts, and G at 2557 plus 603 reaches 3160,
 * the start of F. The letters run downward from Q to A as the offset grows. The zero-width points
 * fall inside segments: the LIFT at 1500 lies within J, which spans 1489 to 2034.
 */
public val TEST_PLATFORM_FACILITY_LIST: List<PlatformFacility> = listOf(
    PlatformFacility(
        description = "",
        paddingLeft = -2985,
        type = PlatformFacilityType.ANDERS,
        width = 0,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = -2595,
        type = PlatformFacilityType.TRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "Q",
        paddingLeft = -2484,
        type = PlatformFacilityType.PERRONLETTER,
        width = 505,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = -1979,
        type = PlatformFacilityType.PERRONLETTER,
        width = 503,
    ),
    PlatformFacility(
        description = "O",
        paddingLeft = -1477,
        type = PlatformFacilityType.PERRONLETTER,
        width = 503,
    ),
    PlatformFacility(
        description = "N",
        paddingLeft = -974,
        type = PlatformFacilityType.PERRONLETTER,
        width = 754,
    ),
    PlatformFacility(
        description = "M",
        paddingLeft = -220,
        type = PlatformFacilityType.PERRONLETTER,
        width = 503,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 243,
        type = PlatformFacilityType.TRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "L",
        paddingLeft = 283,
        type = PlatformFacilityType.PERRONLETTER,
        width = 620,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 723,
        type = PlatformFacilityType.TRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "K",
        paddingLeft = 903,
        type = PlatformFacilityType.PERRONLETTER,
        width = 586,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 1041,
        type = PlatformFacilityType.ROLTRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "J",
        paddingLeft = 1489,
        type = PlatformFacilityType.PERRONLETTER,
        width = 545,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 1500,
        type = PlatformFacilityType.LIFT,
        width = 0,
    ),
    PlatformFacility(
        description = "H",
        paddingLeft = 2034,
        type = PlatformFacilityType.PERRONLETTER,
        width = 524,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 2279,
        type = PlatformFacilityType.ROLTRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "",
        paddingLeft = 2532,
        type = PlatformFacilityType.TRAP,
        width = 0,
    ),
    PlatformFacility(
        description = "G",
        paddingLeft = 2557,
        type = PlatformFacilityType.PERRONLETTER,
        width = 603,
    ),
    PlatformFacility(
        description = "F",
        paddingLeft = 3160,
        type = PlatformFacilityType.PERRONLETTER,
        width = 591,
    ),
    PlatformFacility(
        description = "E",
        paddingLeft = 3751,
        type = PlatformFacilityType.PERRONLETTER,
        width = 605,
    ),
    PlatformFacility(
        description = "D",
        paddingLeft = 4356,
        type = PlatformFacilityType.PERRONLETTER,
        width = 676,
    ),
    PlatformFacility(
        description = "C",
        paddingLeft = 5033,
        type = PlatformFacilityType.PERRONLETTER,
        width = 467,
    ),
    PlatformFacility(
        description = "B",
        paddingLeft = 5500,
        type = PlatformFacilityType.PERRONLETTER,
        width = 532,
    ),
    PlatformFacility(
        description = "A",
        paddingLeft = 6032,
        type = PlatformFacilityType.PERRONLETTER,
        width = 0,
    ),
    PlatformFacility(
        description = "A",
        paddingLeft = 6509,
        type = PlatformFacilityType.ANDERS,
        width = 0,
    ),
)
