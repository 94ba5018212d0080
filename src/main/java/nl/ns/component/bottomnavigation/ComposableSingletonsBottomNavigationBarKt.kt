/*
 * Defines preview content for the bottom navigation bar. Each bar lambda renders
 * BottomNavigationBar with a fixed BottomNavigationBarState and PreviewInteraction, and they
 * differ only in the selected tab, counts, badge text, in-app notification or tab list.
 * contentPreview stands apart: it takes the PaddingValues a host layout supplies and draws a
 * centered placeholder label.
 */
package nl.ns.component.bottomnavigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import nl.ns.component.bottomnavigation.activebooking.TEST_DOTT_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.typography.NesText
import nl.ns.nessie.typography.NesTypography

// Shared content lambdas used by the bottom navigation bar previews.
internal object ComposableSingletonsBottomNavigationBarKt {

  val plannerNoBadgePreview: @Composable () -> Unit = {
      BottomNavigationBar(
          BottomNavigationBarState(tab = Tab.Planner),
          interaction = PreviewInteraction,
      )
  }

  /**
   * Differs from plannerNoBadgePreview only by notificationCount = 1.
   */
  val plannerNotificationPreview: @Composable () -> Unit = {
      BottomNavigationBar(
          BottomNavigationBarState(tab = Tab.Planner, notificationCount = 1),
          interaction = PreviewInteraction,
      )
  }

  val welneTiaBadgePreview: @Composable () -> Unit = {
      BottomNavigationBar(
          BottomNavigationBarState(tab = Tab.WelneTia, badgeCount = 10, badgeText = "A"),
          interaction = PreviewInteraction,
      )
  }

  /**
   * Passes the shared test sticky message resource as inAppNotification and leaves the counts at
   * their defaults.
   */
  val plannerActiveBookingPreview: @Composable () -> Unit = {
      BottomNavigationBar(
          BottomNavigationBarState(
              tab = Tab.Planner,
              inAppNotification = TEST_DOTT_ACTIVE_BOOKING_STICKY_MESSAGE_UI_RESOURCE,
          ),
          interaction = PreviewInteraction,
      )
  }

  /**
   * Uses tabsWithProducts instead of the default tab list and turns animate on, with the same
   * badge values as welneTiaBadgePreview.
   */
  val welneTiaSelectedPreview: @Composable () -> Unit = {
      BottomNavigationBar(
          BottomNavigationBarState(
              tab = Tab.WelneTia,
              tabs = tabsWithProducts,
              badgeCount = 10,
              badgeText = "A",
              animate = true,
          ),
          interaction = PreviewInteraction,
      )
  }

  /**
   * The padding is applied before centering, so the label is centered in the area left after the
   * caller's insets rather than in the full size.
   */
  val contentPreview: @Composable (PaddingValues) -> Unit = { contentPadding ->
      Box(modifier = Modifier.fillMaxSize().padding(contentPadding), contentAlignment = Alignment.Center) {
          NesText("Content", color = NesTheme.colors.textSubtle, style = NesTypography.textBase)
      }
  }
}
