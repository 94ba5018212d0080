/*
 * Eager singleton holding one fixed map from the seven OpgeslagenReisHerhaalDagen.Dag constants to
 * the matching Entry.Day values. The private constructor fills the map once, and every caller
 * shares it through getInstance.
 */
package nl.ns.android.activity.mytrips.savedtrips.wijzigen;

import java.util.HashMap;
import java.util.Map;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;

public class RepeatScheduleDayMapper {
    private static final RepeatScheduleDayMapper INSTANCE = new RepeatScheduleDayMapper();

    /**
     * Keyed by Dag. A lookup for a Dag without an entry returns null from the HashMap.
     */
    private Map<OpgeslagenReisHerhaalDagen.Dag, Entry.Day> herhaalDagenToDay = new HashMap<>();

    private RepeatScheduleDayMapper() {
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.maandag, Entry.Day.MONDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.dinsdag, Entry.Day.TUESDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.woensdag, Entry.Day.WEDNESDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.donderdag, Entry.Day.THURSDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.vrijdag, Entry.Day.FRIDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.zaterdag, Entry.Day.SATURDAY);
        herhaalDagenToDay.put(OpgeslagenReisHerhaalDagen.Dag.zondag, Entry.Day.SUNDAY);
    }

    public static RepeatScheduleDayMapper getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the field itself rather than a wrapper, so any put or remove through it changes the
     * mapping for every user of the singleton.
     */
    public Map<OpgeslagenReisHerhaalDagen.Dag, Entry.Day> getHerhaalDagenToDay() {
        return herhaalDagenToDay;
    }
}
