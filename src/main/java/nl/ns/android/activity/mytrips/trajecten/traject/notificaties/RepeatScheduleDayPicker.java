/*
 * Shows seven day checkboxes inflated from repeat_schedule_day_picker and converts their checked
 * state to and from a RepeatSchedule. Both constructors run init, which finds each box, tags it
 * with its Entry.Day and registers it in dayCheckBoxMapping. getRepeatSchedule and
 * setRepeatSchedule go through that map, while the drawable setters set the seven fields directly.
 * All fields are assigned in init, so every public method can be called as soon as the view is
 * constructed.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.customviews.DayCheckCheckBox;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.util.layout.DistributeLayout;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class RepeatScheduleDayPicker extends DistributeLayout {
    private DayCheckCheckBox monday;
    private DayCheckCheckBox tuesday;
    private DayCheckCheckBox wednesday;
    private DayCheckCheckBox thursday;
    private DayCheckCheckBox friday;
    private DayCheckCheckBox saturday;
    private DayCheckCheckBox sunday;

    /**
     * Once init has run, this holds exactly one checkbox per day. Each box's tag is the same
     * Entry.Day used as its key, and getRepeatSchedule relies on that.
     */
    private final Map<Entry.Day, DayCheckCheckBox> dayCheckBoxMapping = new HashMap<>();

    public RepeatScheduleDayPicker(Context context) {
        super(context);
        init(context);
    }

    public RepeatScheduleDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        View root = inflate(context, R.layout.repeat_schedule_day_picker, this);
        SuperAndroidQuery aq = new SuperAndroidQuery(root);

        monday = aq.id(R.id.monday).getView(DayCheckCheckBox.class);
        // The tag is read back and cast to Entry.Day in getRepeatSchedule, so it must stay an
        // Entry.Day.
        monday.setTag(Entry.Day.MONDAY);
        tuesday = aq.id(R.id.tuesday).getView(DayCheckCheckBox.class);
        tuesday.setTag(Entry.Day.TUESDAY);
        wednesday = aq.id(R.id.wednesday).getView(DayCheckCheckBox.class);
        wednesday.setTag(Entry.Day.WEDNESDAY);
        thursday = aq.id(R.id.thursday).getView(DayCheckCheckBox.class);
        thursday.setTag(Entry.Day.THURSDAY);
        friday = aq.id(R.id.friday).getView(DayCheckCheckBox.class);
        friday.setTag(Entry.Day.FRIDAY);
        saturday = aq.id(R.id.saturday).getView(DayCheckCheckBox.class);
        saturday.setTag(Entry.Day.SATURDAY);
        sunday = aq.id(R.id.sunday).getView(DayCheckCheckBox.class);
        sunday.setTag(Entry.Day.SUNDAY);

        dayCheckBoxMapping.put(Entry.Day.MONDAY, monday);
        dayCheckBoxMapping.put(Entry.Day.TUESDAY, tuesday);
        dayCheckBoxMapping.put(Entry.Day.WEDNESDAY, wednesday);
        dayCheckBoxMapping.put(Entry.Day.THURSDAY, thursday);
        dayCheckBoxMapping.put(Entry.Day.FRIDAY, friday);
        dayCheckBoxMapping.put(Entry.Day.SATURDAY, saturday);
        dayCheckBoxMapping.put(Entry.Day.SUNDAY, sunday);
    }

    public RepeatSchedule getRepeatSchedule() {
        // The EnumSet keeps days in Entry.Day declaration order, so the result has that order
        // whatever order the HashMap returns its values in.
        EnumSet<Entry.Day> checkedDays = EnumSet.noneOf(Entry.Day.class);
        for (DayCheckCheckBox checkBox: dayCheckBoxMapping.values()) {
            // Looks the box up again through its tag. Each tag maps back to the same box, so this
            // is the box being iterated.
            if (dayCheckBoxMapping.get(checkBox.getTag()).isChecked()) {
                checkedDays.add((Entry.Day) checkBox.getTag());
            }
        }
        return new RepeatSchedule(checkedDays);
    }

    public void setCheckedDrawable(int checkedDrawable) {
        monday.setCheckedDrawable(checkedDrawable);
        tuesday.setCheckedDrawable(checkedDrawable);
        wednesday.setCheckedDrawable(checkedDrawable);
        thursday.setCheckedDrawable(checkedDrawable);
        friday.setCheckedDrawable(checkedDrawable);
        saturday.setCheckedDrawable(checkedDrawable);
        sunday.setCheckedDrawable(checkedDrawable);
    }

    /**
     * Only checks the days contained in the schedule. Boxes for other days keep whatever state
     * they already had, and a null schedule changes nothing.
     */
    public void setRepeatSchedule(RepeatSchedule repeatSchedule) {
        if (repeatSchedule != null) {
            for (Entry.Day day : repeatSchedule.getRepeatDays()) {
                dayCheckBoxMapping.get(day).setChecked(true);
            }
        }
    }

    public void setUncheckedDrawable(int uncheckedDrawable) {
        monday.setUncheckedDrawable(uncheckedDrawable);
        tuesday.setUncheckedDrawable(uncheckedDrawable);
        wednesday.setUncheckedDrawable(uncheckedDrawable);
        thursday.setUncheckedDrawable(uncheckedDrawable);
        friday.setUncheckedDrawable(uncheckedDrawable);
        saturday.setUncheckedDrawable(uncheckedDrawable);
        sunday.setUncheckedDrawable(uncheckedDrawable);
    }
}
