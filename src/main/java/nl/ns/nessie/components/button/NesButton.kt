package nl.ns.nessie.components.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Surface
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.ns.nessie.NesTestTag
import nl.ns.nessie.nesTestTag
import nl.ns.nessie.components.loader.NesLoaderSize
import nl.ns.nessie.theme.nesShapes
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.localNesTextColor

/**
 * Static local: changing the provided settings recomposes everything below the provider. Defaults
 * come from NesButtonSettings() when nothing is provided.
 */
val LocalNesButtonProvider = staticCompositionLocalOf {
    NesButtonSettings()
}

@get:JvmName("getNesButtonProviderLocal")
val localNesButtonProvider get() = LocalNesButtonProvider

/**
 *
 * A primary NES button should be used very sparingly and maximum only one per screen or dialog.
 *
 */
@Composable
fun NesButton(
    text: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    wrap: Boolean = LocalNesButtonProvider.current.wrap,
    type: NesButtonType = LocalNesButtonProvider.current.type,
    size: NesButtonSize = LocalNesButtonProvider.current.size,
    destructive: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    @DrawableRes icon: Int? = null,
    @DrawableRes iconEnd: Int? = null,
    contentDescription: String? = null,
    onClick: () -> Unit,
) {
    // The modifier from LocalNesButtonProvider is applied after the caller's modifier and after
    // wrapButtonContent, so provider settings come last in the chain.
    NesButtonImpl(
        modifier = modifier
            .wrapButtonContent(wrap)
            .then(LocalNesButtonProvider.current.modifier),
        colors = type.getColors(),
        onClick = onClick,
        testTag = testTag,
        size = size,
        destructive = destructive,
        inverted = inverted,
        enabled = enabled && !isLoading,
        isLoading = isLoading,
        contentDescription = contentDescription ?: text,
    ) {
        // NesLoaderSize.Compact is used here. NesIconButtonImpl uses the loader's default size
        // instead.
        NesLoadingIndicator(
            isLoading = isLoading,
            loaderSize = NesLoaderSize.Compact,
            color = type.getColors().contentColor(enabled, destructive, inverted).value,
        ) {
            NesButtonContent(text = text, icon = icon, iconEnd = iconEnd)
        }
    }
}

/**
 * Gives the default contents of a button, laid out in a single row.
 *
 * @param text The text to be displayed on the content
 * @param icon The resource id of the icon to be rendered. If null, no icon will be rendered.
 */
@Composable
fun NesButtonContent(
    text: String,
    maxLines: Int = 1,
    @DrawableRes icon: Int? = null,
    @DrawableRes iconEnd: Int? = null,
) {
    // Force a single row
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = // If there are two icons, place them evenly spaced from the center of the button
            Arrangement.Center,
    ) {
        // The start icon gets a 0.5.dp top padding that the end icon does not have.
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 0.5.dp)
                    // OOH YEAH MAGIC NUMBERS BAYBEE
                    .size(NesButtonDefaults.iconSize),
            )
            Spacer(Modifier.width(NesButtonDefaults.iconSpacing))
        }
        // Text is centered and ellipsized. maxLines defaults to 1, so long labels are cut off
        // rather than wrapped.
        NesText(
            text = text,
            maxLines = maxLines,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
        )
        if (iconEnd != null) {
            Spacer(Modifier.width(NesButtonDefaults.iconSpacing))
            Icon(
                painter = painterResource(id = iconEnd),
                contentDescription = null,
                modifier = Modifier
                    .size(NesButtonDefaults.iconSize),
            )
        }
    }
}

/**
 * Modified version of [Button] from Material.
 *
 *
 * Buttons communicate actions that users can take. They are typically placed throughout your UI,
 * in places like:
 * - Dialogs
 * - Cards
 * - Forms
 *
 * @param modifier Modifier to be applied to the button.
 * @param onClick Will be called when the user clicks the button.
 * @param testTag Test tag used to identify this button.
 * @param size [NesButtonSize] determining the size of this button
 * @param destructive Destructive buttons use error colors, for a button that performs an irreversible action, like deleting something.
 * @param inverted A boolean that indicates whether or not the button should render in an inverted style or not. This is being used on dark backgrounds.
 * @param shape Defines the button's shape as well as its shadow. Defaults to the medium shape from [nesShapes].
 * @param enabled Controls the enabled state of the button. When false, this button will not be clickable and will appear disabled to accessibility services
 * @param isLoading Controls the loading state of the button.
 * @param source A [MutableInteractionSource] representing the stream of [Interaction]s for
 * this button. You can create and pass in your own remembered [MutableInteractionSource] if you want to observe [Interaction]s and customize the
 * appearance / behavior of this button in different states.
 * @param elevation [ButtonElevation] used to resolve the elevation for this button in different states. This controls the size of the shadow below the button.
 * @param colors [NesButtonColors] that will be used to resolve the colors used for this button in different states.
 * @param contentPadding The spacing values to apply internally between the container and the content.
 * @param contentDescription Content description for accessibility purposes
 * @param buttonModifier A [Modifier] responsible for the button plus content's actual size.
 * @param fillWidth Whether the button surface fills the available width.
 * @param content The content to display inside the button.
 */
