/*
 * Draws a newsletter opt-in row: a checkbox, a caption, and an expandable block of paragraphs with
 * an external link. The checked state is not stored here. It is read from newsletterPreference,
 * and each tap reports the inverted value through onCheckboxClicked, so the box only changes when
 * the caller passes in an updated preference. Only the expanded or collapsed state is kept
 * locally. Link taps hand the URL to onLinkClicked and do not open it here.
 */
package nl.ns.feature.buytickets.ui.payment.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.unit.dp
import nl.ns.lib.buytickets.domain.model.NewsletterPreference
import nl.ns.nessie.components.button.NesLinkButton
import nl.ns.nessie.components.button.NesLinkButtonType
import nl.ns.nessie.components.checkbox.NesCheckboxCanvas
import nl.ns.nessie.components.expandable.NesExpandable
import nl.ns.nessie.components.expandable.NesExpandableState
import nl.ns.nessie.components.expandable.NesExpandableType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
public fun NewsLetterSection(
    modifier: Modifier = Modifier,
    newsletterPreference: NewsletterPreference,
    state: NesExpandableState = NesExpandableState.Collapsed,
    onCheckboxClicked: (Boolean) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    // remember has no key, so the state parameter only sets the initial value. Later changes to
    // state from the caller are ignored while this composable stays in composition.
    val expandableState = remember { mutableStateOf(state) }
    // Kept across recompositions so the ripple on the row keeps tracking its press interactions.
    val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
    // The whole row is the click target and is announced as a checkbox. ToggleableState(Boolean)
    // yields only On or Off, never Indeterminate. onClick sends the negation: with isChecked true,
    // the caller receives false.
    Row(
        modifier = modifier.triStateToggleable(
            state = ToggleableState(newsletterPreference.isChecked),
            interactionSource = interactionSource,
            indication = ripple(),
            role = Role.Checkbox,
            onClick = { onCheckboxClicked(!newsletterPreference.isChecked) }
        ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // No click callback is passed to the canvas, so it only mirrors the row's state visually.
        // The screen reader hint is attached to this node.
        NesCheckboxCanvas(
            value = ToggleableState(newsletterPreference.isChecked),
            modifier = Modifier.semantics {
                this.contentDescription = newsletterPreference.screenReaderHint
            }
        )
        Column(
            modifier = Modifier.padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caption colour follows the checked flag, so the caller's update after a tap also
            // recolours this text.
            NesText(
                text = newsletterPreference.text,
                color = if (newsletterPreference.isChecked) NesTokens.applied.formColorValueChecked else NesTokens.applied.formColorValueDefault,
                style = NesTokens.typography.caption
            )

            // The header text follows the local expandable state, which lets the collapsed and
            // expanded headings differ.
            val title = if (expandableState.value == NesExpandableState.Expanded) {
                newsletterPreference.expandable.expanded.text
            } else {
                newsletterPreference.expandable.collapsed.text
            }
            // onExpand and onCollapse write the local state. The resulting recomposition swaps the
            // title above and the state passed back in.
            NesExpandable(
                header = title,
                type = NesExpandableType.StandAlone,
                state = expandableState.value,
                onExpand = { expandableState.value = NesExpandableState.Expanded },
                onCollapse = { expandableState.value = NesExpandableState.Collapsed },
                content = {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Contents are merged into a single node for accessibility services
                        Column(
                            modifier = Modifier.semantics(mergeDescendants = true) { },
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Paragraphs are separated by 16dp, and the last one gets no bottom
                            // padding. For example, with three contents, indices 0 and 1 get 16dp
                            // and index 2 gets 0dp. An empty list renders nothing here.
                            newsletterPreference.expandable.expanded.contents.forEachIndexed { index, content ->
                                NesText(
                                    text = content,
                                    color = if (newsletterPreference.isChecked) {
                                        NesTokens.applied.formColorValueChecked
                                    } else {
                                        // When unchecked, paragraphs use contentTextStrong rather
                                        // than the formColorValueDefault used for the caption
                                        // above.
                                        NesTokens.colors.contentTextStrong
                                    },
                                    modifier = Modifier.padding(
                                        bottom = if (index != newsletterPreference.expandable.expanded.contents.lastIndex) {
                                            16.dp
                                        } else {
                                            0.dp
                                        }
                                    ),
                                    style = NesTokens.typography.caption
                                )
                            }
                        }
                        // Placed outside the merged column, so accessibility services can focus
                        // the link separately from the paragraph text.
                        NesLinkButton(
                            text = newsletterPreference.expandable.expanded.link.text,
                            type = NesLinkButtonType.Base,
                            modifier = Modifier.padding(top = 8.dp),
                            icon = R.drawable.ic_nes_32x32_external,
                            contentDescription = "",
                            onClick = { onLinkClicked(newsletterPreference.expandable.expanded.link.url) }
                        )
                    }
                }
            )
        }
    }
}
