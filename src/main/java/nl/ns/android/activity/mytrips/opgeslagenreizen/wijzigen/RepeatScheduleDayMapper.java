/*
 * Holds a fixed one-to-one mapping from the seven OpgeslagenReisHerhaalDagen.Dag values listed in
 * the constructor to the matching Entry.Day, exposed through a single instance created eagerly.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen.wijzigen;

import java.util.HashMap;
import java.util.Map;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.domein.trajecten.OpgeslagenReisHerhaalDagen;

public class RepeatScheduleDayMapper {

    private Map<OpgeslagenReisHerhaalDagen.Dag, Entry.Day> herhaalDagenToDay;
    /**
     * Created when the class loads, so the map is already filled before any caller can reach
     * getInstance.
     */
    private static final RepeatScheduleDayMapper INSTANCE = new RepeatScheduleDayMapper();

    private RepeatScheduleDayMapper() {
        herhaalDagenToDay = new HashMap<>();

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
     * Returns the shared map instance itself, so every caller works with the same entries.
     */
    public Map<OpgeslagenReisHerhaalDagen.Dag, Entry.Day> getHerhaalDagenToDay() {
        return herhaalDagenToDay;
    }
}
