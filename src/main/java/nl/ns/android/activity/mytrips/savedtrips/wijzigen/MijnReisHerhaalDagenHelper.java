/*
 * Converts in both directions between a MijnReis's herhaalDagen flags and a RepeatSchedule of
 * Entry.Day values. Both directions look days up in the map shared by the RepeatScheduleDayMapper
 * singleton, so changing that map changes both conversions.
 */
package nl.ns.android.activity.mytrips.savedtrips.wijzigen;

import java.util.HashSet;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;

public final class MijnReisHerhaalDagenHelper {
    // static helper class
    private MijnReisHerhaalDagenHelper() {
        // empty
    }

    /**
     * Collects the mapped Day of each entry whose herhaal flag is true. For example, flags set on
     * maandag and vrijdag give a schedule of MONDAY and FRIDAY. The HashSet merges duplicates, and
     * no flags set gives an empty schedule.
     */
    public static RepeatSchedule herhaalDagenToRepeatSchedule(MijnReis mijnReis) {
        OpgeslagenReisHerhaalDagen herhaalDagen = mijnReis.herhaalDagen;
        HashSet<Entry.Day> dagen = new HashSet<>();

        for (OpgeslagenReisHerhaalDagen.HerhaalDag day : herhaalDagen.herhaalDagen) {
            if (day.herhaal) {
                dagen.add(RepeatScheduleDayMapper.getInstance().getHerhaalDagenToDay().get(day.dag));
            }
        }

        return new RepeatSchedule(dagen);
    }

    /**
     * Rewrites each herhaal flag in place. A flag is cleared first and set again only if its
     * mapped Day is in the schedule, so every day missing from the schedule ends up false.
     */
    public static void setRepeatScheduleAsHerhaalDagen(RepeatSchedule repeatSchedule, MijnReis mijnReis) {
        for (OpgeslagenReisHerhaalDagen.HerhaalDag dag : mijnReis.herhaalDagen.herhaalDagen) {
            dag.herhaal = false;
            Entry.Day dayConverted = RepeatScheduleDayMapper.getInstance().getHerhaalDagenToDay().get(dag.dag);
            if (repeatSchedule.getRepeatDays().contains(dayConverted)) {
                dag.herhaal = true;
            }
        }
    }
}
