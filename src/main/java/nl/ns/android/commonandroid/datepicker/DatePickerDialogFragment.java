/*
 * A dialog that lets the user pick a date on a CalendarView and reports it through the default
 * EventBus. newInstance stores the starting date and a travel-assistance flag as arguments.
 * onAttach reads them back, so the view built in onCreateDialog can start on that date and, when
 * the flag is set, show a warning and limit the range. Done posts an OnDateSelectedEvent with the
 * latest selected date; cancel closes without posting.
 */
package nl.ns.android.commonandroid.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import nl.ns.framework.localization.content.R;
import nl.ns.lib.mivatec.domain.validation.PlanDateUtils;
import nl.ns.component.time.databinding.DatePickerDialogBinding;

public class DatePickerDialogFragment extends DialogFragment {
    private      DateTime                 initialDate    = null;
    private      DateTime                 selectedDate   = null;
    @Nullable
    private      DatePickerDialogBinding  binding        = null;
    private      boolean                  travelAssistanceEnabled;

    public static DatePickerDialogFragment newInstance(int year, int month, int dayOfMonth, boolean travelAssistanceEnabled) {
        Bundle args = new Bundle();
        // month is passed straight to DateTime, which numbers months 1 to 12.
        args.putSerializable("date", DateTime.forDateOnly(year, month, dayOfMonth));
        args.putBoolean("is_travel_assistance_enabled", travelAssistanceEnabled);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Both fields start at the argument date, so pressing done without touching the calendar
        // posts the initial date.
        selectedDate = initialDate = (DateTime) requireArguments().getSerializable("date");
          travelAssistanceEnabled = requireArguments().getBoolean("is_travel_assistance_enabled", false);
    }

    private View createView() {
        binding = DatePickerDialogBinding.inflate(getLayoutInflater(), null, false);
        binding.travelAssistanceWarning.setVisibility(travelAssistanceEnabled ? View.VISIBLE : View.GONE);

        CalendarView calendarView = binding.calendar;
        // Converted to epoch milliseconds in the device's default time zone.
        calendarView.setDate(initialDate.getMilliseconds(TimeZone.getDefault()));

        // The planning range limits apply only with travel assistance; otherwise the calendar
        // keeps its own bounds.
        if (travelAssistanceEnabled) {
            calendarView.setMinDate(PlanDateUtils.getMinPlanDateWithTravelAssistance().toEpochMilli());
            calendarView.setMaxDate(PlanDateUtils.getMaxPlanDateWithTravelAssistance().toEpochMilli());
        }

        calendarView.setOnDateChangeListener(this::onDateChanged);
        return binding.getRoot();
    }

    private void onDateChanged(CalendarView calendarView, int year, int month, int day) {
        // CalendarView counts months from 0, so adding 1 matches DateTime's 1-based months:
        // picking January gives month 0 and stores month 1.
        selectedDate = DateTime.forDateOnly(year, month + 1, day);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new MaterialAlertDialogBuilder(requireContext())
            .setView(createView())
            .setPositiveButton(R.string.global_done, (dialogInterface, which) -> {
                // Posts whatever date onDateChanged stored last.
                EventBus.getDefault().post(new OnDateSelectedEvent(selectedDate));
                dialogInterface.cancel();
            })
            .setNegativeButton(R.string.global_cancel, DatePickerDialogFragment::cancelDialog)
            .create();
    }

    private static void cancelDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //clear listeners
        binding.calendar.setOnDateChangeListener(null);
        binding = null;
    }

    /**
     * Immutable carrier for the chosen date posted on the event bus.
     */
    public static final class OnDateSelectedEvent {
        private final DateTime dateTime;

        public OnDateSelectedEvent(DateTime dateTime) {
            this.dateTime = dateTime;
        }

        public DateTime getDateTime() {
            return dateTime;
        }
    }
}
