/*
 * Pairs LoginButton actions with CollapsibleLogoHeader. Each ...Action field renders LoginButton
 * in one LoginButtonState with an empty Modifier and emptyInteraction. The matching ...Header
 * field places that action in the header at progress 1, 0.5 or 0. The set covers Login at all
 * three progress values, Loading only at 1, and LoggedIn at all three, plus a longer name at 1.
 * Header fields call their action field each time they compose, so editing an action changes its
 * header.
 */
package nl.ns.feature.planner.home.components.header.toolbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.model.LoginButtonState

// Preview content for LoginButton states inside CollapsibleLogoHeader at several progress values.
object ComposableSingletonsLoginButtonKt {
  @JvmField
  val loginAtOneAction: @Composable RowScope.() -> Unit = @Composable { 
    // Modifier here is the empty companion, so the button gets no extra layout or styling from the
    // caller.
    LoginButton(Modifier, LoginButtonState.Login, emptyInteraction)
  }


  @JvmField
  val loginAtOneHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(1f) { loginAtOneAction() }
  }


  @JvmField
  val loadingAtOneAction: @Composable RowScope.() -> Unit = @Composable { 
    LoginButton(Modifier, LoginButtonState.Loading, emptyInteraction)
  }


  @JvmField
  val loadingAtOneHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(1f) { loadingAtOneAction() }
  }


  @JvmField
  val loginAtHalfAction: @Composable RowScope.() -> Unit = @Composable { 
    LoginButton(Modifier, LoginButtonState.Login, emptyInteraction)
  }


  @JvmField
  val loginAtHalfHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0.5f) { loginAtHalfAction() }
  }


  @JvmField
  val loginAtZeroAction: @Composable RowScope.() -> Unit = @Composable { 
    LoginButton(Modifier, LoginButtonState.Login, emptyInteraction)
  }


  @JvmField
  val loginAtZeroHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0f) { loginAtZeroAction() }
  }


  @JvmField
  val loggedInAtOneAction: @Composable RowScope.() -> Unit = @Composable { 
    // LoggedIn carries the display name as a ResString.String wrapping literal text.
    LoginButton(Modifier, LoginButtonState.LoggedIn(ResString.String("John Doe")), emptyInteraction)
  }


  @JvmField
  val loggedInAtOneHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(1f) { loggedInAtOneAction() }
  }


  @JvmField
  val longNameLoggedInAtOneAction: @Composable RowScope.() -> Unit = @Composable { 
    // This is the same state as the other LoggedIn cases but with a longer name, showing how the
    // button handles wider text at progress 1.
    LoginButton(Modifier, LoginButtonState.LoggedIn(ResString.String("Alexandrina Wintergroen")), emptyInteraction)
  }


  @JvmField
  val longNameLoggedInAtOneHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(1f) { longNameLoggedInAtOneAction() }
  }


  @JvmField
  val loggedInAtHalfAction: @Composable RowScope.() -> Unit = @Composable { 
    LoginButton(Modifier, LoginButtonState.LoggedIn(ResString.String("John Doe")), emptyInteraction)
  }


  @JvmField
  val loggedInAtHalfHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0.5f) { loggedInAtHalfAction() }
  }


  @JvmField
  val loggedInAtZeroAction: @Composable RowScope.() -> Unit = @Composable { 
    LoginButton(Modifier, LoginButtonState.LoggedIn(ResString.String("John Doe")), emptyInteraction)
  }


  @JvmField
  val loggedInAtZeroHeader: @Composable () -> Unit = @Composable { 
    CollapsibleLogoHeader(0f) { loggedInAtZeroAction() }
  }

}
