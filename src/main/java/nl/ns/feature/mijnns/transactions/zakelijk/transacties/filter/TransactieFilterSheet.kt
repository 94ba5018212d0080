/*
 * Hosts a filter sheet with a grid of type tiles, a grid of kenmerk tiles, month and year pickers,
 * an OK button and a show-all button. The sheet is the listener for every tile, so tile clicks
 * change the shared Filter lists and set filtersChanged, which callers read and reset through
 * isFiltersChanged and setFiltersChanged. Callers seed it with updateDate, update and
 * setTransactieKenmerkFilters. After OnCloseClickListener fires, they read the result through
 * getTypes, kenmerken and getNewDate. Month and year picks only take effect once updateDate has
 * supplied a starting date.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties.filter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import hirondelle.date4j.DateTime
import java.util.EnumSet
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.feature.mijnns.transactions.databinding.ZakelijkTransactieFilterSheetBinding
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.Item
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.popupmenu.ItemPopupMenu
import nl.ns.feature.mijnns.transactions.zakelijk.transacties.commonandroid.recyclerview.GridSpacingItemDecoration
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieKenmerk
import nl.ns.lib.mijnns.legacy.transactions.business.TransactieType

class TransactieFilterSheet : FrameLayout, FilterTypeView.OnFilterChangeListener {
    private val binding: ZakelijkTransactieFilterSheetBinding
    private var monthView: TextView? = null
    private var yearView: TextView? = null
    private var typeAdapter: FilterRecyclerAdapter? = null
    private var kenmerkAdapter: FilterRecyclerAdapter? = null
    private var yearMenu: ItemPopupMenu? = null
    private var monthMenu: ItemPopupMenu? = null
    private var initialDate: DateTime? = null
    private var selectedDate: DateTime? = null
    private var closeClickListener: OnCloseClickListener? = null
    /**
     * Empty until update supplies the list; getTypes then reads the selection straight from these
     * Filter objects.
     */
    private var typeFilters: List<Filter>
    /**
     * Built once in setupViews, but shown only after setTransactieKenmerkFilters or update creates
     * its adapter.
     */
    private var kenmerkFilters: List<Filter>
    /**
     * Set by any tile click, date pick or show-all and never cleared inside the class, so callers
     * reset it through setFiltersChanged.
     */
    private var filtersChanged: Boolean = false

    constructor(context: Context) : super(context) {
        binding = ZakelijkTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
        typeFilters = emptyList()
        kenmerkFilters = emptyList()
        setupViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = ZakelijkTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
        typeFilters = emptyList()
        kenmerkFilters = emptyList()
        setupViews(context)
    }

    private fun setupViews(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.translucent_overlay))
        binding.transactieTypen.apply {
            // Both grids use three columns with 16dp spacing; the decoration gets the same column
            // count so the spacing lines up with the columns.
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, getDp(16), true))
        }
        monthView = binding.month
        yearView = binding.year

        kenmerkFilters = FilterFactory.createKenmerkFilter(context)
        binding.kenmerkFilterHolder.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(GridSpacingItemDecoration(3, getDp(16), true))
        }
        yearMenu =
            ItemPopupMenu(context, DateListFactory.getYearItems()) { item: Item<*> ->
                onYearSelected(item)
            }
        yearView?.setOnClickListener { view: View ->
            showYearMenu(view)
        }
        monthMenu =
            ItemPopupMenu(context, DateListFactory.getMonthItems(context)) { item: Item<*> ->
                onMonthSelected(item)
            }
        monthView?.setOnClickListener { view: View ->
            showMonthMenu(view)
        }
        binding.ok.setOnClickListener { view: View ->
            onOkClicked(view)
        }
        binding.toonAlles.setOnClickListener { view: View ->
            onShowAllClicked(view)
        }
        // Starts highlighted because no tile is selected yet, which this sheet treats as no
        // filtering.
        binding.toonAlles.isSelected = true
    }

    private fun onYearSelected(item: Item<*>) {
        // Ignored when no date has been set through updateDate. Picking a year keeps the current
        // month and resets the day to 1.
        selectedDate?.let {
            selectedDate = DateTime.forDateOnly(item.item as Int, it.month, 1)
            filtersChanged = true
            showYear(selectedDate!!)
            yearMenu?.dismiss()
        }
    }

    private fun showYearMenu(view: View) {
        yearMenu?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun onMonthSelected(item: Item<*>) {
        selectedDate?.let {
            // Keeps the current year, passes the month item's index as the month number, and
            // resets the day to 1.
            selectedDate = DateTime.forDateOnly(it.year, (item.item as MonthItem.Month).index, 1)
            filtersChanged = true
            showMonth(selectedDate!!)
            monthMenu?.dismiss()
        }
    }

    private fun showMonthMenu(view: View) {
        monthMenu?.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }

    private fun onOkClicked(view: View) {
        closeClickListener?.onCloseClicked()
    }

    private fun onShowAllClicked(view: View) {
        clearAllFilters()
    }

    /**
     * Only grids whose adapter exists are cleared and redrawn. Clearing also closes the sheet, so
     * show-all applies at once.
     */
    private fun clearAllFilters() {
        typeAdapter?.let {
            typeFilters.forEach { filter ->
                filter.isSelected = false
            }
            typeAdapter?.notifyDataSetChanged()
            filtersChanged = true
        }
        kenmerkAdapter?.let {
            kenmerkFilters.forEach { filter ->
                filter.isSelected = false
            }
            kenmerkAdapter?.notifyDataSetChanged()
            filtersChanged = true
        }
        closeClickListener?.onCloseClicked()
        // Set directly, because clearing the lists here does not pass through onFilterChanged.
        binding.toonAlles.isSelected = true
    }

    private fun showMonth(dateTime: DateTime) {
        // The month name follows the device locale and gets its first letter capitalised.
        val capitalizedMonth: String = dateTime.format("MMMM", Locale.getDefault()).capitalizeFirstChar()
        val text = context.getString(
            nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_month,
            capitalizedMonth
        )
        val spannable = SpannableString(text)
        // Only the text before the first line break of the localized string is coloured and made
        // bold; showYear styles its text the same way.
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)),
            0,
            text.indexOf("\n"),
            0
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.indexOf("\n"), 0)
        monthView?.text = spannable
    }

    private fun showYear(dateTime: DateTime) {
        val text = context.getString(
            nl.ns.framework.localization.content.legacy.R.string.zakelijk_filter_year,
            dateTime.format("YYYY")
        )
        val spannable = SpannableString(text)
        spannable.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)),
            0,
            text.indexOf("\n"),
            0
        )
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, text.indexOf("\n"), 0)
        yearView?.text = spannable
    }

    /**
     * Selecting none or all kenmerk tiles both mean no restriction and yield every
     * TransactieKenmerk; an empty list counts as none selected. Otherwise, with tiles A, B and C
     * and only B selected, the set holds just B's kenmerk.
     */
    val kenmerken: EnumSet<TransactieKenmerk>
        get() {
            val resetAll: Boolean =
                kenmerkFilters.count { filter: Filter ->
                    !filter.isSelected
                } == kenmerkFilters.size
            val applyAll: Boolean =
                kenmerkFilters.count { filter: Filter -> filter.isSelected } == kenmerkFilters.size
            return if (resetAll || applyAll) {
                EnumSet.allOf(TransactieKenmerk::class.java)
            } else {
                val kenmerken: EnumSet<TransactieKenmerk> =
                    EnumSet.noneOf(TransactieKenmerk::class.java)
                kenmerkFilters.forEach { filter ->
                    if (filter.isSelected) {
                        kenmerken.add(filter.kenmerk)
                    }
                }
                kenmerken
            }
        }

    /**
     * Returns a date only when the pick differs from the one passed to updateDate. A future pick
     * is first clamped to day 1 of the current month and stored back into selectedDate, so
     * getSelectedDate also sees the clamped value.
     */
    fun getNewDate(): Optional<DateTime> {
        selectedDate ?: return Optional.empty()

        val now = DateTime.now(TimeZone.getDefault())
        // make sure that the date is not in the future
        if (selectedDate!!.gt(now)) {
            selectedDate = DateTime.forDateOnly(now.year, now.month, 1)
        }

        // Compares with initialDate, so picking a different month and then restoring the original
        // month and year yields empty.
        return if (selectedDate != initialDate) {
            Optional.ofNullable(selectedDate)
        } else {
            Optional.empty()
        }
    }

    fun getSelectedDate(): DateTime? {
        return selectedDate
    }

    /**
     * Follows the same none-or-all rule as kenmerken, but each selected tile may add several types
     * through containedTypes, and overlapping types collapse in the set.
     */
    fun getTypes(): EnumSet<TransactieType> {
        val resetAll: Boolean =
            typeFilters.count { filter: Filter ->
                !filter.isSelected
            } == typeFilters.size
        val applyAll: Boolean =
            typeFilters.count { filter: Filter ->
                filter.isSelected
            } == typeFilters.size
        return if (resetAll || applyAll) {
            EnumSet.allOf(TransactieType::class.java)
        } else {
            val types: EnumSet<TransactieType> = EnumSet.noneOf(TransactieType::class.java)
            typeFilters.forEach { filter ->
                if (filter.isSelected) {
                    types.addAll(filter.containedTypes)
                }
            }
            types
        }
    }

    fun isFiltersChanged(): Boolean {
        return filtersChanged
    }

    override fun onFilterChanged(filter: Filter) {
        filtersChanged = true
        // Show-all lights up only when no tile in either grid is selected. Otherwise it is raised
        // 3dp, matching the tile elevation rule.
        val showAll: Boolean =
            typeFilters.none { f: Filter ->
                f.isSelected
            } && kenmerkFilters.none { f: Filter -> f.isSelected }
        binding.toonAlles.elevation = if (!showAll) getDp(3f) else 0f
        binding.toonAlles.isSelected = showAll
    }

    fun setFiltersChanged(filtersChanged: Boolean) {
        this.filtersChanged = filtersChanged
    }

    fun setOnCloseClickListener(onCloseClickListener: OnCloseClickListener) {
        this.closeClickListener = onCloseClickListener
    }

    fun setTransactieKenmerkFilters(transactieKenmerkFilters: Set<TransactieKenmerk>) {
        // A set as large as the tile list, or an empty set, is shown as no tiles selected, in line
        // with kenmerken treating all and none alike. Only the size is compared, not the contents.
        if (transactieKenmerkFilters.size == kenmerkFilters.size || transactieKenmerkFilters.isEmpty()) {
            kenmerkFilters.forEach { filter ->
                filter.isSelected = false
            }
        } else {
            kenmerkFilters.forEach { filter ->
                filter.isSelected = transactieKenmerkFilters.contains(filter.kenmerk)
            }
        }
        // A fresh adapter is built on each call, so the grid rebinds from the updated flags.
        kenmerkAdapter = FilterRecyclerAdapter(kenmerkFilters, this)
        binding.kenmerkFilterHolder.adapter = kenmerkAdapter
    }

    fun update(typeFilters: List<Filter>) {
        this.typeFilters = typeFilters
        // Replaces the type list and re-attaches the kenmerk adapter too, so both grids reflect
        // the current state.
        typeAdapter = FilterRecyclerAdapter(typeFilters, this)
        binding.transactieTypen.adapter = typeAdapter

        kenmerkAdapter = FilterRecyclerAdapter(kenmerkFilters, this)
        binding.kenmerkFilterHolder.adapter = kenmerkAdapter
    }

    /**
     * Sets both the working date and the baseline date; getNewDate reports changes relative to
     * this baseline.
     */
    fun updateDate(dateTime: DateTime) {
        this.selectedDate = dateTime
        this.initialDate = dateTime
        showMonth(dateTime)
        showYear(dateTime)
    }

    companion object

    interface OnCloseClickListener {
        fun onCloseClicked()
    }
}
