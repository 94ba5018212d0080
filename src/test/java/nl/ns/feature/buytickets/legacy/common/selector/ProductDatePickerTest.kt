/*
 * Checks that a second ProductDatePicker.update with a later range moves the picker's CalendarView
 * to the newly chosen date. Koin is started with a relaxed DateUtil mock whenever the test class
 * is constructed and stopped after each test. JUnit builds a new instance per test, so each test
 * gets its own Koin start.
 */
package nl.ns.feature.buytickets.legacy.common.selector

import android.app.Application
import android.view.ContextThemeWrapper
import android.widget.CalendarView
import androidx.test.core.app.ApplicationProvider
import io.mockk.mockk
import java.time.Instant
import java.time.LocalDate
import nl.ns.component.common.util.Constants
import nl.ns.feature.buytickets.legacy.R
import nl.ns.framework.datetime.legacy.DateUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductDatePickerTest {

    init {
        // DateUtil is registered as a relaxed mock, so any call on it returns defaults instead of
        // failing.
        startKoin { modules(module { single<DateUtil> { mockk(relaxed = true) } }) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun `a new range after the previous one shows the chosen date within it`() {
        val picker = ProductDatePicker(
            ContextThemeWrapper(
                ApplicationProvider.getApplicationContext<Application>(),
                com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar,
            ),
        )
        // The first range ends before the second begins, so the second update has to move the
        // calendar outside the old bounds.
        picker.update(LocalDate.of(2026, 1, 10), LocalDate.of(2026, 1, 1), LocalDate.of(2026, 1, 31))

        picker.update(LocalDate.of(2026, 3, 15), LocalDate.of(2026, 3, 1), LocalDate.of(2026, 3, 31))

        val calendar = picker.findViewById<CalendarView>(R.id.calendarView)
        // CalendarView.date is in epoch milliseconds. Converting in the Constants.DEFAULT_TIMEZONE
        // zone keeps the resulting day from shifting across midnight.
        val shown = Instant.ofEpochMilli(calendar.date).atZone(Constants.DEFAULT_TIMEZONE.toZoneId()).toLocalDate()
        assertEquals(LocalDate.of(2026, 3, 15), shown)
    }
}
