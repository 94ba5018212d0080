/*
 * Holds a single reusable composable that draws the chevron-down icon from the design-system icon
 * set, sized to the standard button icon size.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.ns.nessie.components.button.NesButtonDefaults
import nl.ns.nessie.icons.R

/**
 * A property of an object is created once, so every access returns the same lambda. The null
 * content description marks the icon as decorative for accessibility.
 */
internal object `ComposableSingletons$EditAccountScreenKt` {
  // Chevron icon shown in the edit account screen, uses the default content tint.
  val `lambda$-119580217`: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_nes_32x32_chevron_down),
        contentDescription = null,
        modifier = Modifier.size(NesButtonDefaults.iconSize))
  }
}
