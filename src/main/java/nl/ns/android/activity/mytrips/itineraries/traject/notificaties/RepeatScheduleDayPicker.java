/*
 * Horizontal row of seven day check boxes for choosing the days a trip repeats. The constructor
 * tags each box with its Entry.Day and records it in a day-to-box map. getRepeatSchedule and
 * setRepeatSchedule convert between that map's checked state and a RepeatSchedule. The map is the
 * only state the two methods share.
 */
package nl.ns.android.activity.mytrips.itineraries.traject.notificaties;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.appcompat.widget.LinearLayoutCompat;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import nl.ns.android.activity.mytrips.customviews.DayCheckCheckBox;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.spaghetti.databinding.RepeatScheduleDayPickerBinding;

public final class RepeatScheduleDayPicker extends LinearLayoutCompat {

    private final RepeatScheduleDayPickerBinding binding;
    /**
     * Holds one box per day, keyed by the same Entry.Day stored in that box's tag.
     */
    private final Map<Entry.Day, DayCheckCheckBox> dayCheckBoxMapping = new HashMap<>();

    public RepeatScheduleDayPicker(Context context) {
        this(context, null);
    }

    public RepeatScheduleDayPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Passing this as parent attaches the inflated boxes directly to this layout.
        binding = RepeatScheduleDayPickerBinding.inflate(LayoutInflater.from(context), this);

        // The tags let getRepeatSchedule read back which day a box stands for.
        binding.monday.setTag(Entry.Day.MONDAY);
        binding.tuesday.setTag(Entry.Day.TUESDAY);
        binding.wednesday.setTag(Entry.Day.WEDNESDAY);
        binding.thursday.setTag(Entry.Day.THURSDAY);
        binding.friday.setTag(Entry.Day.FRIDAY);
        binding.saturday.setTag(Entry.Day.SATURDAY);
        binding.sunday.setTag(Entry.Day.SUNDAY);

        dayCheckBoxMapping.put(Entry.Day.MONDAY, binding.monday);
        dayCheckBoxMapping.put(Entry.Day.TUESDAY, binding.tuesday);
        dayCheckBoxMapping.put(Entry.Day.WEDNESDAY, binding.wednesday);
        dayCheckBoxMapping.put(Entry.Day.THURSDAY, binding.thursday);
        dayCheckBoxMapping.put(Entry.Day.FRIDAY, binding.friday);
        dayCheckBoxMapping.put(Entry.Day.SATURDAY, binding.saturday);
        dayCheckBoxMapping.put(Entry.Day.SUNDAY, binding.sunday);
    }

    /**
     * Retrieve selected repeat schedule
     *
     * @return selected repeat schedule
     */
    public RepeatSchedule getRepeatSchedule() {
        // Starts empty, so with no box checked the result is a schedule with no days.
        final EnumSet<Entry.Day> repeatDays = EnumSet.noneOf(Entry.Day.class);

        for (DayCheckCheckBox dayCheckBox : dayCheckBoxMapping.values()) {
            // Looking up the box by its own tag returns that same box, so this tests whether this
            // day is checked.
            if (dayCheckBoxMapping.get(dayCheckBox.getTag()).isChecked()) {
                // Iteration order of the HashMap does not matter because the EnumSet keeps days in
                // enum order.
                repeatDays.add((Entry.Day) dayCheckBox.getTag());
            }
        }

        return new RepeatSchedule(repeatDays);
    }

    /**
     * Set view state based on repeat schedule
     *
     * @param repeatSchedule repeat schedule
     */
    public void setRepeatSchedule(RepeatSchedule repeatSchedule) {
        // A null schedule leaves all boxes as they are.
        if (repeatSchedule != null) {
            for (Entry.Day day : repeatSchedule.getRepeatDays()) {
                // Only checks boxes: days missing from the schedule keep whatever state they
                // already had.
                dayCheckBoxMapping.get(day).setChecked(true);
            }
        }
    }
}
