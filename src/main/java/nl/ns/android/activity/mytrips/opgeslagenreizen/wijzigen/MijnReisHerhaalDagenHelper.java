/*
 * Converts the repeat-day flags of a MijnReis to and from a RepeatSchedule, using the shared day
 * mapping from RepeatScheduleDayMapper in both directions.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen.wijzigen;

import java.util.HashSet;
import java.util.Set;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;

public final class MijnReisHerhaalDagenHelper {

    private MijnReisHerhaalDagenHelper() {
    }

    public static RepeatSchedule herhaalDagenToRepeatSchedule(final MijnReis mijnReis) {
        OpgeslagenReisHerhaalDagen repeatDays = mijnReis.herhaalDagen;
        Set<Entry.Day> days = new HashSet<>();

        // Only days flagged herhaal are added, so a trip with no flagged days yields an empty
        // schedule.
        for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : repeatDays.herhaalDagen) {
            if (herhaalDag.herhaal) {
                days.add(RepeatScheduleDayMapper.getInstance().getHerhaalDagenToDay().get(herhaalDag.dag));
            }
        }
        return new RepeatSchedule(days);
    }

    public static void setRepeatScheduleAsHerhaalDagen(final RepeatSchedule repeatSchedule, final MijnReis opgeslagenReis) {
        for (OpgeslagenReisHerhaalDagen.HerhaalDag herhaalDag : opgeslagenReis.herhaalDagen.herhaalDagen) {
            // Each flag is cleared first and set again only if its mapped day is in the schedule.
            // For example, a schedule of {MONDAY, FRIDAY} leaves only maandag and vrijdag flagged.
            herhaalDag.herhaal = false;
            Entry.Day day = RepeatScheduleDayMapper.getInstance().getHerhaalDagenToDay().get(herhaalDag.dag);
            if (repeatSchedule.getRepeatDays().contains(day)) {
                herhaalDag.herhaal = true;
            }
        }
    }
}
