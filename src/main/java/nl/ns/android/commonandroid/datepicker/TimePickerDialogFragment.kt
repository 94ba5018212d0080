/*
 * A dialog fragment for picking a time and a day, and optionally a departure or arrival option.
 * newInstance puts the options, selected option and initial date into arguments. onAttach reads
 * them back, and onCreateDialog builds the view through createView and wires Done to
 * confirmSelection. selectedDate is the shared state. It is changed by the previous/next buttons,
 * the now button and date-picker events received through EventBus between onResume and onPause. On
 * confirm, its day is combined with the time picker's time and reported both as an EventBus event
 * and through listener.
 */
package nl.ns.android.commonandroid.datepicker

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.greenrobot.event.EventBus
import hirondelle.date4j.DateTime
import java.time.LocalDateTime
import java.util.EnumSet
import java.util.TimeZone
import nl.ns.android.util.DateTimeUtil
import nl.ns.android.util.DateUtil
import nl.ns.component.common.legacy.ui.R
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled
import nl.ns.spaghetti.databinding.TimePickerDialogBinding
import org.koin.android.ext.android.get

class TimePickerDialogFragment : DialogFragment() {
    /**
     * Holds the chosen day. Its hour and minute only seed the picker; on confirm the time is taken
     * from the picker.
     */
    private lateinit var selectedDate: DateTime
    /**
     * today, tomorrow and yesterday are fixed when initDates runs and are used only to pick
     * relative labels.
     */
    private lateinit var today: DateTime
    private lateinit var tomorrow: DateTime
    private lateinit var yesterday: DateTime

    /**
     * Non-null from createView until onDestroyView; getBinding throws IllegalStateException
     * outside that window.
     */
    private var binding: TimePickerDialogBinding? = null
    private var options: List<Option> = emptyList()
    private var selectedOption: Option? = null

    /**
     * Called on confirm with the chosen moment as a LocalDateTime. It is a plain property and is
     * not part of the arguments.
     */
    var listener: ((date: LocalDateTime?, option: Option?) -> Unit)? = null
    /**
     * Resolved through Koin only when the date picker is first opened.
     */
    private val travelAssistanceEnabled by lazy {
        get<TravelAssistanceEnabled>()
    }

