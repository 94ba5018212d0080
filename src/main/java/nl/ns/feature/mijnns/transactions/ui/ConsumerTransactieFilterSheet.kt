/*
 * A filter panel for consumer transactions, built as a FrameLayout with two popup menus and a grid
 * of filter tiles. The presenter fills it through updateDate and updateFilter and listens for
 * closing through setOnCloseClickListener. It then reads selectedDate and selectedFilters. A year
 * or month pick is combined with the kept month or year into the first day of that month. Tapping
 * a tile or the toonAlles button refreshes the grid and that button's state.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.feature.mijnns.transactions.databinding.ConsumerTransactieFilterSheetBinding
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.Item
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.ItemPopupMenu
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter.DateListFactory
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter.MonthItem
import nl.ns.android.util.recyclerview.EvenGridSpaceItemDecorator
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType

/**
 * Overlay sheet for choosing a month, a year and the consumer filter types; the presenter reads
 * the choice back through [selectedDate] and [selectedFilters] when the sheet is closed.
 */
class ConsumerTransactieFilterSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    BetterRecyclerView.OnItemClickListener {
    /**
     * Year and month of the last shown date; each popup pick replaces one of them and keeps the
     * other.
     */
    private var currentYear: Int? = null
    private var currentMonth: Int? = null
    var selectedDate: DateTime? = null
        private set

    /**
     * attachToParent true inflates the layout straight into this view.
     */
    private val binding = ConsumerTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
    private var onCloseClickListener: () -> Unit = {}
    private var yearPopupMenu: ItemPopupMenu? = null
    private var monthPopupMenu: ItemPopupMenu? = null

    init {
        val view = binding.root

        // Example: with currentMonth 3, picking year Y sets selectedDate to day 1 of month 3 in Y
        // and shows Y.
        yearPopupMenu = ItemPopupMenu(context, DateListFactory.getYearItems()) { item: Item<*> ->
            selectedDate = DateTime.forDateOnly(item.item as Int, currentMonth, 1)
            updateYear(selectedDate)
            yearPopupMenu?.dismiss()
        }
        // Both popups open centred over the sheet's root view.
        binding.year.setOnClickListener { yearPopupMenu?.showAtLocation(view, Gravity.CENTER, 0, 0) }

        monthPopupMenu = ItemPopupMenu(context, DateListFactory.getMonthItems(context)) { item: Item<*> ->
            selectedDate = DateTime.forDateOnly(currentYear, (item.item as MonthItem.Month).index, 1)
            updateMonth(selectedDate)
            monthPopupMenu?.dismiss()
        }
        binding.month.setOnClickListener { monthPopupMenu?.showAtLocation(view, Gravity.CENTER, 0, 0) }

        binding.ok.setOnClickListener { onCloseClickListener.invoke() }
        binding.toonAlles.setOnClickListener { showAll() }

        // Three columns of tiles, with the dimension resource passed to the spacing decorator as
        // the tile width.
        binding.transactieTypen.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.transactieTypen.addItemDecoration(
            EvenGridSpaceItemDecorator(
                SPAN_COUNT,
                resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_width).toFloat()
            )
        )
        // The decorator takes its gaps from the list's width, which the list has only once laid out: its first tiles are
        // placed while it is measured, at width 0, so they are placed again whenever its width changes.
        binding.transactieTypen.addOnLayoutChangeListener { _, left, _, right, _, oldLeft, _, oldRight, _ ->
            if (right - left != oldRight - oldLeft) binding.transactieTypen.adapter?.notifyDataSetChanged()
        }
        // The sheet itself receives tile clicks through onItemClicked.
        binding.transactieTypen.onItemClickListener = this
    }

    /**
     * None or all types selected both mean no filter, reported as an empty list.
     */
    val selectedFilters: List<ConsumerFilterType>
        get() {
            val allItems = binding.transactieTypen.items.filterIsInstance<ConsumerFilterItem>()
            val allUnselected = allItems.none { it.selected }
            val allSelected = allItems.all { it.selected }
            // Example with three types A, B and C: only A selected gives [A], and A and B give [A,
            // B]. All three selected, or none, give [].
            return if (!allUnselected && !allSelected) {
                allItems.filter { it.selected }.map { it.consumerFilterType }
            } else {
                emptyList()
            }
        }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onCloseClickListener = listener
    }

    /**
     * Clearing every tile counts as no filter for selectedFilters. The grid is redrawn, the button
     * updated, and the sheet closes through the close listener.
     */
    private fun showAll() {
        binding.transactieTypen.items.forEach {
            if (it is ConsumerFilterItem) {
                it.selected = false
            }
        }
        binding.transactieTypen.adapter?.notifyDataSetChanged()
        updateToonAllesButton()
        onCloseClickListener.invoke()
    }

    private fun updateMonth(date: DateTime?) {
        // Kept so a later year pick builds its date in the same month.
        currentMonth = date?.month
        // Month name in the default locale, first letter capitalised; a null date leaves an empty
        // value.
        val monthName = date?.format("MMMM", Locale.getDefault())?.capitalizeFirstChar().orEmpty()
        binding.month.text = heading(nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_month, monthName)
    }

    private fun updateYear(date: DateTime?) {
        // Kept so a later month pick builds its date in the same year.
        currentYear = date?.year
        // date4j's YYYY pattern gives the four-digit year.
        binding.year.text = heading(nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_year, date?.format("YYYY").orEmpty())
    }

    /**
     * The text before the first line break is shown as the bold heading.
     */
    private fun heading(stringRes: Int, value: String): SpannableString {
        val text = context.getString(stringRes, value)
        // Example: "Month\nMarch" gives end 5, so only "Month" gets the colour and bold; text
        // without a line break is styled whole.
        val end = text.indexOf("\n").takeIf { it >= 0 } ?: text.length
        return SpannableString(text).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)), 0, end, 0)
            setSpan(StyleSpan(Typeface.BOLD), 0, end, 0)
        }
    }

    /**
     * With a filter active the button is raised 2dp and unselected; with none it lies flat and
     * shows as selected.
     */
    private fun updateToonAllesButton() {
        val filtered = selectedFilters.isNotEmpty()
        binding.toonAlles.elevation = if (filtered) getDp(2f) else 0f
        binding.toonAlles.isSelected = !filtered
    }

    /**
     * Redraws every tile after a click and recomputes the button, since the selection may have
     * changed.
     */
    override fun onItemClicked(item: BetterRecyclerView.Item) {
        binding.transactieTypen.adapter?.notifyDataSetChanged()
        updateToonAllesButton()
    }

    /**
     * Sets the shown month and year; [selectedDate] stays unset until the user picks one.
     */
    fun updateDate(dateTime: DateTime) {
        // Month first, then year; each stores its own part for later popup picks.
        updateMonth(dateTime)
        updateYear(dateTime)
    }

    fun updateFilter(selectedFilters: Set<ConsumerFilterType>, card: MyOvChipcard) {
        val isOvPay = card.type == MyOvChipcard.OvChipcardType.OVPAY
        // OV-pay cards leave out the types flagged hideForEmv. Every remaining type becomes a
        // tile, preselected when it is in selectedFilters, with a new ConsumerFilterItemView for
        // each tile.
        binding.transactieTypen.setItems(
            ConsumerFilterType.entries
                .filter { !isOvPay || !it.hideForEmv }
                .map { ConsumerFilterItem(it, selectedFilters.contains(it)) }
        ) { ConsumerFilterItemView(context) }
        updateToonAllesButton()
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
