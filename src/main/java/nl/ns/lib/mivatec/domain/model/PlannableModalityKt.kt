package nl.ns.lib.mivatec.domain.model

/**
 * @suppress
 */
val TEST_PLANNABLE_MODALITY = PlannableModality(
    PlannableModality.Id("WALK"),
    PlannableModality.Type.OWN_TRANSPORT,
    "Walk",
    "Walk",
    "walk",
    firstMilePossible = true,
    lastMilePossible = true,
    completeTripPossible = true,
    1
)

/**
 * @suppress
 */
val TEST_PLANNABLE_MODALITY_BIKE = TEST_PLANNABLE_MODALITY.copy(
    id = PlannableModality.Id("BIKE"), displayNameShort = "Bike", displayNameLong = "Bicycle", planIcon = "bike"
)

/**
 * @suppress
 */
val TEST_PLANNABLE_MODALITY_OV_FIETS = TEST_PLANNABLE_MODALITY.copy(
    id = PlannableModality.Id("OV_FIETS"),
    displayNameShort = "OV Fiets",
    displayNameLong = "OV Fiets",
    planIcon = "ov-fiets"
)
