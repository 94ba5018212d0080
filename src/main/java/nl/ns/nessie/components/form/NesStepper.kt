/*
 * Renders an integer stepper made of a minus button, the current value and a plus button, and a
 * companion row that puts a label and optional help text to the left of any content, such as that
 * stepper. The stepper keeps no state of its own. The caller passes the value in, receives a
 * proposed new value through onStepperChanged, and the stepper shows whatever value the caller
 * passes back on recomposition. Each click adds or subtracts step, clamps the result into the
 * range, and disables a button at its end of the range. The container tag and both button tags are
 * all derived from one optional testTag.
 */
package nl.ns.nessie.components.form

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesText
import kotlin.ranges.IntRange
import kotlin.ranges.coerceIn

/**
 * NesLabeledStepper, makes the label layout the same as [NesStepper]
 * to be used in combination with that component.
 */
@Composable
fun NesLabeledStepper(
    label: String,
    modifier: Modifier = Modifier,
    helpText: String? = null,
    labelWeight: NesLabelWeight = NesLabelWeight.Bold,
    content: @Composable () -> Unit,
) {
    // mergeDescendants makes the label, the help text and the content one accessibility node, so a
    // screen reader reads the label together with the stepper.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the label column only the width left over after the content is
        // measured, so a long label wraps instead of pushing the content out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(top = stepperLabelTop, end = stepperLabelEnd),
            verticalArrangement = Arrangement.spacedBy(stepperColumnSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // Both supported weights share the tight line height and differ only in base style;
            // any other NesLabelWeight value throws IllegalArgumentException during composition.
            val labelTextStyle = when (labelWeight) {
                NesLabelWeight.Regular -> NesTokens.typography.labelDefault.copy(
                    lineHeight = NesFontStyle.labelLeadingTight,
                )
                NesLabelWeight.Bold -> NesTokens.typography.labelDefaultStrong.copy(
                    lineHeight = NesFontStyle.labelLeadingTight,
                )
                else -> throw IllegalArgumentException("Unknown label weight: $labelWeight")
            }
            NesText(
                text = label,
                style = labelTextStyle,
                color = NesTokens.applied.formColorLabel,
            )
            // Help text is skipped only on null; an empty string is still composed and adds the
            // column spacing.
            if (helpText != null) {
                NesText(
                    text = helpText,
                    style = NesTokens.typography.bodyDefault,
                    color = NesTokens.applied.formColorHelptext,
                )
            }
        }
        // align(Alignment.Top) overrides the row's vertical centering for this child, so the
        // content lines up with the top of the label.
        Box(
            modifier = Modifier.align(Alignment.Top),
            contentAlignment = Alignment.TopStart,
            content = {
                content()
            },
        )
    }
}

/**
 * NesStepper
 *
 * @param range The range of valid values
 * @param step The amount that the value is increased or decreased by when clicking on +/-
 * @param value The current value (if omitted it will be set to [range.first])
 * @param unit An optional unit, it will be appended to the value in its accessibility state description
 * @param modifier [Modifier]
 * @param testTag An optional tag, bear in mind that the plus and minus buttons receive their own tags derived from it.
 * @param onStepperChanged Listener that is triggered after changing the value
 */
@Composable
fun NesStepper(
    range: IntRange,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    value: Int = range.first,
    unit: String? = null,
    step: Int = 1,
    onStepperChanged: (Int) -> Unit,
) {
    // Both checks throw IllegalArgumentException during composition: for example 5..3 fails the
    // first check, and value 7 with range 0..5 fails the second.
    require(range.first <= range.last) { "First argument ('${range.first}') in the range should be smaller than the last ('${range.last}')." }
    require(range.contains(value)) { "Value $value must be in $range." }
    val decreaseTag = NesTestTag.create(testTag, NesTestTag.Type.STEPPER_DECREASE)
    val increaseTag = NesTestTag.create(testTag, NesTestTag.Type.STEPPER_INCREASE)
    // The box has a fixed width, and the buttons are pinned to its start and end edges with the
    // value centred between them.
    Box(modifier = modifier.nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.STEPPER)).width(stepperWidth)) {
        // Disabled at range.first. With range 0..10, step 3 and value 2, a click computes -1,
        // which coerceIn turns into 0.
        NesStepperButton(
            modifier = Modifier.align(Alignment.CenterStart),
            icon = R.drawable.ic_nes_32x32_minus,
            contentDescription = stringResource(R.string.nes_stepper_decrease),
            testTag = decreaseTag,
            enabled = value > range.first,
            onClick = {
                onStepperChanged((value - step).coerceIn(range))
            },
        )
        // clearAndSetSemantics drops the text's own semantics, so screen readers get only the
        // state description, such as "3 kg" when unit is "kg". The assertive live region announces
        // each new value at once.
        NesText(
            modifier = Modifier.align(Alignment.Center).clearAndSetSemantics {
                stateDescription = if (unit == null) "$value" else "$value $unit"
                liveRegion = LiveRegionMode.Assertive
            },
            text = "$value",
            style = NesTokens.typography.labelDefaultStrong.copy(
                lineHeight = NesFontStyle.labelLeadingTight,
            ),
            color = NesTokens.colors.contentTextDefault,
        )
        // Disabled at range.last. With range 0..10, step 3 and value 9, a click computes 12, which
        // is clamped to 10.
        NesStepperButton(
            modifier = Modifier.align(Alignment.CenterEnd),
            icon = R.drawable.ic_nes_32x32_plus,
            contentDescription = stringResource(R.string.nes_stepper_increase),
            testTag = increaseTag,
            enabled = value < range.last,
            onClick = {
                onStepperChanged((value + step).coerceIn(range))
            },
        )
    }
}

/**
 * Gives both stepper buttons the same Secondary icon-button styling.
 */
@Composable
private fun NesStepperButton(
    @DrawableRes icon: Int,
    testTag: String?,
    contentDescription: String,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    NesIconButton(
        modifier = modifier,
        icon = icon,
        contentDescription = contentDescription,
        testTag = testTag,
        type = NesButtonType.Secondary,
        onClick = onClick,
        enabled = enabled,
    )
}

/**
 * The first three sizes lay out the label column of NesLabeledStepper, and stepperWidth fixes the
 * width of the NesStepper box.
 */
private val stepperLabelTop = 4.dp
private val stepperLabelEnd = 16.dp
private val stepperColumnSpacing = 4.dp
private val stepperWidth = 145.dp
