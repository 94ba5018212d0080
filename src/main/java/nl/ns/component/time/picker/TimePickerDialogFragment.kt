/*
 * A dialog for choosing a date, a time and whether that time is a departure or an arrival.
 * Arguments from `newInstance` are read in `onAttach` into `selectedDate`, `selectedTime`,
 * `options` and `selectedOption`. `onCreateDialog` then builds the view from that state, so
 * `onAttach` must run first. The day buttons, the "now" button and the date picker's result,
 * received under "select-date", change `selectedDate`, while the time picker widget holds the time
 * until confirmation. Confirming publishes a `LocalDateTime` and a departure flag under
 * "select-date-time" on the activity's fragment manager, and the binding is released in
 * `onDestroyView`.
 */
package nl.ns.component.time.picker

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.EnumSet
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.time.databinding.TimePickerDialogBinding
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.components.highlightbox.attachHighlight
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import nl.ns.framework.localization.content.R as LocalizationR

class TimePickerDialogFragment : DialogFragment() {
    private var _binding: TimePickerDialogBinding? = null
    /**
     * The getter throws `IllegalStateException` before `createContentView` has run or after
     * `onDestroyView` has cleared `_binding`.
     */
    private val binding: TimePickerDialogBinding
        get() = checkNotNull(_binding)
    /**
     * Both are set in `onAttach`; reading them earlier throws.
     */
    private lateinit var selectedDate: LocalDate
    private lateinit var selectedTime: LocalTime
    /**
     * Null means no tab is selected, in which case `confirmSelection` reports "is-departure" as
     * false.
     */
    private var selectedOption: Option? = null
    private var options: List<Option> = emptyList()
    private val travelAssistance: TravelAssistanceEnabled by inject()

    /**
     * These are recomputed on every read, so the relative day labels stay correct if the dialog
     * stays open past midnight.
     */
    private val today: LocalDate
        get() = LocalDate.now()
    private val tomorrow: LocalDate
        get() = LocalDate.now().plusDays(1)
    private val yesterday: LocalDate
        get() = LocalDate.now().minusDays(1)

    /**
     * `resourceId` ties an option to its tab view, and `tabIndex` must match the positions handled
     * in `onTabSelected`.
     */
    enum class Option(val resourceId: Int, val tabIndex: Int) {
        DEPARTURE(nl.ns.component.time.R.id.departure, 0),
        ARRIVAL(nl.ns.component.time.R.id.arrival, 1)
    }

    companion object {
        val DEFAULT_TRAVEL_OPTIONS: EnumSet<Option> = EnumSet.of(Option.DEPARTURE, Option.ARRIVAL)

        @JvmStatic
        fun newInstance(
            options: EnumSet<Option>,
            selectedOption: Option?,
            initialDateTime: LocalDateTime?,
            showPriceTimeDeal: Boolean
        ) = TimePickerDialogFragment().apply {
            // `bundleOf` stores the `EnumSet`, enum and `LocalDateTime` as `Serializable` values;
            // `onAttach` reads them back under the same keys.
            arguments = bundleOf(
                "selectedOption" to selectedOption,
                "configuration" to options,
                "dateTime" to initialDateTime,
                "showPriceTimeDeal" to showPriceTimeDeal,
            )
        }
    }

    private fun createContentView(): View {
        _binding = TimePickerDialogBinding.inflate(layoutInflater, null, false)
        binding.also {
            // Disabled at first; `updateNowButton` at the end of this block sets the real state.
            it.nowButton.isEnabled = false
            it.tabNavigator.setOnTabChangeListener(::onTabSelected)
            updateTabTypeface()

            // Relies on `selectedTime` already being set by `onAttach`.
            setupTimePicker()

            it.dateSwitcher.setOnClickListener {
                openDatePicker()
            }
            // `setCurrentText` shows the first label without running the switcher's animation.
            updateDateText()

            it.previousButton.setOnClickListener {
                showPreviousDay()
            }

            it.nextButton.setOnClickListener {
                showNextDay()
            }

            it.nowButton.setOnClickListener {
                resetToNow()
            }

            updateTabs()
            updateNowButton(it.timePicker.hour, it.timePicker.minute)
            if (arguments?.getBoolean("showPriceTimeDeal") == true) {
                // The price and time deal highlight is only composed when the caller asked for it;
                // otherwise the compose view stays empty.
                it.tipPlanFutureDiscount.setContent { timeDial() }
            }
        }

        return binding.root
    }