@Suppress("IDENTIFIER_LENGTH")
@Composable
fun NesButtonImpl(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    testTag: String? = null,
    size: NesButtonSize = NesButtonSize.Default,
    destructive: Boolean = false,
    inverted: Boolean = false,
    shape: Shape = nesShapes.medium,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = NesButtonDefaults.elevation(),
    colors: NesButtonColors = NesButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = LocalNesButtonProvider.current.contentPadding,
    contentDescription: String? = null,
    buttonModifier: Modifier = LocalNesButtonProvider.current.buttonSizeModifier
        ?: Modifier.defaultMinSize(
            minWidth = NesButtonDefaults.minWidth,
            minHeight = when (size) {
                // Every size other than Compact uses the regular minHeight.
                NesButtonSize.Compact -> NesButtonDefaults.smallMinHeight
                else -> NesButtonDefaults.minHeight
            },
        ),
    fillWidth: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // Content color is resolved from the caller's enabled flag; NesButton and NesIconButtonImpl
    // pass enabled && !isLoading, so a loading button gets the disabled content color here.
    val contentColor by colors.contentColor(enabled, destructive, inverted)

    // The semantics are merged and set on the outer node, so a screen reader sees the whole button
    // as one element with this description. The Surface below clears its own semantics so they are
    // not announced twice.
    val semanticsModifier = modifier
        .nesTestTag(NesTestTag.create(testTag, NesTestTag.Type.BUTTON))
        .semantics(mergeDescendants = true) {
            contentDescription?.let {
                this.contentDescription = it
            }
        }
        .width(IntrinsicSize.Max)

    // Clicks are handled on this Box rather than on the Surface. Because the Box is at least
    // minTouchHeight tall, a button drawn smaller still gets that touch height.
    Box(
        modifier = semanticsModifier
            // Have a default minimum touch height
            .then(
                when (onClick) {
                    null -> {
                        Modifier
                    }
                    else -> {
                        // Without onClick the button is purely visual: it gets no click handling,
                        // no Button role, and no minimum touch height.
                        Modifier
                            .heightIn(min = NesButtonDefaults.minTouchHeight)
                            .clickable(
                                interactionSource = source,
                                // The indication is drawn by the surface
                                indication = null,
                                enabled = enabled && !isLoading,
                                role = Role.Button,
                                onClick = onClick,
                            )
                    }
                },
            ),
        contentAlignment = Alignment.Center,
    ) {
        val surfaceContent: @Composable () -> Unit = {
            // Provide the content alpha and text color to the content
            CompositionLocalProvider(
                LocalContentAlpha provides contentColor.alpha,
                localNesTextColor provides contentColor.copy(alpha = contentColor.alpha),
            ) {
                Row(
                    modifier = buttonModifier.padding(contentPadding),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    content()
                }
            }
        }

        // enabled || isLoading keeps the normal background while loading, even though clicks are
        // off, so the button does not look disabled during a load.
        val background = colors.backgroundColor(
            enabled = enabled || isLoading,
            destructive = destructive,
            inverted = inverted,
        ).value

        // The Surface receives the content color at full alpha. The real alpha reaches the content
        // through LocalContentAlpha and localNesTextColor set inside surfaceContent.
        val disabledContentColor = contentColor.copy(alpha = 1f)
        // A null elevation, or no resolved value, falls back to 0.dp on both Surface branches.
        val shadowElevation = elevation?.elevation(enabled, source)?.value

        // Only the clickable path draws the press indication and enforces the minimum interactive
        // size. The plain Surface branch does neither.
        if (onClick != null) {
            ClickableSurface(
                fullWidth = fillWidth,
                shape = shape,
                color = background,
                contentColor = disabledContentColor,
                elevation = shadowElevation ?: 0.dp,
                source = source,
                content = surfaceContent,
            )
        } else {
            Surface(
                modifier = Modifier
                    .clearAndSetSemantics { }
                    .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier),
                shape = shape,
                color = background,
                contentColor = disabledContentColor,
                elevation = shadowElevation ?: 0.dp,
                content = surfaceContent,
            )
        }
    }
}

/**
 * With this overload contentDescription may be null, which leaves the button with no description
 * at all, because NesIconButtonImpl has no text to fall back to.
 */
@Deprecated("Use the overload with a mandatory contentDescription", ReplaceWith("NesIconButton(icon = icon, onClick = onClick, type = type, modifier = modifier, contentDescription = contentDescription, size = size, destructive = destructive, inverted = inverted, isLoading = isLoading, enabled = enabled)", "nl.ns.nessie.components.button.NesIconButton"))
@Suppress("LongParameterList")
@Composable
fun NesIconButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    type: NesButtonType = LocalNesButtonProvider.current.type,
    testTag: String? = null,
    contentDescription: String? = null,
    size: NesButtonSize = LocalNesButtonProvider.current.size,
    destructive: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
) {
    NesIconButtonImpl(
        icon = icon,
        type = type,
        modifier = modifier,
        testTag = testTag,
        size = size,
        destructive = destructive,
        inverted = inverted,
        isLoading = isLoading,
        enabled = enabled,
        onClick = onClick,
        contentDescription = contentDescription,
    )
}

