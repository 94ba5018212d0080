package nl.ns.nessie.components.loader

import androidx.compose.ui.unit.dp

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
