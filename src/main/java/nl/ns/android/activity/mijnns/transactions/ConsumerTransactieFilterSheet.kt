/*
 * Builds a sheet view that lets the user pick a year, a month and a set of transaction types to
 * filter a card's transactions. The caller fills it through updateDate and updateFilter, then
 * reads selectedDate and getSelectedFilters once onCloseClickListener fires from the OK button or
 * from showAll. The year and month popups each build a new first-of-month date from the picked
 * value plus the other part remembered in currentYear or currentMonth, so updateDate must run
 * first to fill both. Tile clicks only trigger a redraw and a refresh of the show-all button
 * state.
 */
package nl.ns.android.activity.mijnns.transactions

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import hirondelle.date4j.DateTime
import nl.ns.android.activity.mijnns.data.ConsumerFilterType
import nl.ns.android.activity.zakelijk.transacties.filter.DateListFactory
import nl.ns.android.activity.zakelijk.transacties.filter.MonthItem
import nl.ns.android.commonandroid.popupmenu.ItemPopupMenu
import nl.ns.android.util.DateUtil
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.android.util.recyclerview.EvenGridSpaceItemDecorator
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.spaghetti.databinding.ConsumerTransactieFilterSheetBinding

@StabilityInferred(parameters = 0)
class ConsumerTransactieFilterSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    BetterRecyclerView.OnItemClickListener {
    private var currentDate: DateTime? = null
    /**
     * Set by updateYear and read by the month popup, so a month pick keeps the shown year.
     */
    private var currentYear: Int? = null
    private var currentMonth: Int? = null
    /**
     * Stays null until the user picks from a popup; each pick sets day 1 of the chosen month, and
     * readers treat null as no new choice.
     */
    var selectedDate: DateTime? = null
        private set

    private val binding: ConsumerTransactieFilterSheetBinding =
        ConsumerTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Called by the OK button and by showAll; the owner sets it to read the results and close the
     * sheet.
     */
    var onCloseClickListener: () -> Unit = {}
    private var yearPopupMenu: ItemPopupMenu? = null
    private var monthPopupMenu: ItemPopupMenu? = null