/**
 * @param icon The resource id of the icon to be rendered for this button. If you require an icon-only button with text inside, please use [NesButton] with [NesButtonType.tertiary].
 * @param contentDescription Content description for accessibility purposes
 * @param size The [NesButtonSize] determining the size of this button. Defaults to [NesButtonSize.Default].
 * @param inverted Determines whether the button should be rendered in an inverted style, for use on dark backgrounds.
 * @param isLoading Display a loading indicator instead of the content
 */
@Suppress("LongParameterList")
@Composable
fun NesIconButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    contentDescription: String,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    type: NesButtonType = LocalNesButtonProvider.current.type,
    size: NesButtonSize = LocalNesButtonProvider.current.size,
    destructive: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
) {
    NesIconButtonImpl(
        icon = icon,
        type = type,
        modifier = modifier,
        testTag = testTag,
        size = size,
        destructive = destructive,
        inverted = inverted,
        isLoading = isLoading,
        enabled = enabled,
        onClick = onClick,
        contentDescription = contentDescription,
    )
}

@Composable
internal fun NesIconButtonImpl(
    @DrawableRes icon: Int,
    type: NesButtonType,
    modifier: Modifier = Modifier,
    testTag: String? = null,
    contentDescription: String? = null,
    size: NesButtonSize = NesButtonSize.Default,
    destructive: Boolean = false,
    inverted: Boolean = false,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val colors = type.getColors()
    // Tertiary icon buttons are only icon-sized whatever the size setting, and they never fill the
    // width (see fillWidth below).
    val buttonModifier: Modifier = if (type == NesButtonType.tertiary) {
        Modifier.defaultMinSize(
            minWidth = NesButtonDefaults.iconSize,
            minHeight = NesButtonDefaults.iconSize,
        )
    } else {
        // With Compact, a non-tertiary button is the same icon-only minimum as a tertiary one.
        // Default uses the wider iconMinWidth and the regular minHeight.
        when (size) {
            NesButtonSize.Compact -> Modifier.defaultMinSize(
                minWidth = NesButtonDefaults.iconSize,
                minHeight = NesButtonDefaults.iconSize,
            )
            NesButtonSize.Default -> Modifier.defaultMinSize(
                minWidth = NesButtonDefaults.iconMinWidth,
                minHeight = NesButtonDefaults.minHeight,
            )
        }
    }

    NesButtonImpl(
        modifier = modifier,
        onClick = onClick,
        testTag = testTag,
        destructive = destructive,
        inverted = inverted,
        enabled = enabled && !isLoading,
        isLoading = isLoading,
        colors = colors,
        contentPadding = PaddingValues(0.dp),
        contentDescription = contentDescription,
        buttonModifier = Modifier
            .then(buttonModifier),
        fillWidth = type != NesButtonType.tertiary && size == NesButtonSize.Default,
    ) {
        NesLoadingIndicator(
            isLoading = isLoading,
            color = colors.contentColor(enabled, destructive, inverted).value,
        ) {
            // The icon itself has no description. The button's merged semantics carry
            // contentDescription instead.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
            )
        }
    }
}

/**
 * The Surface draws the ripple from the shared interaction source, since the Box's clickable sets
 * indication = null. Clipping to the shape first keeps the ripple inside the rounded corners.
 */
@Composable
private fun ClickableSurface(
    fullWidth: Boolean,
    shape: Shape,
    color: Color,
    contentColor: Color,
    elevation: Dp,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) =
    Surface(
        modifier = modifier
            .clearAndSetSemantics { }
            .minimumInteractiveComponentSize()
            .clip(shape)
            .indication(source, LocalIndication.current)
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier),
        shape = shape,
        color = color,
        contentColor = contentColor,
        elevation = elevation,
        content = content,
    )

/**
 * [NesButton] for callers that name the type `buttonType`; [fullWidth] stretches the button over
 * the available width instead of wrapping its content.
 */
@Composable
fun NesButton(
    text: String,
    buttonType: NesButtonType,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    fullWidth: Boolean = !LocalNesButtonProvider.current.wrap,
    enabled: Boolean = true,
    isLoading: Boolean = false,
) = NesButton(
    text = text,
    modifier = modifier,
    wrap = !fullWidth,
    type = buttonType,
    isLoading = isLoading,
    enabled = enabled,
    onClick = onClick,
)

/**
 * The default wrap = false makes the button fill the available width. Passing true leaves the
 * width to the content.
 */
@Stable
fun Modifier.wrapButtonContent(wrap: Boolean = false) =
    this.then(if (wrap) Modifier else Modifier.fillMaxWidth())
