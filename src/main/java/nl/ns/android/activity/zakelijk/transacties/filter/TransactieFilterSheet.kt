/*
 * Hosts a sheet where the user narrows a list of business transactions by type, by kenmerk and by
 * month and year, and then reads the choices back out. The caller hands in type filters with
 * update, preselects kenmerken with setTransactieKenmerkFilters and sets a baseline date with
 * updateDate. The recycler adapters get this sheet as their change listener, and popup menus
 * rewrite selectedDate. The Filter objects' isSelected flags are shared state: the adapters and
 * showAll both change them in place. When OK or "toon alles" is pressed, the close callback fires,
 * and the caller then reads types, kenmerken, newDate and isFiltersChanged.
 */
package nl.ns.android.activity.zakelijk.transacties.filter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import hirondelle.date4j.DateTime
import java.util.Optional
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.android.commonandroid.popupmenu.ItemPopupMenu
import nl.ns.android.domein.zakelijk.transactions.TransactieKenmerk
import nl.ns.android.domein.zakelijk.transactions.TransactieType
import nl.ns.android.util.DateUtil
import nl.ns.component.common.legacy.ui.util.StringUtil
import nl.ns.android.util.recyclerview.EvenGridSpaceItemDecorator
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.spaghetti.databinding.ZakelijkTransactieFilterSheetBinding

@StabilityInferred(parameters = 0)
class TransactieFilterSheet : FrameLayout, FilterTypeView.OnFilterChangeListener {
    /**
     * Fired by the OK button and by showAll; the listener is the point where the caller reads the
     * filter getters.
     */
    interface OnCloseClickListener {
        fun onCloseClicked()
    }

    private val binding: ZakelijkTransactieFilterSheetBinding
    /**
     * Empty until update supplies the type filters, so before that, types returns every
     * TransactieType.
     */
    private var typeFilter: List<Filter>
    /**
     * Replaced in init by the list from FilterFactory; the empty list set in the constructors is
     * only a placeholder.
     */
    private var kenmerkFilter: List<Filter>
    /**
     * Both adapters stay null until update or setTransactieKenmerkFilters runs; showAll resets a
     * list only when its adapter exists.
     */
    private var typeAdapter: FilterRecyclerAdapter? = null
    private var kenmerkAdapter: FilterRecyclerAdapter? = null
    private var monthFilter: TextView? = null
    private var yearFilter: TextView? = null
    private var yearPopupMenu: ItemPopupMenu? = null
    private var monthPopupMenu: ItemPopupMenu? = null
    private var onCloseClickListener: OnCloseClickListener? = null
    /**
     * Null until updateDate runs; the month and year popups always rebuild it on day 1 of the
     * chosen month.
     */
    var selectedDate: DateTime? = null
        private set
    /**
     * Baseline from the last updateDate call; newDate reports a date only when selectedDate
     * differs from it.
     */
    private var currentDate: DateTime? = null
    /**
     * Set to true by every user change in this class and never cleared here.
     */
    var isFiltersChanged: Boolean = false

    constructor(context: Context) : super(context) {
        // Inflating with attachToParent true puts the layout inside this FrameLayout, and binding
        // must exist before init reads it.
        binding = ZakelijkTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
        typeFilter = listOf<Filter>()
        kenmerkFilter = listOf<Filter>()
        init(context)
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
    ) : super(context, attrs) {
        binding = ZakelijkTransactieFilterSheetBinding.inflate(LayoutInflater.from(context), this, true)
        typeFilter = listOf<Filter>()
        kenmerkFilter = listOf<Filter>()
        init(context)
    }