    init {
        val view = binding.root

        // The callback casts each picked item to Int, so the year items must carry the year as an
        // Int.
        yearPopupMenu = ItemPopupMenu(context, DateListFactory.getYearItems()) {
            // Uses currentMonth, which only updateMonth sets, so picking a year keeps the shown
            // month.
            selectedDate = DateTime.forDateOnly(it.item as Int, currentMonth, 1)
            updateYear(selectedDate)
            yearPopupMenu?.dismiss()
        }
        // Both popups are shown centred over the sheet's root view.
        binding.year.setOnClickListener { yearPopupMenu?.showAtLocation(view, Gravity.CENTER, 0, 0) }

        monthPopupMenu = ItemPopupMenu(context, DateListFactory.getMonthItems(context)) {
            // The month item's index becomes the month of the new date; the year comes from
            // currentYear, which updateDate or an earlier year pick set.
            selectedDate = DateTime.forDateOnly(currentYear, (it.item as MonthItem.Month).index, 1)
            updateMonth(selectedDate)
            monthPopupMenu?.dismiss()
        }
        binding.month.setOnClickListener { monthPopupMenu?.showAtLocation(view, Gravity.CENTER, 0, 0) }

        binding.ok.setOnClickListener {
            onCloseClickListener.invoke()
        }

        binding.toonAlles.setOnClickListener {
            showAll()
        }

        // Three columns of type tiles, with even gaps sized from the tile width dimension.
        binding.transactieTypen.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.transactieTypen.addItemDecoration(
            EvenGridSpaceItemDecorator(
                SPAN_COUNT,
                resources.getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.mijnns_filter_tile_width)
            )
        )
        binding.transactieTypen.setOnItemClickListener(this)
    }

    /**
     * Clears every tile, which getSelectedFilters reports as no filter, refreshes the grid and the
     * button, then closes the sheet through onCloseClickListener so the cleared state is applied
     * at once.
     */
    private fun showAll() {
        binding.transactieTypen.items.forEach {
            if (it is ConsumerFilterItem) {
                it.selected = false
            }
            binding.transactieTypen.adapter?.notifyDataSetChanged()
            updateToonAllesButton()
        }
        onCloseClickListener.invoke()
    }

    private fun updateMonth(date: DateTime?) {
        // Kept so a later year pick builds its date in the same month.
        currentMonth = date?.month
        val monthName = StringUtil.upperCaseFirstCharacter(
            DateUtil.formatUsingCustomTranslations(
                context,
                date,
                "MMMM",
                nl.ns.commonandroid.R.array.months,
                nl.ns.commonandroid.R.array.weekDaysLong,
                nl.ns.commonandroid.R.array.am_pm
            )
        )
        // The resource text is split by its first line break; only the part before it becomes bold
        // and takes the default text colour, so the string must contain a line break, because
        // indexOf gives -1 without one and setSpan rejects that end.
        val str = context.getString(nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_month, monthName)
        val s = SpannableString(str)
        s.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    nl.ns.nessie.components.R.color.TextDefault
                )
            ),
            0,
            str.indexOf("\n"),
            0
        )
        s.setSpan(StyleSpan(Typeface.BOLD), 0, str.indexOf("\n"), 0)
        binding.month.setText(s)
    }

    /**
     * Raises the show-all button by 2 dp while a real filter is active and marks it selected when
     * none is, which includes the all-selected case because getSelectedFilters returns an empty
     * list then.
     */
    private fun updateToonAllesButton() {
        binding.toonAlles.elevation = if (getSelectedFilters().isNotEmpty()) getDp(2f) else 0f
        binding.toonAlles.isSelected = getSelectedFilters().isEmpty()
    }

    /**
     * Mirrors updateMonth for the year and stores currentYear so later month picks use it.
     */
    private fun updateYear(date: DateTime?) {
        this.currentYear = date?.year
        val yearString = DateUtil.formatUsingCustomTranslations(
            context,
            date,
            "YYYY",
            nl.ns.commonandroid.R.array.months,
            nl.ns.commonandroid.R.array.weekDaysLong,
            nl.ns.commonandroid.R.array.am_pm
        )
        val str = context.getString(nl.ns.component.common.legacy.ui.R.string.zakelijk_filter_year, yearString)
        val s = SpannableString(str)
        s.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    nl.ns.nessie.components.R.color.TextDefault
                )
            ),
            0,
            str.indexOf("\n"),
            0
        )
        s.setSpan(StyleSpan(Typeface.BOLD), 0, str.indexOf("\n"), 0)
        binding.year.setText(s)
    }

    // Selecting none or all of the types means no filter, reported as an empty list
    fun getSelectedFilters(): List<ConsumerFilterType> {
        // With three tiles and one selected, this returns that one type; with zero or three
        // selected, or with no tiles at all since both counts then equal zero, it returns an empty
        // list.
        val allItems = binding.transactieTypen.items.filterIsInstance<ConsumerFilterItem>()
        val allUnselected = allItems.count { !it.selected } == allItems.size
        val allSelected = allItems.count { it.selected } == allItems.size

        return if (!allUnselected && !allSelected) {
            allItems.filter { it.selected }.map { it.consumerFilterType }
        } else {
            emptyList()
        }
    }

    /**
     * Changes no selection itself; it only redraws the grid and recomputes the show-all button
     * from the tiles' current state.
     */
    override fun onItemClicked(item: BetterRecyclerView.Item) {
        binding.transactieTypen.adapter?.notifyDataSetChanged()
        updateToonAllesButton()
    }

    /**
     * Sets both month and year from one date, which fills the currentMonth and currentYear values
     * the popups need; selectedDate is left untouched.
     */
    fun updateDate(dateTime: DateTime) {
        currentDate = dateTime

        updateMonth(dateTime)
        updateYear(dateTime)
    }

    fun updateFilter(selectedFilters: List<ConsumerFilterType>, card: MyOvChipcard) {
        // OVPAY cards omit types flagged hideForEmv; the remaining types keep enum order, and each
        // tile starts selected only if it is in selectedFilters, so an empty list shows every tile
        // unselected.
        val isOvPay = card.type == MyOvChipcard.OvChipcardType.OVPAY
        binding.transactieTypen.setItems(
            ConsumerFilterType.entries
                .filter { !isOvPay || !it.hideForEmv }
                .map {
                    ConsumerFilterItem(it, selectedFilters.contains(it))
                },
            { ConsumerFilterItemView(context) }
        )
        updateToonAllesButton()
    }

    companion object {
        private const val SPAN_COUNT = 3
    }
}
