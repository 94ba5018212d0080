/*
 * Draws a 145dp stepper with a minus button, the current value in the centre and a plus button. It
 * holds no state of its own. Each click computes value plus or minus step, clamps the result to
 * range and passes it to onStepperChanged. The caller owns value and must pass the new value back
 * before the number shown changes.
 */
package nl.ns.feature.buytickets.ui.configureorder.proposition

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesIconButton
import nl.ns.nessie.icons.R
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun Stepper(
    range: IntRange,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    value: Int = 1,
    valueLabel: String? = null,
    step: Int = 1,
    onStepperChanged: (value: Int) -> Unit
) {
    // The stepper is announced as a single accessibility node with its own state description, and
    // each button gets a test tag derived from testTag.
    Box(
        modifier = modifier
            .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.STEPPER))
            .semantics {
                // With valueLabel "travellers" and value 3, screen readers hear "3 travellers",
                // and without a label just "3". The centre text clears its semantics so the number
                // is not read twice.
                stateDescription = valueLabel?.let { "$value $it" } ?: value.toString()
            }
            .width(145.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Example with range 1..9 and step 3: a click at value 5 reports maxOf(2, 1) = 2. At value
        // 1 the button is disabled because 1 is not greater than 1.
        NesIconButton(
            icon = R.drawable.ic_nes_32x32_minus,
            onClick = {
                onStepperChanged(
                    maxOf(
                        value - step,
                        range.first
                    )
                )
            },
            contentDescription = stringResource(
                id = nl.ns.nessie.components.R.string.nes_stepper_decrease
            ),
            type = NesButtonType.secondary,
            modifier = Modifier.align(Alignment.CenterStart),
            testTag = NesTestTag.create(testTag, NesTestTag.Type.STEPPER_DECREASE),
            enabled = value > range.first
        )
        NesText(
            style = NesTokens.typography.labelLGStrong,
            text = "$value",
            modifier = Modifier
                .align(Alignment.Center)
                .clearAndSetSemantics { },
            color = NesTokens.colors.contentTextDefault
        )

        // Example with range 1..9 and step 3: a click at value 8 reports minOf(11, 9) = 9. Once
        // the caller passes 9 back, the button disables because 9 is not less than 9.
        NesIconButton(
            icon = R.drawable.ic_nes_32x32_plus,
            onClick = {
                onStepperChanged(
                    minOf(
                        value + step,
                        range.last
                    )
                )
            },
            contentDescription = stringResource(
                id = nl.ns.nessie.components.R.string.nes_stepper_increase
            ),
            type = NesButtonType.secondary,
            modifier = Modifier.align(Alignment.CenterEnd),
            testTag = NesTestTag.create(testTag, NesTestTag.Type.STEPPER_INCREASE),
            enabled = value < range.last
        )
    }
}
