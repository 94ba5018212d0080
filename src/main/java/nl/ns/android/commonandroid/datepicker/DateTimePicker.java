/*
 * Shows a dialog for picking a date and time for travel planning, optionally with tabs for which
 * kind of time it is, and posts the result on the default EventBus as a DateTimeSelectedEvent.
 * Factory methods put the setup into the fragment arguments, onCreate reads it back into fields,
 * and onViewCreated wires the views and seeds them from dateTime. The day is held in dateTime and
 * changed by the previous and next buttons, the inline DatePicker in landscape, or a separate
 * DatePickerDialogFragment in portrait, whose OnDateSelectedEvent arrives through onEvent. The
 * hour and minute stay in the TimePicker until Done merges them into dateTime.
 */
package nl.ns.android.commonandroid.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.DatePicker;
import android.widget.TextSwitcher;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TabNavigator;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.lib.travelassistance.settings.TravelAssistanceEnabled;

import org.koin.java.KoinJavaComponent;

public class DateTimePicker extends DialogFragment {


    /**
     * Preset for callers that want only the departure and arrival tabs.
     */
    public static final EnumSet<Option> DEFAULT_TRAVEL_OPTIONS = EnumSet.of(Option.VERTREK, Option.AANKOMST);
    /**
     * Holds the chosen hour and minute until submitSelection reads them; it is null before
     * onViewCreated.
     */
    private TimePicker timePicker;

    /**
     * Each constant pairs the view id shown for it with its tab position, and selectOptionFromTab
     * maps positions 0 to 2 back to these constants.
     */
    public enum Option {
        VERTREK(R.id.departure, 0),
        AANKOMST(R.id.arrival, 1),
        LAATSTE(R.id.latest, 2);
        private final int resourceId;
        private final int tabIndex;


        Option(int resourceId, int tabIndex) {
            this.resourceId = resourceId;
            this.tabIndex = tabIndex;
        }
    }

    /**
     * The selected day. Its hour and minute only seed the TimePicker, because submitSelection
     * takes the time from the picker.
     */
    private DateTime dateTime;

    /**
     * Filled in enum order from the EnumSet in the arguments, and left empty in
     * as-soon-as-possible mode.
     */
    private List<Option> options = new ArrayList<>();

    private TabNavigator tabNavigator;

    private ViewSwitcher buttonHolder;

    private DatePicker datePicker;

    private boolean asSoonAsPossible;

    private TextSwitcher dateSwitcher;

    /**
     * Computed once in initDates, so the today, tomorrow and yesterday labels stay relative to the
     * day the view was created.
     */
    private DateTime today;
    private DateTime tomorrow;
    private DateTime yesterday;

    private Option selectedOption;

    /**
     * Moves both the day and the time back to the current moment. The label is replaced without
     * animation, unlike the previous and next day steps.
     */
    private void resetToNow() {
        dateTime = DateTime.now(TimeZone.getDefault());
        timePicker.setCurrentHour(dateTime.getHour());
        timePicker.setCurrentMinute(dateTime.getMinute());
        dateSwitcher.setCurrentText(formatDateLabel(dateTime));
        updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        updateDatePicker();
    }

    /**
     * Only in portrait, where the inline DatePicker is hidden. The picked date comes back later
     * through onEvent while this fragment is registered on the bus.
     */
    private void showDatePickerDialog() {
        if (!isLandscapeMode()) {
            DatePickerDialogFragment dialog = DatePickerDialogFragment.newInstance(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(),
                    KoinJavaComponent.<TravelAssistanceEnabled>get(TravelAssistanceEnabled.class).isEnabled());
            dialog.show(getActivity().getSupportFragmentManager(), "datePickerDialog");
        }
    }

