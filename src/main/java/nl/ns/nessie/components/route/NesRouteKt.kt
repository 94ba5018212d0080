package nl.ns.nessie.components.route

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.badge.NesBadge
import nl.ns.nessie.components.badge.NesBadgeVariant
import nl.ns.nessie.components.text.ProvideNessieTextStyle
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography
import nl.ns.nessie.typography.addExtraNesTextPadding

/**
 * Composable function for a 'Route' component.
 * This is a text based component where the accented border (accent stripline) starts with either
 * an (un)filled polygon.
 *
 * @param boneType The bone type that will be used as the accent stripline start.
 * See [NesBoneType] for available options.
 * @param modifier optional [Modifier] for this component.
 * @param backgroundColor optional background [Color] of the [NesRoute].
 * @param location the route item location, shown with the text weight given by [weight].
 * @param secondaryText the main description text, when no [badgeText] is provided.
 * @param badgeText the main description text, which as a badge will be presented.
 * @param description the additional descriptive text. Note that the wrap behaviour isn't automatically constrained.
 * @param label the label of the combined accented-stripline + bone.
 * @param subLabel optional sub label that will be shown in a critical color below the [label] if it exists.
 * @param subtle boolean to enable the subtle mode of this component, by default its false.
 * @param weight the text weight of the location text, by default is [NesRouteWeight.Bold].
 * @param onClick optional callback that should handle click actions, enabled by default.
 * As this item is unstructured content, any accessibility actions should be added outside this single component.
 * @param content the optional Composable lambda that will be displayed below the location and description.
 * As the accessibility of this lambda is up to the User, its left up to the developer to provide meaningful content
 * descriptions when needed.
 */
@Composable
fun NesRoute(
    boneType: NesBoneType,
    modifier: Modifier = Modifier,
    backgroundColor: Color = NesTokens.colors.contentBackgroundDefault,
    location: String,
    secondaryText: String? = null,
    badgeText: String? = null,
    description: String? = null,
    label: String? = null,
    subLabel: String? = null,
    subtle: Boolean = false,
    weight: NesRouteWeight = NesRouteWeight.Bold,
    onClick: (() -> Unit)? = null,
    content: @Composable (() -> Unit)? = null,
) {
    // Provides textBoldBase as the default style for NesText calls below that pass no style of
    // their own.
    ProvideNessieTextStyle(NesTypography.textBoldBase) {
        // IntrinsicSize.Min height lets the bone stretch to the row's full height, so the accent
        // stripline runs the length of the tallest column.
        Row(
            modifier.fillMaxWidth().height(IntrinsicSize.Min).background(backgroundColor).run {
                // The row is only clickable when onClick is given; otherwise the modifier chain is
                // passed on unchanged, adding no click semantics or ripple.
                if (onClick != null) {
                    clickable {
                        onClick()
                    }
                } else {
                    this
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            label?.run {
                // The 3.dp top padding matches the text column beside the bone, so the label lines
                // up with the location text.
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.padding(top = 3.dp)) {
                    NesText(
                        text = this@run,
                        fontWeight = weight.weight,
                        color = if(subtle) NesTokens.colors.contentTextSubtle else NesTokens.colors.contentTextDefault,
                    )
                    // The negative y offset pulls the sub label up against the label above it. It
                    // only moves the drawn text; the layout space stays where it was.
                    subLabel?.run {
                        NesText(
                            text = this,
                            modifier = Modifier.absoluteOffset(y = (-4).dp),
                            style = NesTypography.textBoldXs,
                            color = NesTokens.colors.systemCriticalDefault,
                        )
                    }
                }
            }
            // The bone is sized from textBoldBase, the same style provided above, so it lines up
            // with the first line of the location text.
            NesBone(
                boneType,
                NesTypography.textBoldBase,
                borderColor = if(subtle) NesTokens.colors.contentBorderStrong else NesTokens.colors.systemInfoDefault,
            )
            Column(modifier = Modifier.padding(top = 3.dp), verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing1), horizontalAlignment = Alignment.Start) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) gives the location all the space left over, so the badge or
                    // secondary text is pushed to the end and truncated to one line.
                    NesText(
                        modifier = Modifier.weight(1f),
                        text = location,
                        fontWeight = weight.weight,
                        color = if(subtle) NesTokens.colors.contentTextSubtle else NesTokens.colors.contentTextDefault,
                    )
                    // The badge wins over secondaryText: when badgeText is non-blank,
                    // secondaryText is never shown, even if set. Null or blank strings render
                    // nothing in this slot.
                    if(badgeText != null && badgeText.isNotBlank()) {
                        // semantics(true) merges the badge row into one accessibility node, so
                        // screen readers announce the badge text as a single item.
                        Row(
                            modifier = Modifier.semantics(true) {},
                            horizontalArrangement = Arrangement.spacedBy(6.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The badge is a decorative marker with empty content;
                            // clearAndSetSemantics removes it from accessibility so only the text
                            // after it is read.
                            NesBadge(
                                contentDescription = "",
                                modifier = Modifier.padding(top = 2.dp)
                                    .clearAndSetSemantics {},
                                variant = NesBadgeVariant.important
                            )
                            NesText(
                                text = badgeText,
                                modifier = Modifier.padding(top = 3.dp),
                                color = NesTokens.colors.systemCriticalDefault,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = NesTypography.textSm
                            )
                        }
                    } else if(secondaryText != null && secondaryText.isNotBlank()) {
                        // The 6.dp top padding drops the smaller textSm text so it lines up
                        // visually with the larger location text.
                        NesText(
                            text = secondaryText,
                            modifier = Modifier.padding(top = 6.dp),
                            color = NesTokens.colors.contentTextSubtle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = NesTypography.textSm
                        )
                    }
                }
                // Unlike badgeText and secondaryText, description is shown whenever it is
                // non-null, even if it is blank.
                description?.run {
                    NesText(
                        text = this,
                        color = NesTokens.colors.contentTextSubtle,
                        style = NesTypography.textSm,
                        modifier = Modifier.addExtraNesTextPadding()
                    )
                }
                // Custom content goes last in the column, spaced by spacing1 like the rows above
                // it.
                content?.invoke()
            }
        }
    }
}

@Preview
@Composable
fun NesRoutePreview() {
    NesTheme {
        
    }
}
