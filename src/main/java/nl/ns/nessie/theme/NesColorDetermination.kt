package nl.ns.nessie.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import nl.ns.nessie.fundamentals.determineColor
import nl.ns.nessie.fundamentals.localNesColors

/**
 * The theme color of the [variant] token, else the color named [brand], else this color.
 */
@Composable
fun Color.determineColor(brand: String?, variant: String?): Color =
    localNesColors.current.determineColor(this, token = variant, name = brand)

/**
 * The theme color of the token [color], else [default].
 */
@Composable
fun determineColor(default: Color, color: String?): Color =
    localNesColors.current.determineColor(default, token = color)
