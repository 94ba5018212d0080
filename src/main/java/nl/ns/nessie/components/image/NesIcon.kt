package nl.ns.nessie.components.image

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import nl.ns.nessie.components.R
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.getNesIcon
import nl.ns.nessie.theme.determineColor

/**
 * Nessie Icon component
 *
 * The Nessie Icon component can be used to show and icon
 *
 * Use this icon component to show icons or logo's.
 *
 * @param resId the id of the resource
 * @param modifier the modifier to apply to the icon
 * @param contentDescription the content description to describe the given icon
 * @param tint the color to apply when tinting the icon resource
 * @param type icon type
 * @param scale icon scale type
 */
@Composable
fun NesIcon(
    @DrawableRes resId: Int,
    modifier: Modifier = Modifier,
    type: NesIconType = NesIconType.Size32x32,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Inside,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // The resource id must point to a drawable that painterResource can load; an invalid id fails
    // here, not later.
    val painter = painterResource(id = resId)
    // The type's fixed size is appended after the caller's modifier, so an earlier size on the
    // caller's modifier takes effect before it.
    val nesModifier = modifier.sizeForType(type)

    NesIconImpl(
        scale = scale,
        painter = painter,
        contentDescription = contentDescription,
        modifier = nesModifier,
        tint = tint
    )
}

/**
 * Nessie Icon component
 *
 * The Nessie Icon component can be used to show and icon
 *
 * Use this icon component to show icons or logo's.
 *
 * @param modifier the modifier to apply to the icon
 * @param name name of the icon, used to lookup the correct icon resource
 * @param brand brand used to determine the tint color
 * @param variant variant used to determine the tint color
 * @param resId the id of the resource, used when no icon is found for [name]
 * @param contentDescription the content description to describe the given icon
 * @param color the color to apply when tinting the icon resource
 * @param type icon type
 * @param scale icon scale type
 */
@Composable
fun NesIcon(
    modifier: Modifier = Modifier,
    name: String? = null,
    brand: String? = null,
    variant: String? = null,
    @DrawableRes resId: Int = R.drawable.ic_nes_32x32_alert_filled,
    type: NesIconType = NesIconType.Size32x32,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Inside,
    color: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // Only a non-null name triggers the lookup; otherwise the fallback resId is painted directly.
    val resourceId = if (name != null) {
        getNesIcon(LocalContext.current, name, type)
    } else {
        null
    }

    // A null from the lookup falls back to resId, so an unknown name still shows an icon, by
    // default the alert drawable.
    val painter = painterResource(id = resourceId ?: resId)
    val nesModifier = modifier.sizeForType(type)
    // Brand and variant may override the given color; the result is the final tint.
    val tint = color.determineColor(brand, variant)

    NesIconImpl(
        scale = scale,
        painter = painter,
        contentDescription = contentDescription,
        modifier = nesModifier,
        tint = tint
    )
}

/**
 * Create a image composable that paints [painter] using
 *
 * @param scale content scale used to paint [painter]
 * @param modifier Composable modifiers
 * @param painter [Painter] instance to draw.
 * @param contentDescription text used by accessibility services to describe what this icon
 * represents. This should always be provided unless this icon is used for decorative purposes,
 * and does not represent a meaningful action that a user can take. This text should be localized,
 * such as by using [androidx.compose.ui.res.stringResource] or similar
 * @param tint Tint to be applied to [painter]. If [Color.Unspecified], painter will be drawn
 * as-is. Default value is [LocalContentColor] to enable tinting by default, for icons inside of
 * Material components.
 */
@Composable
private fun NesIconImpl(
    scale: ContentScale,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    // No color filter when the tint is unspecified
    val colorFilter = if (tint == Color.Unspecified) {
        // A null filter draws the painter with its own colors, which logos and multi-colored
        // drawables need.
        null
    } else {
        ColorFilter.tint(tint)
    }
    // Semantics for accessibility only when a content description is given
    val contentDescriptionModifier = if (contentDescription != null) {
        // The content description and image role are both attached here, so decorative icons stay
        // out of the accessibility tree.
        Modifier.semantics {
            this.contentDescription = contentDescription
            role = Role.Image
        }
    } else {
        Modifier
    }

    // The type's size comes from the caller's modifier and runs before iconSize, so the 24dp
    // fallback only takes effect when no size was set earlier.
    Box(
        modifier
            .toolingGraphicsLayer()
            .iconSize(painter)
            .paint(painter = painter, contentScale = scale, colorFilter = colorFilter)
            .then(contentDescriptionModifier)
    )
}

/**
 * Create's the modifier used to size icons. If [Painter.intrinsicSize] is [Size.Unspecified], or
 * has an [infinite][Float.isInfinite] width and height, we apply a default size.
 *
 * @param painter [Painter] instance used to determine the size
 * @return icons size [Modifier]
 */
private fun Modifier.iconSize(painter: Painter): Modifier {
    // Painters without a fixed size, such as a plain color painter, report an unspecified or
    // infinite intrinsic size and would otherwise get no size.
    val size = if (painter.intrinsicSize == Size.Unspecified ||
        painter.intrinsicSize.isInfiniteSize()
    ) {
        defaultIconSizeModifier
    } else {
        Modifier
    }

    return then(size)
}

private fun Modifier.sizeForType(type: NesIconType): Modifier {
    val appliedSize = when (type) {
        // These types keep the drawable's own dimensions, so the intrinsic size or the caller's
        // modifier decides the size.
        NesIconType.Cropped,
        NesIconType.CroppedDetail,
        NesIconType.Logo -> Modifier

        // Detail icons are drawn at 56dp, larger than the 32x32 default.
        NesIconType.Detail -> Modifier.size(56.dp)
        NesIconType.Size32x32 -> Modifier.size(32.dp)
        NesIconType.Size16x16 -> Modifier.size(16.dp)
    }

    return then(appliedSize)
}

/**
 * Both dimensions must be infinite; a painter with only one infinite side keeps its intrinsic
 * size.
 */
private fun Size.isInfiniteSize() = width.isInfinite() && height.isInfinite()

private val defaultIconSizeModifier = Modifier.size(24.dp)
