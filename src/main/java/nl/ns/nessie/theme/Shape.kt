/*
 * Defines one rounded Material shape set, with 3, 6 and 12 dp corners, and exposes it under two
 * names.
 */
package nl.ns.nessie.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

private val shapes = Shapes(
    small = RoundedCornerShape(size = 3.dp),
    medium = RoundedCornerShape(size = 6.dp),
    large = RoundedCornerShape(size = 12.dp),
)

val nesShapes: Shapes get() = shapes

/**
 * The JvmName stops this getter clashing on the JVM with the getter generated for nesShapes.
 */
@get:JvmName("getNesShapesTokens")
val NesShapes: Shapes get() = shapes
