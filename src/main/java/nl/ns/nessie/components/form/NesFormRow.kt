/*
 * Renders one form field block as a vertical stack: a label line with an optional visibility
 * toggle, optional help text, the caller's content, and an error message when one is given.
 * NesFormRow takes a single label, while NesFormRowImpl takes a list of labels that share the
 * line's width evenly and shows its error only when errorVisible is also true. Both build their
 * test tags from the same optional testTag, combined with FORM_ROW or FORM_ROW_LABEL through
 * NesTestTag.create. The caller owns the Visibility value; the row only reads it to pick the
 * toggle's description and reports taps through onVisibilityToggle.
 */
package nl.ns.nessie.components.form

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.components.R
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

/**
 * The NesFormRow component
 *
 * @param label The label of the NesFormRow
 * @param modifier [Modifier]
 * @param testTag Optional custom tag for Nessie Testing
 * @param helpText Additional information
 * @param isRequired Flag to indicate whether the [NesFormRow] is required to fill in or not
 * @param errorMessage Error message displayed at the end of the [NesFormRow]
 * @param errorVisible Flag to indicate whether the [NesFormRow] is in an error state
 * @param showVisibilityToggle Flag to show/hide visibility toggle in [NesFormRow]
 * @param visibility [Visibility] - use Visible (default) for visible content and Hidden for censured content.
 * [rememberVisibility] (can be used for local visibility) or [rememberNesFormVisibility] (can be used for related [NesFormRow]'s)
 * @param onVisibilityToggle Optional callback property to toggle [Visibility] of [NesFormRow] if [showVisibilityToggle] is true
 * @param content The content of the [NesFormRow]
 *
 * Example:
 * ```
 *     NesFormRow(label = "Naam") {
 *         NesTextInputField(
 *             value = currentValue,
 *             placeholder = "voornaam",
 *             onValueChange = {
 *                 currentValue = it
 *             }
 *         )
 *     }
 * ```
 *
 * For more examples see the [NesForm] documentation
 *
 */
@Composable
fun NesFormRow(
    label: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    helpText: String? = null,
    isRequired: Boolean = false,
    errorMessage: String? = null,
    errorVisible: Boolean = false,
    showVisibilityToggle: Boolean = false,
    visibility: Visibility = Visibility.Visible,
    onVisibilityToggle: (() -> Unit)? = ::emptyCallback,
    content: @Composable ColumnScope.() -> Unit,
) {
    // The outer column carries the FORM_ROW tag, so everything below, the caller's content
    // included, sits inside one tagged node.
    Column(
        modifier = modifier.nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Filling the full width lets the weighted label push the toggle to the trailing edge.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // With weight 1f, Row measures the unweighted toggle first and gives the label all the
            // width left over. The 32dp minimum height keeps the line's height the same whether or
            // not the label wraps. The optional marker is shown exactly when isRequired is false.
            NesLabel(
                text = label,
                modifier = Modifier
                    .defaultMinSize(minHeight = 32.dp)
                    .weight(weight = 1f),
                testTag = NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW_LABEL),
                showOptional = !isRequired,
            )

            // The toggle is composed only when requested, so onVisibilityToggle and the visibility
            // description are ignored otherwise.
            if (showVisibilityToggle) {
                // The description follows the current state, so screen readers hear the visible
                // string while the content is Visible and the hidden string after a toggle
                // switches it to Hidden.
                val description = when (visibility) {
                    Visibility.Visible -> stringResource(R.string.nes_accessibility_row_visibility_toggle_visible)
                    Visibility.Hidden -> stringResource(R.string.nes_accessibility_row_visibility_toggle_hidden)
                }

                // Scopes the small text style to the toggle alone, leaving the label's style
                // untouched.
                ProvideNessieTextStyle(value = NesTypography.textSm) {
                    // A null onVisibilityToggle leaves the toggle tappable, but a tap then does
                    // nothing.
                    NesFormRowToggle(
                        testTag = testTag,
                        contentDescription = description,
                        visibility = visibility,
                        onClick = { onVisibilityToggle?.invoke() },
                    )
                }
            }
        }

        // Help text is composed only when it is non-null. An empty string still creates an (empty)
        // text node.
        helpText?.let {
            NesText(
                text = helpText,
                modifier = Modifier.padding(top = 5.dp),
                color = NesTokens.applied.formColorHelptext,
                style = NesTypography.textBase,
            )
        }

        // The gap depends on help text: 12dp below help text, or 4dp directly below the label
        // line. An empty help string still counts as present and gets 12dp.
        Spacer(modifier = Modifier.height(if (helpText != null) 12.dp else 4.dp))

        // Content runs in the column's scope, so callers can use ColumnScope modifiers such as
        // weight or align inside it.
        content()

        // Treats null and empty messages alike, so passing "" hides the error block and its
        // spacer.
        val hasErrorMessage = !errorMessage.isNullOrEmpty()

        if (hasErrorMessage) {
            // This 8dp gap exists only with an error, so rows without one end flush with their
            // content.
            Spacer(modifier = Modifier.height(8.dp))
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The smart cast from hasErrorMessage is not carried over, so errorMessage is
                // passed as String? even though it is known to be non-empty here.
                NesErrorMessage(
                    text = errorMessage,
                    overrideTestTag = NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW_LABEL),
                )
            }
        }
    }
}