    /**
     * The slide animations make the new label enter from the right. The now button is re-evaluated
     * because the day changed while the picker time did not.
     */
    private fun showNextDay() {
        val binding = getBinding()

        binding.dateSwitcher.outAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_out_left)
        binding.dateSwitcher.inAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_in_right)
        selectedDate = selectedDate.plusDays(1)
        binding.dateSwitcher.setText(formatDateLabel(selectedDate))

        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    /**
     * Mirror of showNextDay: the label enters from the left and the day moves back one.
     */
    private fun showPreviousDay() {
        val binding = getBinding()

        binding.dateSwitcher.outAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_out_right)
        binding.dateSwitcher.inAnimation = AnimationUtils.loadAnimation(activity,
                R.anim.slide_in_left)
        selectedDate = selectedDate.minusDays(1)
        binding.dateSwitcher.setText(formatDateLabel(selectedDate))

        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    /**
     * Disabled only when the picker shows the current hour and minute on today's date; seconds are
     * ignored. For example, at 14:05 today with the picker on 14:05 the button is disabled;
     * stepping to tomorrow enables it again.
     */
    private fun updateNowButton(hour: Int, minute: Int) {
        val time = DateTime.now(TimeZone.getDefault())
        getBinding().nowButton.isEnabled = !(time.minute == minute && time.hour == hour && time.isSameDayAs(selectedDate))
    }

    private fun getBinding(): TimePickerDialogBinding {
        return checkNotNull(binding)
    }

    /**
     * The three days around today get relative labels; any other day is formatted with the custom
     * pattern.
     */
    private fun formatDateLabel(selectedDate: DateTime): String {
        return when {
            today.isSameDayAs(selectedDate) -> {
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_today)
            }
            tomorrow.isSameDayAs(selectedDate) -> {
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_tomorrow)
            }
            yesterday.isSameDayAs(selectedDate) -> {
                getString(nl.ns.framework.localization.content.legacy.R.string.date_time_yesterday)
            }
            else -> {
                DateUtil.formatUsingCustomTranslations(activity, this.selectedDate,
                    "WWW DD MMM|.| YYYY")
            }
        }
    }

    /**
     * Must run before anything calls formatDateLabel, because today, tomorrow and yesterday are
     * lateinit. setCurrentText sets the label without animating it.
     */
    private fun initDates() {
        today = DateTime.today(TimeZone.getDefault())
        tomorrow = today.plusDays(1)
        yesterday = today.minusDays(1)
        getBinding().dateSwitcher.setCurrentText(formatDateLabel(selectedDate))
    }

    private fun setupTimePicker() {
        val timePicker = getBinding().timePicker
        // Keeps the picker out of the parent's state-saving pass, while setSaveEnabled(true) still
        // lets it save state itself.
        timePicker.setSaveFromParentEnabled(false)
        timePicker.setSaveEnabled(true)
        timePicker.setIs24HourView(true)
        timePicker.setOnTimeChangedListener { _, hour, minute -> updateNowButton(hour, minute) }
        //Set selected time as initial
        timePicker.hour = selectedDate.hour
        timePicker.minute = selectedDate.minute
    }

    @JvmName("resolveTravelAssistanceEnabled")
    private fun getTravelAssistanceEnabled(): TravelAssistanceEnabled {
        return travelAssistanceEnabled
    }

    /**
     * Resets both day and time to the current moment. updateNowButton then finds them equal, so
     * the button ends up disabled.
     */
    private fun setNow() {
        val binding = getBinding()
        selectedDate = DateTime.now(TimeZone.getDefault())
        binding.timePicker.hour = selectedDate.hour
        binding.timePicker.minute = selectedDate.minute
        binding.dateSwitcher.setCurrentText(formatDateLabel(selectedDate))
        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    /**
     * The chosen date comes back as an OnDateSelectedEvent, which onEvent handles while this
     * fragment is registered on EventBus.
     */
    private fun showDatePicker() {
        DatePickerDialogFragment.newInstance(
                selectedDate.year, selectedDate.month, selectedDate.day,
                getTravelAssistanceEnabled().isEnabled
        ).show(requireActivity().supportFragmentManager,
                "datePickerDialog"
        )
    }

    /**
     * Builds the result from the selected day and the picker's hour and minute, with seconds and
     * nanoseconds set to zero. For example, the picker at 9:30 gives that day at 9:30:00.
     * dismissAllowingStateLoss avoids an exception if state has already been saved.
     */
    private fun confirmSelection() {
        val binding = getBinding()
        selectedDate = DateTime(selectedDate.year, selectedDate.month, selectedDate.day,
                binding.timePicker.hour, binding.timePicker.minute, 0, 0
        )
        EventBus.getDefault().post(DateTimeSelectedEvent(selectedDate, selectedOption))
        listener?.invoke(DateTimeUtil.toLocalDateTime(selectedDate), selectedOption)
        dismissAllowingStateLoss()
    }

    private fun updateTabs() {
        // The tab bar is hidden when no options were passed. Only the views of the offered options
        // are made visible; the rest keep their layout visibility.
        getBinding().tabNavigator.isVisible = options.isNotEmpty()
        options.forEach { getBinding().root.findViewById<View>(it.resourceId)?.visibility = View.VISIBLE }
        selectedOption?.let {
            getBinding().root.findViewById<View>(it.resourceId)?.isSelected = true
            getBinding().tabNavigator.setSelectedTab(it.tabIndex)
        }
    }

    private fun selectOption(position: Int) {
        // Positions 0 and 1 match the Option tabIndex values; any other position leaves the option
        // unchanged, but the fonts are still refreshed.
        when (position) {
            0 -> selectedOption = Option.DEPARTURE
            1 -> selectedOption = Option.ARRIVAL
        }
        updateTabFonts()
    }

    /**
     * The selected option's tab is bold and the other is normal; both are normal when no option is
     * selected.
     */
    private fun updateTabFonts() {
        val nsSansTypeface = ResourcesCompat.getFont(requireContext(), R.font.ns_sans)
        getBinding().departure.setTypeface(nsSansTypeface,
                if (selectedOption == Option.DEPARTURE) Typeface.BOLD else Typeface.NORMAL
        )
        getBinding().arrival.setTypeface(nsSansTypeface,
                if (selectedOption == Option.ARRIVAL) Typeface.BOLD else Typeface.NORMAL
        )
    }

    /**
     * The binding must be inflated first because every helper reads it. setupTimePicker seeds the
     * picker from selectedDate, and the now button is computed last, once the picker holds its
     * time.
     */
    private fun createView(): LinearLayout {
        binding = TimePickerDialogBinding.inflate(layoutInflater, null, false)
        getBinding().nowButton.isEnabled = false
        getBinding().tabNavigator.setOnTabChangeListener { position -> selectOption(position) }
        updateTabFonts()
        setupTimePicker()
        getBinding().dateSwitcher.setOnClickListener { showDatePicker() }
        initDates()
        getBinding().previousButton.setOnClickListener { showPreviousDay() }
        getBinding().nextButton.setOnClickListener { showNextDay() }
        getBinding().nowButton.setOnClickListener { setNow() }
        updateTabs()
        updateNowButton(getBinding().timePicker.hour, getBinding().timePicker.minute)
        return getBinding().root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On API levels above 33 the typed getSerializable overloads are used, on older ones the
        // untyped call with a safe cast. A missing or wrongly typed configuration gives an empty
        // option list.
        options = (if (Build.VERSION.SDK_INT > 33) {
            requireArguments().getSerializable("configuration", EnumSet::class.java)
        } else {
            requireArguments().getSerializable("configuration")
        } as? EnumSet<Option>)?.toList() ?: emptyList()
        selectedOption = if (Build.VERSION.SDK_INT > 33) {
            requireArguments().getSerializable(
                "selectedOption",
                Option::class.java
            )
        } else {
            requireArguments().getSerializable("selectedOption") as? Option
        }
        // A missing initial date falls back to the current moment. Because this runs on every
        // attach, it also resets selectedDate from the arguments.
        selectedDate = (if (Build.VERSION.SDK_INT > 33) {
            requireArguments().getSerializable("dateTime", DateTime::class.java)
        } else {
            requireArguments().getSerializable("dateTime") as? DateTime
        }) ?: DateTime.now(TimeZone.getDefault())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setView(createView())
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_done) { _, _ -> confirmSelection() }
            .setNegativeButton(nl.ns.framework.localization.content.R.string.global_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Listeners are detached before the binding is dropped; after this, getBinding throws.
        getBinding().tabNavigator.setOnTabChangeListener(null)
        getBinding().dateSwitcher.setOnClickListener(null)
        getBinding().previousButton.setOnClickListener(null)
        getBinding().nextButton.setOnClickListener(null)
        getBinding().nowButton.setOnClickListener(null)
        binding = null
    }

    /**
     * EventBus delivers events to this onEvent method only while the fragment is registered, from
     * onResume to onPause. The day changes but the picker's time is kept.
     */
    fun onEvent(event: DatePickerDialogFragment.OnDateSelectedEvent) {
        val binding = getBinding()
        selectedDate = event.dateTime
        binding.dateSwitcher.setText(formatDateLabel(selectedDate))
        updateNowButton(binding.timePicker.hour, binding.timePicker.minute)
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * resourceId is the tab's view id, and tabIndex is its tab position, matching the positions
     * handled in selectOption.
     */
    public enum class Option constructor(val resourceId: Int, val tabIndex: Int) {
        DEPARTURE(nl.ns.spaghetti.R.id.departure, 0), ARRIVAL(nl.ns.spaghetti.R.id.arrival, 1)
    }

    /**
     * Posted on confirm with the combined date and time and the selected option.
     */
    data class DateTimeSelectedEvent(val selectedDateTime: DateTime? = null, val option: Option? = null)

    companion object {
        val DEFAULT_TRAVEL_OPTIONS: EnumSet<Option> = EnumSet.of(
            Option.DEPARTURE,
            Option.ARRIVAL
        )

        /**
         * A null selectedOption leaves no tab selected, and a null initialDateTime makes onAttach
         * fall back to the current moment.
         */
        @JvmStatic
        fun newInstance(
            options: EnumSet<Option>,
            selectedOption: Option?,
            initialDateTime: DateTime?
        ): TimePickerDialogFragment {
            return TimePickerDialogFragment().apply {
                arguments = bundleOf(
                    "selectedOption" to selectedOption,
                    "configuration" to options,
                    "dateTime" to initialDateTime,
                )
            }
        }

    }
}
