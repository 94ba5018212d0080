/*
 * Holds composable lambdas as fields of one object. Three fields render CollapsibleLogoHeader
 * alone at progress 1, 0.5 and 0. Three more render the header at the same progress values with a
 * trailing RowScope action, which calls the matching button lambda from this object. Each
 * header-with-button field calls its button field whenever it composes, so editing a button field
 * changes the header that uses it.
 */
package nl.ns.feature.planner.home.components.header.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.button.NesButtonType

// Preview content for CollapsibleLogoHeader at progress 1, 0.5 and 0, with and without a toolbar button.
object ComposableSingletonsCollapsibleLogoHeaderKt {
  @JvmField
  val headerAtOne: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(1f)
  }


  @JvmField
  val headerAtHalf: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0.5f)
  }


  @JvmField
  val headerAtZero: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0f)
  }


  @JvmField
  val buttonActionAtOne: @Composable RowScope.() -> Unit = @Composable { 
    // All three button lambdas build the same secondary compact button with a no-op click handler.
    // wrapContentWidth lets the button take only its own width in the header's row.
    NesButton(text = "Button", onClick = {}, modifier = Modifier.wrapContentWidth(), enabled = true, type = NesButtonType.Secondary, size = NesButtonSize.Compact)
  }


  @JvmField
  val headerWithButtonAtOne: @Composable () -> Unit = @Composable { 
    // The trailing lambda runs in RowScope, which is why the button fields are typed as RowScope
    // extensions.
    CollapsibleLogoHeader(1f) { buttonActionAtOne() }
  }


  @JvmField
  val buttonActionAtHalf: @Composable RowScope.() -> Unit = @Composable { 
    NesButton(text = "Button", onClick = {}, modifier = Modifier.wrapContentWidth(), enabled = true, type = NesButtonType.Secondary, size = NesButtonSize.Compact)
  }


  @JvmField
  val headerWithButtonAtHalf: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0.5f) { buttonActionAtHalf() }
  }


  @JvmField
  val buttonActionAtZero: @Composable RowScope.() -> Unit = @Composable { 
    NesButton(text = "Button", onClick = {}, modifier = Modifier.wrapContentWidth(), enabled = true, type = NesButtonType.Secondary, size = NesButtonSize.Compact)
  }


  @JvmField
  val headerWithButtonAtZero: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0f) { buttonActionAtZero() }
  }

}
