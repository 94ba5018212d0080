/*
 * Checks paging in the ticket attachment navigation by recording the listener's positions while
 * stepping past either end of three attachments.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf

import android.app.Application
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.TicketBottomNavigationViewBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketBottomNavigationTest {

    @Test
    fun `pages through three attachments and stops at the first and the last`() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_NS)
        val navigation = TicketBottomNavigation(context)
        // The view inflates its layout as child 0, and binding to that child gives access to the
        // buttons and the page indicator.
        val binding = TicketBottomNavigationViewBinding.bind(navigation.getChildAt(0))
        val positions = mutableListOf<Int>()
        navigation.setOnNavigationListener { positions += it }

        navigation.updateAttachments(listOf("a.pdf", "b.pdf", "c.pdf"))
        assertEquals(View.VISIBLE, binding.pageIndicator.visibility)
        assertEquals(View.VISIBLE, binding.next.visibility)

        // Previous on the first page reports position 0 again: the listener fires even at an end,
        // with the position clamped.
        binding.previous.performClick()
        repeat(3) { binding.next.performClick() }
        binding.previous.performClick()

        // Trace: previous at the start gives 0, two nexts give 1 and 2, a third next stays at 2,
        // and previous returns to 1.
        assertEquals(listOf(0, 1, 2, 2, 1), positions)
    }
}