/**
 * The NesFormRowImpl component
 *
 * @param modifier [Modifier]
 * @param labels The labels of the NesFormRow
 * @param testTag Optional custom tag for Nessie Testing
 * @param helpText Additional information
 * @param isRequired Flag to indicate whether the [NesFormRow] is required to fill in or not
 * @param errorMessage Error message displayed at the end of the [NesFormRow]
 * @param errorVisible Flag to indicate whether the [NesFormRow] is in an error state
 * @param horizontalArrangement The horizontal arrangement of the labels. Each label gets an even weight.
 * @param showVisibilityToggle Flag to show/hide visibility toggle in [NesFormRow]
 * @param visibility [Visibility] - use Visible (default) for visible content and Hidden for censured content.
 * [rememberVisibility] (can be used for local visibility) or [rememberNesFormVisibility] (can be used for related [NesFormRow]'s)
 * @param onVisibilityToggle Optional callback property to toggle [Visibility] of [NesFormRow] if [showVisibilityToggle] is true
 * @param content the content of the [NesFormRow]
 *
 * Example:
 * ```
 *     NesFormRow(label = "Naam") {
 *         NesTextInputField(
 *             value = currentValue,
 *             placeholder = "voornaam",
 *             onValueChange = {
 *                 currentValue = it
 *             }
 *         )
 *     }
 * ```
 *
 * For more examples see the [NesForm] documentation
 *
 */
@Composable
internal fun NesFormRowImpl(
    modifier: Modifier = Modifier,
    labels: List<String> = listOf(),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    testTag: String? = null,
    helpText: String? = null,
    isRequired: Boolean = false,
    errorMessage: String? = null,
    errorVisible: Boolean = false,
    showVisibilityToggle: Boolean = false,
    visibility: Visibility = Visibility.Visible,
    onVisibilityToggle: (() -> Unit)? = ::emptyCallback,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Uses the same column structure and tagging as NesFormRow, so both variants produce the same
    // test-tag tree.
    Column(
        // Adds a NesTestTag to be used for Nessie Testing purposes
        modifier = modifier.nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Label Row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = horizontalArrangement,
            verticalAlignment = Alignment.Top,
        ) {
            // With an empty list the loop never runs, so 1f / labels.size is never computed with
            // zero and only the toggle, if any, appears on the line.
            labels.forEach {
                // Each label gets weight 1/n. For example, 3 labels get about 0.33 each and split
                // whatever width the toggle leaves. Every label receives the same FORM_ROW_LABEL
                // tag and the same optional marker.
                NesLabel(
                    text = it,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 32.dp)
                        .weight(1f / labels.size),
                    testTag = NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW_LABEL),
                    showOptional = !isRequired,
                )
            }

            // Same toggle logic as the single-label row: composed only on request, with a null
            // callback reduced to a no-op tap.
            if (showVisibilityToggle) {
                // The string resource is read during composition, so a change of visibility or
                // locale recomposes the description.
                val description = when (visibility) {
                    Visibility.Visible -> stringResource(R.string.nes_accessibility_row_visibility_toggle_visible)
                    Visibility.Hidden -> stringResource(R.string.nes_accessibility_row_visibility_toggle_hidden)
                }

                // The text style is limited to the toggle, just as in the single-label row.
                ProvideNessieTextStyle(value = NesTypography.textSm) {
                    NesFormRowToggle(
                        testTag = testTag,
                        contentDescription = description,
                        visibility = visibility,
                        onClick = { onVisibilityToggle?.invoke() },
                    )
                }
            }
        }
        // Matches the single-label row: composed for any non-null help text.
        helpText?.let {
            NesText(
                text = helpText,
                modifier = Modifier.padding(top = 5.dp),
                color = NesTokens.applied.formColorHelptext,
                style = NesTypography.textBase,
            )
        }

        // The same 12dp or 4dp rule applies here, so the content starts at the same offset in both
        // variants.
        Spacer(modifier = Modifier.height(if (helpText != null) 12.dp else 4.dp))

        // Content Row
        content()

        // An empty message counts as no message, just as in the single-label row.
        val hasErrorMessage = !errorMessage.isNullOrEmpty()

        // Both the 8dp spacer and the error row need a non-empty message. The spacer and an empty
        // row still appear when errorVisible is false, which reserves the gap.
        if (hasErrorMessage) {
            Spacer(modifier = Modifier.height(8.dp))
            //Error Row
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Unlike NesFormRow, the message appears only if errorVisible is also true. A row
                // with a message but errorVisible false keeps only the spacing.
                if (errorVisible) {
                    NesErrorMessage(
                        text = errorMessage,
                        overrideTestTag = NesTestTag.create(testTag, NesTestTag.Type.FORM_ROW_LABEL),
                    )
                }
            }
        }
    }
}

/**
 * Default no-op callback for the visibility toggle.
 */
private fun emptyCallback(): Unit = Unit
