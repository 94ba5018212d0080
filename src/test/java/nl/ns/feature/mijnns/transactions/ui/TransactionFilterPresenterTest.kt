/*
 * Exercises TransactionFilterPresenter.createPresenter, which either reuses the current filter
 * presenter or builds a new one for a card, and also ConsumerTransactionFilterPresenter's month
 * selection. All presenters share one themed context, a FrameLayout holder, a plain shadow view
 * and a relaxed mediator mock. Because the holder is shared, views the presenter adds to it can be
 * looked up afterwards. The first test walks through reuse, refresh, card change and card type in
 * order on one chain of presenters.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.mockk
import nl.ns.feature.mijnns.transactions.R
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransactionFilterPresenterTest {

    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Application>(),
        com.google.android.material.R.style.Theme_Material3_DayNight_NoActionBar,
    )
    /**
     * Sized match-parent wide and wrap-content high. The filter view the presenter shows is read
     * back from it as its first child.
     */
    private val holder = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    private val shadowView = View(context)
    private val mediator = mockk<TransactionsPhoneMediatorView>(relaxed = true)

    /**
     * Cards here differ only in number and type, so each createPresenter decision turns on those
     * two fields.
     */
    private fun card(number: String, type: MyOvChipcard.OvChipcardType) = MyOvChipcard(
        type = type,
        cardNumber = number,
        autoImported = false,
        customName = null,
        isFavorite = false,
    )

    /**
     * Fixes the shared context, holder, mediator and shadow view. In these tests existingConsumer
     * is passed only on refresh.
     */
    private fun create(
        card: MyOvChipcard,
        current: TransactionFilterPresenter?,
        refresh: Boolean,
        existingConsumer: ConsumerTransactionFilterPresenter? = null,
    ) = TransactionFilterPresenter.createPresenter(
        myOvChipcard = card,
        context = context,
        holder = holder,
        transactionsPhoneMediatorView = mediator,
        filterPresenter = current,
        refresh = refresh,
        shadowView = shadowView,
        existingConsumerPresenter = existingConsumer,
    )

    @Test
    fun `the filter is kept for the same card, rebuilt with the chosen month on refresh, and business cards get the business filter`() {
        val consumerCard = card("3528000011112222", MyOvChipcard.OvChipcardType.CONSUMER)
        val first = create(consumerCard, null, refresh = false) as ConsumerTransactionFilterPresenter
        val month = DateTime.forDateOnly(2024, 3, 1)
        first.selectedDate = month

        // A new card object with the same number and consumer type gives back the very same
        // presenter, so reuse does not depend on passing the same card instance.
        assertSame(first, create(card("3528000011112222", MyOvChipcard.OvChipcardType.CONSUMER), first, refresh = false))

        // On refresh a new presenter is built even for the same card. The month chosen on the old
        // one carries over through existingConsumer.
        val refreshed = create(consumerCard, first, refresh = true, existingConsumer = first)
        assertNotSame(first, refreshed)
        assertEquals(month, (refreshed as ConsumerTransactionFilterPresenter).selectedDate)

        // A different number with type OVPAY gives a new presenter that is still the consumer
        // kind.
        val otherCard = create(card("3528000099998888", MyOvChipcard.OvChipcardType.OVPAY), first, refresh = false)
        assertNotSame(first, otherCard)
        assertTrue(otherCard is ConsumerTransactionFilterPresenter)

        // Of the three types used here, only BUSINESS gives the business presenter.
        val businessCard = create(card("3528000055556666", MyOvChipcard.OvChipcardType.BUSINESS), first, refresh = false)
        assertTrue(businessCard is BusinessTransactionFilterPresenter)
    }

    @Test
    fun `closing the reopened filter without picking a month keeps the chosen month`() {
        val presenter = create(card("3528000011112222", MyOvChipcard.OvChipcardType.CONSUMER), null, refresh = false)
            as ConsumerTransactionFilterPresenter
        val month = DateTime.forDateOnly(2024, 3, 1)
        presenter.selectedDate = month

        // Reopens the filter with no months to pick from, then confirms with the ok button of the
        // view added to the holder, without choosing a month.
        presenter.showFilter(emptyList())
        holder.getChildAt(0).findViewById<View>(R.id.ok).performClick()

        assertEquals(month, presenter.selectedDate)
    }
}
