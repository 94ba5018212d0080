package nl.ns.nessie.components.message.inline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.absolutePadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSettings
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.button.NesDismissibleButton
import nl.ns.nessie.components.button.NesExpandableButton
import nl.ns.nessie.components.button.localNesButtonProvider
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.components.message.indicator
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.indication.indicator
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesFontStyle
import nl.ns.nessie.typography.NesText

/**
 * Shared base settings for the action button; the label text style is set at the call site because
 * it reads theme tokens that are only available in composition.
 */
private val secondaryButtonSettings = NesButtonSettings(wrap = true, type = NesButtonType.secondary)

/**
 * Standalone inline message component which can be placed as needed in your content.
 *
 * @param type defines the [NesMessageInlineType] of the message which is used to determine the style and color.
 * @param label provide a plain leading aligned label for the message inline.
 * @param subtext provide descriptive additional supportive text.
 * @param buttonLabel provide a descriptive text for the action button.
 * @param onButtonClick provide the action that needs to be executed when the action button is clicked.
 */
@Suppress("DEPRECATION")
@Deprecated("Use NesMessageInline or NesMessageInlineDismissible instead")
@Composable
fun NesMessageInline(
    type: NesMessageInlineType,
    label: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    subtext: String? = null,
    buttonLabel: String? = null,
    onButtonClick: () -> Unit = { },
    expanded: Boolean = false,
    onExpand: () -> Unit = { },
    dismissDescription: String? = stringResource(R.string.nes_dismissble_button_accessibility),
) {
    // Treats an empty subtext the same as null, so the overloads below never render an empty text
    // line; an empty string becomes null here and orEmpty turns it back into "" only where a
    // non-null String is required.
    val details = subtext.takeIf { !subtext.isNullOrEmpty() }
    // Here expanded selects the dismissible variant rather than controlling visibility: false maps
    // to the plain message, true to NesMessageInlineDismissible with onExpand as its dismiss
    // action.
    if (!expanded) {
        // An empty buttonLabel is handled like a missing one, so no button with blank text is
        // shown.
        if (!buttonLabel.isNullOrEmpty())
            NesMessageInline(
                type = type,
                label = label,
                subtext = details.orEmpty(),
                buttonLabel = buttonLabel,
                description = description,
                onButtonClick = onButtonClick,
                modifier = modifier,
            )
        else
            NesMessageInline(
                type = type,
                label = label,
                subtext = details,
                modifier = modifier,
            )
    } else {
        if (!buttonLabel.isNullOrEmpty())
            NesMessageInlineDismissible(
                type,
                label,
                details.orEmpty(),
                buttonLabel,
                modifier,
                description,
                dismissDescription,
                onButtonClick,
                onExpand,
            )
        else
            NesMessageInlineDismissible(
                type,
                label,
                modifier,
                details,
                dismissDescription,
                onExpand,
            )
    }
}

/**
 * Standalone inline message component which can be placed as needed in your content.
 *
 * @param type defines the [NesMessageInlineType] of the message which is used to determine the style and color.
 * @param label provide a plain leading aligned label for the message inline.
 * @param subtext provide descriptive additional supportive text.
 */
@Composable
fun NesMessageInline(
    type: NesMessageInlineType,
    label: String,
    modifier: Modifier = Modifier,
    subtext: String? = null,
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Default,
        label = label,
        subtext = subtext,
        modifier = modifier,
    )
}

/**
 * Standalone inline message component which can be placed as needed in your content.
 *
 * @param type defines the [NesMessageInlineType] of the message which is used to determine the style and color.
 * @param label provide a plain leading aligned label for the message inline.
 * @param subtext provide descriptive additional supportive text.
 * @param buttonLabel provide a descriptive text for the action button.
 * @param onButtonClick provide the action that needs to be executed when the action button is clicked.
 */
@Composable
fun NesMessageInline(
    type: NesMessageInlineType,
    label: String,
    subtext: String,
    buttonLabel: String,
    modifier: Modifier = Modifier,
    description: String? = null,
    onButtonClick: () -> Unit,
) {
    NesMessageInlineImpl(
        type = type,
        style = NesMessageInlineStyle.Default,
        label = label,
        subtext = subtext,
        buttonLabel = buttonLabel,
        onButtonClick = onButtonClick,
        buttonDescription = description,
        modifier = modifier,
    )
}

/**
 *
 * Standalone inline message component which can be placed as needed in your content.
 *
 * @param type defines the [NesMessageInlineType] of the message which is used to determine the style and color.
 * @param style defines the [NesMessageInlineStyle] of the message which is used to determine the buttons.
 * @param label provide a plain leading aligned label for the message inline.
 * @param subtext provide descriptive additional supportive text.
 * @param buttonLabel provide a descriptive text for the action button.
 * @param onButtonClick provide the action that needs to be executed when the action button is clicked.
 */