    /**
     * Sets up both three-column grids and the kenmerk filter list, wires the month and year popups
     * and the buttons, and starts with "toon alles" selected.
     */
    private fun init(context: Context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        binding.transactieTypen.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.transactieTypen.addItemDecoration(
            EvenGridSpaceItemDecorator(SPAN_COUNT, this.resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_width).toFloat()),
        )
        monthFilter = binding.month
        yearFilter = binding.year
        kenmerkFilter = FilterFactory.createKenmerkFilter(context)
        binding.kenmerkFilterHolder.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.kenmerkFilterHolder.addItemDecoration(
            EvenGridSpaceItemDecorator(SPAN_COUNT, this.resources.getDimensionPixelSize(R.dimen.mijnns_filter_tile_width).toFloat()),
        )
        // Picking a year keeps the current month and moves to day 1; for example, month M of any
        // year becomes year Y, month M, day 1.
        yearPopupMenu =
            ItemPopupMenu(
                context,
                DateListFactory.getYearItems(),
            ) { item ->
                val date = selectedDate
                // Selections are ignored until updateDate has supplied a date.
                date ?: return@ItemPopupMenu
                // The year items must carry Int payloads; any other payload makes this cast throw.
                val year = item?.item as Int
                selectedDate = DateTime.forDateOnly(year, date.month, 1)
                isFiltersChanged = true
                this@TransactieFilterSheet.updateYear(selectedDate!!)
                yearPopupMenu?.dismiss()
            }
        yearFilter?.setOnClickListener { yearPopupMenu?.showAtLocation(binding.root, Gravity.CENTER, 0, 0) }
        monthPopupMenu =
            ItemPopupMenu(
                context,
                DateListFactory.getMonthItems(context),
            ) { item ->
                val date = selectedDate
                date ?: return@ItemPopupMenu
                // The month item's index is passed to forDateOnly as the month number, and the
                // year is kept.
                val month = item?.item as MonthItem.Month
                selectedDate = DateTime.forDateOnly(date.year, month.index, 1)
                isFiltersChanged = true
                this@TransactieFilterSheet.updateMonth(selectedDate!!)
                monthPopupMenu?.dismiss()
            }
        monthFilter?.setOnClickListener { monthPopupMenu?.showAtLocation(binding.root, Gravity.CENTER, 0, 0) }
        binding.ok.setOnClickListener {
            onCloseClickListener?.onCloseClicked()
        }
        binding.toonAlles.setOnClickListener { showAll() }
        // Starts selected because no type or kenmerk filter is selected yet.
        binding.toonAlles.isSelected = true
    }

    /**
     * Clears every flag in the lists whose adapter exists and refreshes their grids. Since types
     * and kenmerken treat "none selected" as "all", the caller then gets full sets. The sheet
     * closes through the callback.
     */
    private fun showAll() {
        if (typeAdapter != null) {
            for (filter in typeFilter) {
                filter.isSelected = false
            }
            typeAdapter?.notifyDataSetChanged()
            isFiltersChanged = true
        }
        if (kenmerkAdapter != null) {
            for (filter in kenmerkFilter) {
                filter.isSelected = false
            }
            kenmerkAdapter!!.notifyDataSetChanged()
            isFiltersChanged = true
        }
        onCloseClickListener?.onCloseClicked()
        // Reselected after the callback so the button shows the "show all" state again.
        binding.toonAlles.isSelected = true
    }

    /**
     * Fills the month label's string template with the month name, capitalised, using the app's
     * own month translations.
     */
    private fun updateMonth(date: DateTime) {
        val monthString =
            context.getString(
                R.string.zakelijk_filter_month,
                StringUtil.upperCaseFirstCharacter(
                    DateUtil.formatUsingCustomTranslations(
                        context,
                        date,
                        "MMMM",
                        nl.ns.commonandroid.R.array.months,
                        nl.ns.commonandroid.R.array.weekDaysLong,
                        nl.ns.commonandroid.R.array.am_pm,
                    ),
                ),
            )
        val spannableString = SpannableString(monthString)
        // The colour and bold spans run from the start to the first newline, so only the first
        // line of the label is emphasised.
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)),
            0,
            monthString.indexOf("\n"),
            0,
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            monthString.indexOf("\n"),
            0,
        )
        monthFilter?.text = spannableString
    }

    /**
     * Same as updateMonth, but the template gets the year from the "YYYY" pattern.
     */
    private fun updateYear(date: DateTime) {
        val yearString =
            context.getString(
                R.string.zakelijk_filter_year,
                DateUtil.formatUsingCustomTranslations(
                    context,
                    date,
                    "YYYY",
                    nl.ns.commonandroid.R.array.months,
                    nl.ns.commonandroid.R.array.weekDaysLong,
                    nl.ns.commonandroid.R.array.am_pm,
                ),
            )
        val spannableString = SpannableString(yearString)
        spannableString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextDefault)),
            0,
            yearString.indexOf("\n"),
            0,
        )
        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            yearString.indexOf("\n"),
            0,
        )
        yearFilter?.text = spannableString
    }

    /**
     * With 4 kenmerk filters, selecting 0 or all 4 gives allOf. Selecting 2 gives only those 2
     * kenmerken.
     */
    val kenmerken: EnumSet<TransactieKenmerk>
        get() {
            // Nothing or everything selected means no filtering on kenmerk
            val notSelected = kenmerkFilter.filter { !it.isSelected }
            val showAllNotSelected = notSelected.size == kenmerkFilter.size
            val selected = kenmerkFilter.filter { it.isSelected }
            val showAllSelected = selected.size == kenmerkFilter.size
            return if (showAllNotSelected || showAllSelected) {
                EnumSet.allOf(TransactieKenmerk::class.java)
            } else {
                val transactions: EnumSet<TransactieKenmerk> = EnumSet.noneOf(TransactieKenmerk::class.java)
                for (filter in kenmerkFilter) {
                    if (filter.isSelected) {
                        transactions.add(filter.kenmerk)
                    }
                }
                transactions
            }
        }

    /**
     * A selected date after the current moment is clamped in place to day 1 of the current month,
     * so reading this getter can change selectedDate. The result is empty when nothing is set or
     * the date still equals the baseline from updateDate.
     */
    val newDate: Optional<DateTime>
        get() {
            if (selectedDate == null) {
                return Optional.empty()
            }
            val now = DateTime.now(TimeZone.getDefault())
            if (selectedDate?.gt(now) == true) {
                selectedDate = DateTime.forDateOnly(now.year, now.month, 1)
            }
            // Compared by equality with currentDate, so a month reselected back to the baseline
            // value counts as unchanged.
            return if (selectedDate != currentDate) {
                Optional.ofNullable(selectedDate)
            } else {
                Optional.empty()
            }
        }

    /**
     * Uses the same "none or all means everything" rule as kenmerken. Each selected filter adds
     * all of its containedTypes, so one tile can stand for several types and the result is their
     * union.
     */
    val types: EnumSet<TransactieType>
        get() {
            val notSelected = typeFilter.filter { !it.isSelected }
            val showAllNotSelected = notSelected.size == typeFilter.size
            val selected = typeFilter.filter { it.isSelected }
            val showAllSelected = selected.size == typeFilter.size
            return if (showAllNotSelected || showAllSelected) {
                EnumSet.allOf(TransactieType::class.java)
            } else {
                val transactions: EnumSet<TransactieType> = EnumSet.noneOf(TransactieType::class.java)
                for (filter in typeFilter) {
                    if (filter.isSelected) {
                        transactions.addAll(filter.containedTypes)
                    }
                }
                transactions
            }
        }

    override fun onFilterChanged(filter: Filter) {
        isFiltersChanged = true
        // "Toon alles" is flat and selected only while no type or kenmerk filter is selected; any
        // selection lifts it with a 3dp elevation and deselects it.
        binding.toonAlles.elevation =
            if (typeFilter.none { it.isSelected } &&
                kenmerkFilter.none { it.isSelected }
            ) {
                0f
            } else {
                3f.getDp()
            }
        binding.toonAlles.isSelected =
            typeFilter.none { it.isSelected } &&
            kenmerkFilter.none { it.isSelected }
    }

    fun setOnCloseClickListener(onCloseClickListener: OnCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener
    }

    /**
     * A full or empty set means no kenmerk filtering, so every flag is cleared. Otherwise a flag
     * is set exactly when its kenmerk is in the set. For example, 2 of 4 marks those two. The size
     * check assumes one filter per kenmerk.
     */
    fun setTransactieKenmerkFilters(transactieKenmerkFilters: EnumSet<TransactieKenmerk>) {
        if (transactieKenmerkFilters.size != kenmerkFilter.size && transactieKenmerkFilters.isNotEmpty()) {
            for (filter in kenmerkFilter) {
                filter.isSelected = transactieKenmerkFilters.contains(filter.kenmerk)
            }
        } else {
            for (filter in kenmerkFilter) {
                filter.isSelected = false
            }
        }
        // A fresh adapter is made on each call so the grid shows the flags just set.
        kenmerkAdapter = FilterRecyclerAdapter(kenmerkFilter, this)
        binding.kenmerkFilterHolder.adapter = kenmerkAdapter
    }

    /**
     * Replaces the type list and rebuilds both adapters, so both grids redraw from the current
     * Filter flags.
     */
    fun update(typeFilters: List<Filter>) {
        typeFilter = typeFilters
        typeAdapter = FilterRecyclerAdapter(typeFilters, this)
        binding.transactieTypen.adapter = typeAdapter
        kenmerkAdapter = FilterRecyclerAdapter(kenmerkFilter, this)
        binding.kenmerkFilterHolder.adapter = kenmerkAdapter
    }

    /**
     * Sets the selection and the baseline to the same date, so newDate stays empty until the user
     * picks another month or year. Both labels are then refreshed.
     */
    fun updateDate(dateTime: DateTime) {
        selectedDate = dateTime
        currentDate = selectedDate
        updateMonth(selectedDate!!)
        updateYear(selectedDate!!)
    }

    companion object {
        /**
         * Column count used by both filter grids and their spacing decorators.
         */
        private const val SPAN_COUNT = 3
    }
}
