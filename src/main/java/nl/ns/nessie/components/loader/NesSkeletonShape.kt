package nl.ns.nessie.components.loader

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import nl.ns.nessie.theme.NesShapes

/**
 * Wraps an Int so shapes compare by value; the constructor is private, so only the companion
 * constants exist.
 */
@JvmInline
public value class NesSkeletonShape private constructor(@Suppress("unused") private val value: Int) {
    public companion object {
        /** Square box with pointy corners. */
        public val Square: NesSkeletonShape = NesSkeletonShape(1)

        /** Box with rounded corners. */
        public val Rounded: NesSkeletonShape = NesSkeletonShape(2)

        /** Box with rounded corners with a smaller radius than [Rounded]. */
        internal val RoundedSmall: NesSkeletonShape = NesSkeletonShape(6)

        /** Round circle shape. */
        public val Circle: NesSkeletonShape = NesSkeletonShape(3)

        /** Heading block with its own default width and height. */
        public val Heading: NesSkeletonShape = NesSkeletonShape(4)

        /**
         * Text that dynamically generates blocks on top of each other based
         * on the [textLines] attribute of [NesSkeleton].
         */
        public val Text: NesSkeletonShape = NesSkeletonShape(5)

        /** Box with fully rounded ends. */
        internal val Pill: NesSkeletonShape = NesSkeletonShape(7)
    }

    public val sizeModifier: Modifier
        get() = when (this) {
            // defaultMinSize only sets a floor when the caller gives no size, so an explicit size
            // modifier still wins.
            Square, Rounded, Circle -> Modifier.defaultMinSize(
                minWidth = nesSkeletonDefaultSize,
                minHeight = nesSkeletonDefaultSize,
            )

            Heading -> Modifier.defaultMinSize(
                minWidth = nesSkeletonDefaultHeadingWidth,
                minHeight = nesSkeletonDefaultHeadingHeight,
            )

            // Text lines always take full width at a fixed height; the last line's narrower
            // fillMaxWidth comes first in the chain and so takes effect.
            Text -> Modifier
                .height(nesSkeletonDefaultTextHeight)
                .fillMaxWidth()

            else -> Modifier
        }

    public val shape: Shape
        get() = when (this) {
            Square -> RectangleShape
            Rounded -> NesShapes.medium
            RoundedSmall -> NesShapes.small
            Circle -> CircleShape
            // 50 percent corners make the ends fully round at any height.
            Pill -> RoundedCornerShape(50)
            Heading -> NesShapes.medium
            Text -> NesShapes.medium
            else -> NesShapes.medium
        }

    override fun toString(): String = when (this) {
        Square -> "Square"
        Rounded -> "Rounded"
        RoundedSmall -> "RoundedSmall"
        Circle -> "Circle"
        Pill -> "Pill"
        Heading -> "Heading"
        Text -> "Text"
        else -> "Invalid"
    }
}

/**
 * Skeleton shape used when the shape is not further specified by [NesLoaderSkeletonLine]
 * or [NesLoaderSkeletonHeading].
 */
internal val nesSkeletonDefaultSize = 48.dp

/**
 * Default heading width in a [NesLoaderSkeletonHeading].
 */
internal val nesSkeletonDefaultHeadingWidth = 72.dp

/**
 * Default heading height in a [NesLoaderSkeletonHeading].
 */
internal val nesSkeletonDefaultHeadingHeight = 48.dp

/**
 * Default text line height in the [NesLoaderSkeletonText].
 */
internal val nesSkeletonDefaultTextHeight = 16.dp

/**
 * Default text line spacing in the [NesLoaderSkeletonText].
 */
internal val nesSkeletonDefaultTextSpacing = 8.dp
