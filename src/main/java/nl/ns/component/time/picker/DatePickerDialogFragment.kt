/*
 * Shows a Material alert dialog wrapping a calendar view so the user can pick a date.
 * `newInstance` stores the initial date and the travel-assistance flag in the fragment arguments.
 * `onAttach` reads them back before `onCreateDialog` builds the view, so that order is required.
 * Each calendar change overwrites `selectedDate`, and the positive button publishes it as a
 * fragment result on the activity's fragment manager under "select-date". Cancel closes the dialog
 * without publishing anything.
 */
package nl.ns.component.time.picker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import nl.ns.component.time.databinding.DatePickerDialogBinding
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.validation.PlanDateUtils
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.typography.asHtml
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

class DatePickerDialogFragment : DialogFragment() {
    /**
     * Assigned in `createContentView`, so it is only usable once `onCreateDialog` has run.
     */
    private lateinit var viewBinding: DatePickerDialogBinding

    private var initialDate: LocalDate? = null
    /**
     * Starts equal to `initialDate` in `onAttach`, so pressing done without touching the calendar
     * publishes the initial date. It is null only when no initial date was given and the calendar
     * was never changed.
     */
    private var selectedDate: LocalDate? = null
    private var isTravelAssistanceEnabled = false

    private fun createContentView(): View {
        viewBinding = DatePickerDialogBinding.inflate(layoutInflater, null, false)
        if (isTravelAssistanceEnabled) {
            viewBinding.travelAssistanceWarning.visibility = View.VISIBLE
        } else {
            viewBinding.travelAssistanceWarning.visibility = View.GONE
        }
        with(viewBinding.calendar) {
            // Converts the date to its start of day in the system zone. A null initial date falls
            // back to the current instant, so the calendar opens on today.
            val initialDate = initialDate?.atStartOfDay()?.atZone(ZoneId.systemDefault())?.toInstant() ?: Instant.now()
            date = initialDate.toEpochMilli()
            if (isTravelAssistanceEnabled) {
                // When travel assistance is on, the calendar is bounded by the range from
                // `PlanDateUtils`; otherwise no minimum or maximum is set.
                minDate = PlanDateUtils.getMinPlanDateWithTravelAssistance().toEpochMilli()
                maxDate = PlanDateUtils.getMaxPlanDateWithTravelAssistance().toEpochMilli()
            }
            setOnDateChangeListener { _, year, month, dayOfMonth -> onDateChanged(year, month, dayOfMonth) }
        }
        return viewBinding.root
    }

    private fun onDateChanged(
        year: Int,
        month: Int,
        dayOfMonth: Int,
    ) {
        // The calendar reports zero-based months, so one is added; for example, month 0 becomes
        // January (1) for `LocalDate.of`.
        selectedDate = LocalDate.of(year, month + 1, dayOfMonth)
    }

    private fun onNegativeClicked(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.cancel()
    }

    private fun onPositiveClicked(
        dialog: DialogInterface,
        which: Int,
    ) {
        // The result is published before the dialog closes, so the listener sees the date picked
        // at the moment done was pressed.
        publishSelectedDate(selectedDate)
        dialog.cancel()
    }

    private fun publishSelectedDate(dateTime: LocalDate?) {
        // Without an attached activity, the result is dropped silently.
        val activity = activity ?: return
        val result = Bundle()
        result.putSerializable(SELECTED_DATE_KEY, dateTime)
        // Set on the activity's support fragment manager, so a listener must be registered there
        // under the same request key, as `TimePickerDialogFragment.onCreate` does.
        activity.supportFragmentManager.setFragmentResult(SELECT_DATE_KEY, result)
    }

    companion object {
        private const val DATE_KEY = "date"
        private const val SELECT_DATE_KEY = "select-date"
        private const val SELECTED_DATE_KEY = "selected-date"
        private const val IS_TRAVEL_ASSISTANCE_ENABLED_KEY = "is_travel_assistance_enabled"

        /**
         * Create a new datepicker dialog.
         *
         * @param initialDate [LocalDate] that will be selected when opening the dialog.
         * @param isTravelAssistanceEnabled whether travel assistance is enabled.
         * @return [DatePickerDialogFragment]
         *
         * */
        fun newInstance(
            initialDate: LocalDate?,
            isTravelAssistanceEnabled: Boolean,
        ) = DatePickerDialogFragment().apply {
            // The values go into the arguments rather than fields, so the fragment can restore
            // them when it is recreated.
            arguments =
                Bundle().apply {
                    putSerializable(DATE_KEY, initialDate)
                    putBoolean(IS_TRAVEL_ASSISTANCE_ENABLED_KEY, isTravelAssistanceEnabled)
                }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // `requireArguments` throws if the fragment was created without arguments, so instances
        // must come from `newInstance`.
        initialDate = BundleCompat.getSerializable(requireArguments(), DATE_KEY, LocalDate::class.java)
        selectedDate = initialDate
        isTravelAssistanceEnabled = arguments?.getBoolean(IS_TRAVEL_ASSISTANCE_ENABLED_KEY, false) ?: false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        MaterialAlertDialogBuilder(requireContext())
            .setView(createContentView())
            .setPositiveButton(R.string.global_done, this::onPositiveClicked)
            .setNegativeButton(R.string.global_cancel, this::onNegativeClicked)
            .create()
}

/**
 * Shows an offer-type highlight box whose HTML text is parsed into an `AnnotatedString`, so the
 * bold tags render as styling.
 */
@Composable
fun offerHighlight() {
    NesHighlightBox(
        text = AnnotatedString.fromHtml("Ontvang <b>korting</b> wanneer je reis minimaal een dag van te voren boekt."),
        iconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_ticket,
        type = NesHighlightBoxType.Offer,
    )
}