    private void submitSelection() {
        // Takes the day from dateTime and the time from the picker, with seconds and nanoseconds
        // set to zero, so any time part left in dateTime is dropped.
        dateTime = new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0, 0);
        EventBus.getDefault().post(new DateTimeSelectedEvent(selectedOption, dateTime));
        dismissAllowingStateLoss();
    }

    /**
     * Child 0 of the switcher is the as-soon-as-possible layout and child 1 is the tab layout.
     * Only the configured options are made visible, and the preselected one is highlighted and its
     * tab selected.
     */
    private void updateTabsAndButtons(TabNavigator tabNavigator) {
        buttonHolder = (ViewSwitcher) getView().findViewById(R.id.buttonHolder);
        if (asSoonAsPossible) {
            buttonHolder.setDisplayedChild(0);
        } else {
            buttonHolder.setDisplayedChild(1);
            getView().findViewById(R.id.buttonHolder).setVisibility(options.isEmpty() ? View.GONE : View.VISIBLE);
            for (Option option : options) {
                getView().findViewById(option.resourceId).setVisibility(View.VISIBLE);
            }
            if (selectedOption != null) {
                getView().findViewById(selectedOption.resourceId).setSelected(true);
                tabNavigator.setSelectedTab(selectedOption.tabIndex);
            }
        }
    }

    /**
     * A tab index outside 0 to 2 leaves the previous selection unchanged.
     */
    private void selectOptionFromTab(int tabIndex) {
        switch (tabIndex) {
            case 0:
                selectedOption = Option.VERTREK;
                break;
            case 1:
                selectedOption = Option.AANKOMST;
                break;
            case 2:
                selectedOption = Option.LAATSTE;
                break;
        }
    }


    private void updateDatePicker() {
        if (isLandscapeMode()) {
            // Android's DatePicker counts months from 0 while date4j counts from 1, so March (3)
            // is passed as 2.
            datePicker.updateDate(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay());
        }
    }

    /**
     * Carries the dialog's outcome to subscribers: either a date and time with an optional tab
     * option, or only the as-soon-as-possible flag.
     */
    public final static class DateTimeSelectedEvent {

        private final Optional<DateTime> selectedDateTime;
        private final boolean asSoonAsPossible;
        private final Optional<Option> option;

        /**
         * Used by Done, where selectedOption may be null and becomes absent, while the date and
         * time are wrapped with Optional.of.
         */
        public DateTimeSelectedEvent(Option option, DateTime selectedDateTime) {
            this.option = Optional.<Option>fromNullable(option);
            this.selectedDateTime = Optional.of(selectedDateTime);
            this.asSoonAsPossible = false;
        }

        public Optional<Option> getOption() {
            return option;
        }

        public Optional<DateTime> getSelectedDateTime() {
            return selectedDateTime;
        }

        public boolean isAsSoonAsPossible() {
            return asSoonAsPossible;
        }

        @Override
        public String toString() {
            return "DateTimeSelectedEvent{" +
                    "selectedDateTime=" + selectedDateTime +
                    ", asSoonAsPossible=" + asSoonAsPossible +
                    ", option=" + option +
                    '}';
        }

        /**
         * Variant without an option, and the date and time may be null here.
         */
        public DateTimeSelectedEvent(DateTime selectedDateTime) {
            this.selectedDateTime = Optional.fromNullable(selectedDateTime);
            this.asSoonAsPossible = false;
            this.option = Optional.absent();
        }

        /**
         * Used by the as-soon-as-possible button, so there is no date, time or option.
         */
        public DateTimeSelectedEvent(boolean asSoonAsPossible) {
            this.selectedDateTime = Optional.<DateTime>absent();
            this.asSoonAsPossible = asSoonAsPossible;
            this.option = Optional.absent();
        }

    }

    /**
     * Sets only the "soon" flag, so onCreate skips the option configuration and the switcher shows
     * its first child.
     */
    public static DateTimePicker asSoonAsPossible() {
        DateTimePicker dialog = new DateTimePicker();
        Bundle args = new Bundle();
        args.putBoolean("soon", true);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * The old label slides out to the left and the new one comes in from the right. The
     * previous-day step mirrors this.
     */
    private void showNextDay() {
        dateSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), nl.ns.commonandroid.R.anim.slide_out_left));
        dateSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), nl.ns.commonandroid.R.anim.slide_in_right));
        dateTime = dateTime.plusDays(1);
        dateSwitcher.setText(formatDateLabel(dateTime));
        updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        updateDatePicker();
    }

    private void showPreviousDay() {
        dateSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), nl.ns.commonandroid.R.anim.slide_out_right));
        dateSwitcher.setInAnimation(AnimationUtils.loadAnimation(getActivity(), nl.ns.commonandroid.R.anim.slide_in_left));
        dateTime = dateTime.minusDays(1);
        dateSwitcher.setText(formatDateLabel(dateTime));
        updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        updateDatePicker();
    }

    // The "now" button is only disabled while the selection already equals the current minute of today
    private void updateNowButton(int hour, int minute) {
        DateTime now = DateTime.now(TimeZone.getDefault());
        if (now.getMinute() != minute || now.getHour() != hour || dateTime == null || !now.isSameDayAs(dateTime)) {
            getView().findViewById(R.id.nowButton).setEnabled(true);
        } else {
            getView().findViewById(R.id.nowButton).setEnabled(false);
        }
    }

    /**
     * Today, tomorrow and yesterday get fixed strings. Any other day is formatted with the
     * custom-translation pattern of weekday, day, month and year.
     */
    private String formatDateLabel(DateTime dateTime) {
        if (today.isSameDayAs(dateTime)) {
            return getString(nl.ns.commonandroid.R.string.date_time_today);
        } else if (tomorrow.isSameDayAs(dateTime)) {
            return getString(nl.ns.commonandroid.R.string.date_time_tomorrow);
        } else if (yesterday.isSameDayAs(dateTime)) {
            return getString(nl.ns.commonandroid.R.string.date_time_yesterday);
        } else {
            return DateUtil.formatUsingCustomTranslations(getActivity(), this.dateTime, "WWW DD MMM|.| YYYY");
        }
    }

    /**
     * Must run after dateSwitcher is assigned and before any call to formatDateLabel, which
     * dereferences these three fields.
     */
    private void initDates() {
        today = DateTime.today(TimeZone.getDefault());
        tomorrow = today.plusDays(1);
        yesterday = today.minusDays(1);

        dateSwitcher.setCurrentText(formatDateLabel(dateTime));
    }

    private boolean isLandscapeMode() {
        return ReisplannerApplication.isLandscape();
    }

    /**
     * A null options set becomes empty. The two Optionals must themselves be non-null, and an
     * absent value leaves its key out so onCreate falls back to its default.
     */
    public static DateTimePicker newInstance(EnumSet<Option> options, Optional<Option> selectedOption, Optional<DateTime> dateTime) {
        DateTimePicker dialog = new DateTimePicker();
        Bundle args = new Bundle();
        if (options == null) {
            options = EnumSet.noneOf(Option.class);
        }
        if (selectedOption.isPresent()) {
            args.putSerializable("selectedOption", selectedOption.get());
        }
        args.putSerializable("configuration", options);
        if (dateTime.isPresent()) {
            args.putSerializable("dateTime", dateTime.get());
        }
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In as-soon-as-possible mode the "configuration" key is never written, so it is only read
        // in the other mode.
        asSoonAsPossible = getArguments().getBoolean("soon", false);
        if (!asSoonAsPossible) {
            EnumSet<Option> setup = (EnumSet<Option>) getArguments().getSerializable("configuration");
            options = new ArrayList<>(setup);
        }

        if (getArguments().getSerializable("selectedOption") != null) {
            selectedOption = (Option) getArguments().getSerializable("selectedOption");
        }

        if (getArguments().getSerializable("dateTime") != null) {
            dateTime = (DateTime) getArguments().getSerializable("dateTime");
        } else {
            // Without a date in the arguments the dialog starts at the current moment.
            dateTime = DateTime.now(TimeZone.getDefault());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.date_time_picker, container, false);
        // Requesting the no-title feature here comes before the dialog's content is set, which
        // Window requires.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return contentView;
    }

    /**
     * Delivered only between onResume and onPause, while this fragment is registered. It updates
     * the day and label but not the inline DatePicker, which is hidden in portrait, where the
     * dialog is shown.
     */
    public void onEvent(DatePickerDialogFragment.OnDateSelectedEvent event) {
        dateTime = event.getDateTime();
        dateSwitcher.setText(formatDateLabel(dateTime));
        updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        int width, height;
        if (!isLandscapeMode()) {
            width = getResources().getDimensionPixelSize(R.dimen.date_time_picker_width);
            height = getResources().getDimensionPixelSize(R.dimen.date_time_picker_height);
        } else {
            width = getResources().getDimensionPixelSize(R.dimen.date_time_picker_width_landscape);
            height = getResources().getDimensionPixelSize(R.dimen.date_time_picker_height_landscape);
        }
        // With no options and not in as-soon-as-possible mode the header is hidden, so a shorter
        // height is used.
        if (options.isEmpty() && !asSoonAsPossible) {
            height = getResources().getDimensionPixelSize(R.dimen.date_time_picker_height_no_header);
        }
        getDialog().getWindow().setLayout(width, height);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts disabled. The call to updateNowButton at the end of this method sets its real
        // state.
        view.findViewById(R.id.nowButton).setEnabled(false);
        view.findViewById(R.id.horizontalDateSelector).setVisibility(!isLandscapeMode() ? View.VISIBLE : View.GONE);
        // A portrait date dialog still attached after rotating to landscape is removed, because
        // landscape uses the inline DatePicker instead.
        if (isLandscapeMode()) {
            Fragment datePickerDialog = getFragmentManager().findFragmentByTag("datePickerDialog");
            if (datePickerDialog != null) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.remove(datePickerDialog);
                transaction.commit();
            }
        }

        tabNavigator = (TabNavigator) view.findViewById(R.id.tabNavigator);
        tabNavigator.setOnTabChangeListener(new TabNavigator.OnTabChangeListener() {
            @Override
            public void onTabChanged(View selectedTab, int index, int position) {
                selectOptionFromTab(index);
            }
        });

        timePicker = (TimePicker) view.findViewById(R.id.timePicker);

        // Keeps the TimePicker out of the parent's state save and restore, so the hour and minute
        // set below from dateTime are not replaced by a restored hierarchy state.
        timePicker.setSaveFromParentEnabled(false);
        timePicker.setSaveEnabled(true);
        timePicker.setIs24HourView(Boolean.TRUE);
        timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                updateNowButton(hourOfDay, minute);
            }
        });
        timePicker.setCurrentHour(dateTime.getHour());
        timePicker.setCurrentMinute(dateTime.getMinute());

        datePicker = (DatePicker) view.findViewById(R.id.datePicker);
        // The listener stores a date-only value with month plus 1. The time part is lost there,
        // which is harmless because submitSelection reads the time from the picker.
        datePicker.init(dateTime.getYear(), dateTime.getMonth() - 1, dateTime.getDay(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateTime = DateTime.forDateOnly(year, monthOfYear + 1, dayOfMonth);
                dateSwitcher.setText(formatDateLabel(dateTime));
                updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }
        });
        datePicker.setVisibility(isLandscapeMode() ? View.VISIBLE : View.GONE);

        dateSwitcher = (TextSwitcher) view.findViewById(R.id.dateSwitcher);

        dateSwitcher.setOnClickListener(this::onDateSwitcherClick);

        // Called after dateSwitcher is assigned, since it sets the first label.
        initDates();

        view.findViewById(R.id.asSoonAsPossible).setOnClickListener(this::onAsSoonAsPossibleClick);

        view.findViewById(R.id.previousButton).setOnClickListener(this::onPreviousClick);

        view.findViewById(R.id.nextButton).setOnClickListener(this::onNextClick);

        view.findViewById(R.id.nowButton).setOnClickListener(this::onNowClick);

        view.findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);

        view.findViewById(R.id.done).setOnClickListener(this::onDoneClick);

        // The tabs and buttons are set up after all views are bound, then the now button is synced
        // with the seeded time.
        updateTabsAndButtons(tabNavigator);
        updateNowButton(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
    }

    private void onDateSwitcherClick(View view) {
        showDatePickerDialog();
    }

    private void onAsSoonAsPossibleClick(View view) {
        // Posts the as-soon-as-possible event with no date, then closes the dialog.
        EventBus.getDefault().post(new DateTimeSelectedEvent(true));
        dismissAllowingStateLoss();
    }

    private void onPreviousClick(View view) {
        showPreviousDay();
    }

    private void onNextClick(View view) {
        showNextDay();
    }

    private void onNowClick(View view) {
        resetToNow();
    }

    private void onCancelClick(View view) {
        // Closes without posting any event, so subscribers only learn of a choice through Done or
        // as soon as possible.
        dismissAllowingStateLoss();
    }

    private void onDoneClick(View view) {
        submitSelection();
    }
}