@Composable
fun NesMessageInlineImpl(
    type: NesMessageInlineType,
    style: NesMessageInlineStyle,
    label: String,
    modifier: Modifier = Modifier,
    subtext: String? = null,
    buttonLabel: String? = null,
    onButtonClick: () -> Unit = { },
    buttonDescription: String? = null,
    expanded: Boolean = true,
    source: MutableInteractionSource? = null,
    onToggle: (() -> Unit)? = null,
    dismissDescription: String? = stringResource(R.string.nes_dismissble_button_accessibility),
    expandDescription: String? = stringResource(R.string.nes_expandable_expand_accessibility),
    collapseDescription: String? = stringResource(R.string.nes_expandable_collapse_accessibility),
    onClick: (() -> Unit)? = null,
) {
    // A caller-supplied source lets the caller observe or share press state; otherwise a
    // remembered one keeps the same instance across recompositions.
    val interactionSource = source ?: remember { MutableInteractionSource() }
    val shape = nesShapes.medium
    val backgroundColor = type.colors.backgroundColor()
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .indicator(
                shape,
                NesLayout.spacing1,
                type.colors.borderColor(),
                true,
                NesTokens.colors.contentBorderAlphaDefault,
            )
            .then(
                if (style == NesMessageInlineStyle.Expandable) {
                    Modifier.semantics {
                        liveRegion = LiveRegionMode.Polite
                        stateDescription = if (expanded) "Expanded" else "Collapsed"
                        onClick?.let { role = Role.Button }
                    }
                } else {
                    Modifier
                }
            )
            .clip(shape)
            .then(
                onClick?.let {
                    // The whole surface becomes clickable only when onClick is given, and its
                    // click label is the expand description, which matches the Expandable use.
                    Modifier.clickable(
                        onClick = it,
                        onClickLabel = expandDescription,
                        interactionSource = interactionSource,
                        indication = indicator(),
                    )
                } ?: Modifier
            ),
        shape = shape,
        color = backgroundColor,
    ) {
        Row(
            modifier = Modifier.padding(
                start = 20.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = if (buttonLabel != null && expanded) 8.dp else 16.dp,
            ),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The icon is decorative (null description) and is drawn at its natural 24.dp size
            // without scaling.
            NesIcon(
                type.icon,
                Modifier.size(24.dp),
                NesIconType.Cropped,
                null,
                ContentScale.None,
                type.colors.accentColor(),
            )
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = if (style != NesMessageInlineStyle.Default) 40.dp else 0.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Weight 1f lets a long label wrap within the row instead of pushing past the
                    // reserved end padding.
                    NesText(
                        text = label,
                        style = NesTokens.typography.bodyDefaultStrong,
                        color = type.colors.contrastColor(),
                        modifier = Modifier.weight(1f),
                    )
                }
                // The detail block exists only when there is something to show; AnimatedVisibility
                // then animates it in and out with expanded, which defaults to true for the
                // non-expandable styles.
                if (subtext != null || buttonLabel != null) {
                    AnimatedVisibility(expanded) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 4.dp),
                            verticalArrangement = Arrangement.spacedBy(NesLayout.spacing4),
                            horizontalAlignment = Alignment.Start,
                        ) {
                            subtext?.let {
                                NesText(
                                    text = it,
                                    style = NesTokens.typography.bodyDefault,
                                    color = type.colors.textColor(),
                                )
                            }
                            buttonLabel?.let {
                                // Overrides the button settings for this subtree only: a wrapping
                                // secondary button with a tight-leading label style, so any
                                // NesButton here picks them up without a style argument.
                                CompositionLocalProvider(
                                    localNesButtonProvider provides secondaryButtonSettings.copy(
                                        textStyle = NesTokens.typography.labelDefaultStrong
                                            .copy(lineHeight = NesFontStyle.labelLeadingTight)
                                            .toTextStyle(),
                                    )
                                ) {
                                    NesButton(
                                        text = it,
                                        contentDescription = buttonDescription,
                                        onClick = onButtonClick,
                                        modifier = Modifier.offset(y = -4.dp),
                                        size = NesButtonSize.Compact,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Drawn after the Row inside the same Surface so it overlays the top-right corner. The
        // button only gets onToggle while expanded, so a collapsed Dismissible message shows no
        // dismiss button and a collapsed Expandable one gets a null click.
        MessageInlineTopRightButton(
            style = style,
            onClick = if (expanded) onToggle else null,
            dismissDescription = dismissDescription,
            expandDescription = collapseDescription,
        )
    }
}

/**
 * Renders the button in the top right corner of the message that belongs to the given [style].
 *
 * @param dismissDescription description of the dismiss button
 * @param expandDescription description of the expandable button
 * @param onClick action of the dismiss or expandable button
 */
@Composable
private fun MessageInlineTopRightButton(
    style: NesMessageInlineStyle,
    dismissDescription: String?,
    expandDescription: String?,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // Fills the width and aligns to TopEnd, so the button sits 12.dp from the top and right edges
    // whatever the text height. absolutePadding keeps it on the physical right even in
    // right-to-left layouts.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .absolutePadding(top = 12.dp, right = 12.dp),
        contentAlignment = Alignment.TopEnd,
    ) {
        when (style) {
            NesMessageInlineStyle.Dismissible -> {
                // No dismiss button is drawn without a callback, because there would be nothing
                // for it to do.
                onClick?.let { onDismiss ->
                    NesDismissibleButton(
                        contentDescription = dismissDescription,
                        onClick = onDismiss
                    )
                }
            }

            NesMessageInlineStyle.Expandable -> {
                // Unlike Dismissible, the expandable button is drawn even when onClick is null, so
                // the chevron stays visible while the message is collapsed.
                NesExpandableButton(
                    contentDescription = expandDescription,
                    onClick = onClick
                )
            }

            NesMessageInlineStyle.Navigable -> {
                // A non-interactive chevron inside a 32.dp box, the same footprint as the other
                // corner buttons, so the 40.dp label inset fits every style.
                Box(Modifier.size(32.dp).padding(horizontal = 4.dp), contentAlignment = Alignment.CenterEnd) {
                    NesIcon(
                        R.drawable.ic_nes_cropped_chevron_right,
                        type = NesIconType.Cropped,
                        scale = ContentScale.None,
                        tint = NesTokens.colors.contentTextSubtle
                    )
                }
            }

            else -> {
            }
        }
    }
}
