/*
 * Provides fixed sample transfer steps: a walk step built in full, four variants copied from it
 * with new text and duration labels, and a separate warning step with an alert icon. Each public
 * value is a getter over one private instance, so every read returns that same object.
 */
@file:JvmName("LegTransferStepKt")

package nl.ns.lib.travelplanner.domain.model

/**
 * Only the shown value varies, so every label made here shares the same color and the same
 * accessibility text whatever the value is.
 */
fun createTestLegTransferStepLabel(value: String = "Text") = LegTransferStepLabel(
    value = value,
    color = "text-body",
    accessibilityText = "Accessibility text"
)

private val walkStep = LegTransferStep(
    text = LegTransferStepLabel(
        value = "Walk 720 m",
        color = "text-body",
        accessibilityText = "Walk 720 meters"
    ),
    duration = LegTransferStepLabel(
        value = "9 min.",
        color = "text-body",
        accessibilityText = "9 minutes"
    ),
    icon = null,
    line = LegLineStyle(color = "message-inline-border")
)

val TEST_LEG_TRANSFER_STEP_WALK
    get() = walkStep

/**
 * Copying keeps the walk step's null icon and its line color; only the text and duration change.
 */
private val waitStep = walkStep.copy(
    text = createTestLegTransferStepLabel("Wait"),
    duration = createTestLegTransferStepLabel("<1 min.")
)

val TEST_LEG_TRANSFER_STEP_WAIT
    get() = waitStep


/**
 * Duration is null, so this step carries no time label.
 */
private val withoutAssistanceStep = walkStep.copy(
    text = createTestLegTransferStepLabel("Station and train are independently accessible"),
    duration = null
)

val TEST_LEG_TRANSFER_STEP_WITHOUT_ASSISTANCE
    get() = withoutAssistanceStep

private val embarkWithAssistanceStep = walkStep.copy(
    text = createTestLegTransferStepLabel("Enter train with NS travel assistance"),
    duration = createTestLegTransferStepLabel("2 min.")
)

val TEST_LEG_TRANSFER_STEP_EMBARK_WITH_ASSISTANCE
    get() = embarkWithAssistanceStep

private val disembarkWithAssistanceStep = walkStep.copy(
    text = createTestLegTransferStepLabel("Exit train with NS travel assistance"),
    duration = createTestLegTransferStepLabel("2 min.")
)

val TEST_LEG_TRANSFER_STEP_DISEMBARK_WITH_ASSISTANCE
    get() = disembarkWithAssistanceStep

/**
 * Built in full rather than copied because it is the only sample with an icon; its text and icon
 * share the alert color.
 */
private val warningStep = LegTransferStep(
    text = LegTransferStepLabel(
        value = "Transfer not possible",
        color = "text-alert-contrast",
        accessibilityText = "Transfer not possible"
    ),
    duration = null,
    icon = LegTransferStepIcon(
        name = "alert",
        color = "text-alert-contrast",
        accessibilityText = "Alert"
    ),
    line = LegLineStyle(color = "message-inline-border")
)

val TEST_LEG_TRANSFER_STEP_WARNING
    get() = warningStep