    private fun showNextDay() {
        val binding = this.binding
        // Moving forward slides the old label out to the left and the new one in from the right.
        // `setText` plays these animations, while `setCurrentText` would not.
        binding.dateSwitcher.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_left)
        binding.dateSwitcher.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_right)
        selectedDate = selectedDate.plusDays(1)
        binding.dateSwitcher.setText(formatDate(selectedDate))
        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    private fun showPreviousDay() {
        val binding = this.binding
        // The mirror of `showNextDay`: moving back slides the old label out to the right and the
        // new one in from the left.
        binding.dateSwitcher.outAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_out_right)
        binding.dateSwitcher.inAnimation = AnimationUtils.loadAnimation(activity, R.anim.slide_in_left)
        selectedDate = selectedDate.minusDays(1)
        binding.dateSwitcher.setText(formatDate(selectedDate))
        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    private fun updateNowButton(
        hour: Int,
        minute: Int
    ) {
        // The button is enabled whenever the picked moment differs from now. For example, with
        // today selected, a clock reading of 14:05 and the picker on 14:05, it is disabled; moving
        // the picker to 14:06 or the date to tomorrow enables it.
        val time = LocalDateTime.now()
        binding.nowButton.isEnabled =
            time.minute != minute || time.hour != hour || !today.isEqual(selectedDate)
    }

    private fun formatDate(date: LocalDate?): String {
        return when {
            // A null date is labelled the same as today. Dates one day away get relative labels,
            // and any other date uses the pattern below in the default locale.
            date == null || today.isEqual(date) ->
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_today) //Today
            tomorrow.isEqual(date) ->
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_tomorrow) //Tomorrow
            yesterday.isEqual(date) ->
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_yesterday) //Yesterday
            else -> date.format(DateTimeFormatter.ofPattern("EEE d MMM'.' yyyy")) //Other date
        }
    }

    private fun updateDateText() = binding.dateSwitcher.setCurrentText(formatDate(selectedDate))

    private fun setupTimePicker() {
        binding.timePicker.also {
            // The picker is excluded from its parent's state save and restore, so the hour and
            // minute it shows come from `selectedTime` below.
            it.setSaveFromParentEnabled(false)
            it.setSaveEnabled(true)
            // The picker uses 24-hour view, matching the hour values that `updateNowButton`
            // compares against `LocalDateTime.now()`.
            it.setIs24HourView(true)
            it.setOnTimeChangedListener { _, hour, minute -> updateNowButton(hour, minute) }
            it.setHour(selectedTime.hour)
            it.setMinute(selectedTime.minute)
        }
    }

    private fun resetToNow() {
        binding.apply {
            // Both the date and the time are reset; the date label changes without animation,
            // unlike the day buttons.
            selectedDate = LocalDate.now()
            selectedTime = LocalTime.now()
            timePicker.setHour(selectedTime.hour)
            timePicker.setMinute(selectedTime.minute)
            dateSwitcher.setCurrentText(formatDate(selectedDate))
            updateNowButton(timePicker.hour, timePicker.minute)
        }
    }

    private fun onDateSelected(date: LocalDate) {
        binding.apply {
            // Reached from the fragment result listener registered in `onCreate`.
            selectedDate = date
            dateSwitcher.setText(formatDate(selectedDate))
            updateNowButton(timePicker.hour, timePicker.minute)
        }
    }

    private fun openDatePicker() {
        // Passes the current date and the injected travel-assistance setting; the chosen date
        // comes back through the "select-date" listener.
        DatePickerDialogFragment.newInstance(selectedDate, travelAssistance.isEnabled)
            .show(requireActivity().supportFragmentManager, "datePickerDialog")
    }

    private fun confirmSelection() {
        binding.apply {
            // Seconds and nanoseconds are zeroed, so the published time has minute precision.
            selectedTime = LocalTime.of(timePicker.hour, timePicker.minute, 0, 0)
            val result = bundleOf(
                "selected-date-time" to LocalDateTime.of(selectedDate, selectedTime),
                "is-departure" to (selectedOption == Option.DEPARTURE)
            )
            // With no attached activity, no result is published, but the dialog is still
            // dismissed.
            activity?.supportFragmentManager?.setFragmentResult("select-date-time", result)

            // Allows dismissal even after the fragment's state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun updateTabs() {
        // The navigator is hidden when no options were passed. Only the tabs of listed options are
        // made visible; the others keep the visibility set by the layout.
        binding.tabNavigator.visibility = if (!options.isEmpty()) View.VISIBLE else View.GONE

        options.forEach {
            val view = binding.root.findViewById<View?>(it.resourceId)
            view?.visibility = View.VISIBLE
        }

        // The given option's tab is marked selected even if it is not among `options`.
        selectedOption?.let {
            val view = binding.root.findViewById<View?>(it.resourceId)
            view?.isSelected = true
            binding.tabNavigator.setSelectedTab(it.tabIndex)
        }
    }

    private fun onTabSelected(position: Int) {
        // Any position other than 0 or 1 leaves `selectedOption` unchanged.
        when (position) {
            0 -> selectedOption = Option.DEPARTURE
            1 -> selectedOption = Option.ARRIVAL
        }
        updateTabTypeface()
    }

    private fun updateTabTypeface() {
        // Bolds the selected tab and leaves the other normal; with no selection, both are normal.
        val nsSans = ResourcesCompat.getFont(requireContext(), R.font.ns_sans)
        binding.departure.setTypeface(nsSans, if (selectedOption == Option.DEPARTURE) Typeface.BOLD else Typeface.NORMAL)
        binding.arrival.setTypeface(nsSans, if (selectedOption == Option.ARRIVAL) Typeface.BOLD else Typeface.NORMAL)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        super.onAttach(context)

        requireArguments().let {
            // The set is cast to `Set<Option>` without checking its elements. When the key is
            // missing, it becomes an empty list, which hides the tab navigator.
            options =
                (
                    (
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                            it.getSerializable(
                                "configuration",
                                EnumSet::class.java
                            )
                        } else {
                            it.getSerializable("configuration") as? EnumSet<*>
                        }
                        ) as Set<Option>? ?: emptySet()
                    ).toList()

            selectedOption =
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "selectedOption",
                        Option::class.java
                    )
                } else {
                    it.getSerializable("selectedOption") as? Option
                }

            val time =
                (
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable(
                            "dateTime",
                            LocalDateTime::class.java
                        )
                    } else {
                        it.getSerializable("dateTime") as? LocalDateTime
                    }
                    )
                    ?: LocalDateTime.now()
            selectedDate = time.toLocalDate()
            selectedTime = time.toLocalTime()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as the lifecycle owner, so the listener is tied to this
        // fragment's lifecycle. A result without a `LocalDate` under "selected-date" throws
        // `IllegalArgumentException`.
        requireActivity().supportFragmentManager.setFragmentResultListener("select-date", this) { requestKey, bundle ->
            when (requestKey) {
                "select-date" -> {
                    val date =
                        (
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                                bundle.getSerializable("selected-date", LocalDate::class.java)
                            } else {
                                bundle.getSerializable("selected-date") as? LocalDate
                            }
                            ) ?: throw IllegalArgumentException("Required value was null.")
                    onDateSelected(date)
                }
            }
        }
    }

    /**
     * Done publishes the selection; cancel dismisses the dialog without any result.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setView(createContentView())
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_done) { _, _ -> confirmSelection() }
            .setNegativeButton(nl.ns.framework.localization.content.R.string.global_cancel) { dialog, _ -> dialog.dismiss() }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the click and tab listeners before the binding is dropped, so they no longer hold
        // this fragment.
        binding.apply {
            tabNavigator.setOnTabChangeListener(null)
            dateSwitcher.setOnClickListener(null)
            previousButton.setOnClickListener(null)
            nextButton.setOnClickListener(null)
            nowButton.setOnClickListener(null)
        }

        // After this, any access through `binding` throws until `createContentView` runs again.
        _binding = null
    }
}

/**
 * Shows an offer-type highlight box in which the two highlight strings are emphasized within the
 * deal text, with padding on all four sides.
 */
@Composable
fun PriceTimeDealHighlight() {
    NesHighlightBox(
        text =
            stringResource(LocalizationR.string.planner_date_picker_price_time_deal).attachHighlight(
                stringResource(LocalizationR.string.planner_date_picker_price_time_deal_highlight_0),
                stringResource(LocalizationR.string.planner_date_picker_price_time_deal_highlight_1),
            ),
        modifier = Modifier.padding(start = NesLayout.spacing4, top = NesLayout.spacing4, end = NesLayout.spacing4, bottom = NesLayout.spacing1),
        type = NesHighlightBoxType.Offer,
    )
}

/**
 * Wraps the highlight in `NesTheme`, so the theme tokens are available when it is set as the
 * content of a compose view in the dialog layout.
 */
@Composable
fun timeDial() {
    NesTheme {
        PriceTimeDealHighlight()
    }
}
