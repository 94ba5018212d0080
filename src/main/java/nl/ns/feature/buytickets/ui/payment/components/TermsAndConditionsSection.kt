/*
 * Renders a consent row for terms and conditions: a checkbox, the terms text, an optional error
 * message and an expandable block of links. The whole row is one tri-state toggleable with the
 * checkbox role, so a tap anywhere in it reports the negated checked value through
 * onCheckboxClicked. The checked flag and the error come from the caller's TermsAndConditions and
 * are not stored here. Only the expand/collapse state is held locally, seeded from the state
 * parameter. A tap on a link passes that link's URL to onTermsAndConditionsLinkClicked.
 */
package nl.ns.feature.buytickets.ui.payment.components

import android.annotation.SuppressLint
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.TermsAndConditions
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.components.checkbox.NesCheckboxCanvas
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.components.form.NesErrorMessage
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@SuppressLint("DesignSystem", "DiscouragedApi")
@Composable
fun TermsAndConditionsSection(
    modifier: Modifier = Modifier,
    termsAndConditions: TermsAndConditions,
    state: NesExpandableState? = NesExpandableState.Collapsed,
    onCheckboxClicked: (Boolean) -> Unit,
    onTermsAndConditionsLinkClicked: (String) -> Unit,
) {
    // remember has no keys, so the state argument is read only on first composition, and later
    // values are ignored while this composable stays composed. A null argument is kept as null and
    // treated as Collapsed where NesExpandable receives its state.
    var expandableState by remember {
        mutableStateOf(
            state,
        )
    }
    val context = LocalContext.current
    // Remembered so the same interaction source survives recompositions, letting the ripple track
    // presses across them.
    val interactionSource = remember { MutableInteractionSource() }
    // ToggleableState(Boolean) maps true to On and false to Off, so Indeterminate never occurs
    // here. With isChecked false, a tap sends true. The visible state only changes once the caller
    // passes an updated termsAndConditions.
    Row(
        modifier =
            modifier
                .triStateToggleable(
                    state = ToggleableState(termsAndConditions.isChecked),
                    onClick = { onCheckboxClicked(!termsAndConditions.isChecked) },
                    interactionSource = interactionSource,
                    indication = ripple(),
                    role = Role.Checkbox,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Draws the same state as the row and uses error styling whenever errorMessage is
        // non-null. The semantics modifier gives it the screen-reader hint as its description.
        NesCheckboxCanvas(
            value = ToggleableState(termsAndConditions.isChecked),
            modifier =
                Modifier.semantics {
                    contentDescription = termsAndConditions.screenReaderHint
                },
            error = termsAndConditions.errorMessage != null,
        )

        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            NesText(
                text = termsAndConditions.text,
                style = NesTokens.typography.caption,
                color =
                    if (termsAndConditions.isChecked) {
                        NesTokens.applied.formColorValueChecked
                    } else {
                        NesTokens.applied.formColorValueDefault
                    },
            )
            // Shown only when errorMessage is non-null. Its assertive live region makes screen
            // readers announce the message as soon as it appears.
            termsAndConditions.errorMessage?.let {
                NesErrorMessage(
                    text = it,
                    modifier =
                        Modifier
                            .padding(top = 12.dp)
                            .semantics {
                                liveRegion = LiveRegionMode.Assertive
                            },
                )
            }
            // The header label follows the local state. onExpand and onCollapse write that state
            // back, which recomposes the header with the other label.
            NesExpandable(
                header =
                    if (expandableState == NesExpandableState.Expanded) {
                        termsAndConditions.expandable.expanded.text
                    } else {
                        termsAndConditions.expandable.collapsed.text
                    },
                type = NesExpandableType.StandAlone,
                state = expandableState ?: NesExpandableState.Collapsed,
                onExpand = { expandableState = NesExpandableState.Expanded },
                onCollapse = { expandableState = NesExpandableState.Collapsed },
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The links come from the expanded variant only. A link's icon is resolved
                        // through the context only when it has a nesIconId; otherwise the icon is
                        // null.
                        termsAndConditions.expandable.expanded.links.forEach { link ->
                            NesLinkButton(
                                text = link.text,
                                type = NesLinkButtonType.Sm,
                                icon =
                                    link.nesIconId?.let { nesIconId ->
                                        context.getNesIcon(nesIconId)
                                    },
                                contentDescription = "",
                                onClick = { onTermsAndConditionsLinkClicked(link.url) },
                            )
                        }
                    }
                },
            )
        }
    }
}
