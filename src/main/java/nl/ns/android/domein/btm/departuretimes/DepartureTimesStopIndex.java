/*
 * A cursor over a stop's departure times. DEFAULT (-1) means show all, then indexes 0 to n-1
 * select one time each, and after that it wraps back to DEFAULT. next leaves the current instance
 * as it is and returns a new one. getIcon maps each state to a drawable in a cycle of three.
 */
package nl.ns.android.domein.btm.departuretimes;

import java.io.Serializable;

import nl.ns.nessie.icons.R;

public class DepartureTimesStopIndex implements Serializable {

    public static final int DEFAULT = -1;
    private static final long serialVersionUID = 7354798951292649208L;

    private static final int[] icons = {
            R.drawable.ic_nes_32x32_swap_horizontal,
            R.drawable.ic_nes_32x32_arrow_right_xs,
            R.drawable.ic_nes_32x32_arrow_left_xs
    };

    private final int numberOfDepartureTimes;
    private int currentIndex = DEFAULT;

    private DepartureTimesStopIndex(final int numberOfDepartureTimes) {
        this.numberOfDepartureTimes = numberOfDepartureTimes;
    }

    public static DepartureTimesStopIndex createDefault(final int numberOfDepartureTimes) {
        return new DepartureTimesStopIndex(numberOfDepartureTimes);
    }

    private boolean isEndReached() {
        // With n departure times the last index is n-1.
        return currentIndex == numberOfDepartureTimes - 1;
    }

    /**
     * @return index of the current stop we want to display
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getIcon() {
        // DEFAULT (-1) maps to icons[0], index 0 to icons[1], index 1 to icons[2], and index 2
        // back to icons[0].
        return icons[(currentIndex + 1) % icons.length];
    }

    public int getNumberOfDepartureTimes() {
        return numberOfDepartureTimes;
    }

    public boolean isDefault() {
        return currentIndex == DEFAULT;
    }

    /**
     * Trace with 2 times: DEFAULT goes to 0, 0 to 1, and 1 back to DEFAULT. Every step returns a
     * fresh instance with the same count.
     */
    public DepartureTimesStopIndex next() {
        if (currentIndex == DEFAULT) {
            final DepartureTimesStopIndex index = DepartureTimesStopIndex.createDefault(numberOfDepartureTimes);
            index.currentIndex = 0;
            return index;
        } else if (isEndReached()) {
            return DepartureTimesStopIndex.createDefault(numberOfDepartureTimes);
        } else {
            final DepartureTimesStopIndex index = DepartureTimesStopIndex.createDefault(numberOfDepartureTimes);
            index.currentIndex = currentIndex + 1;
            return index;
        }
    }

    @Override
    public String toString() {
        return "DepartureTimesStopIndex{" +
               "numberOfDepartureTimes=" + numberOfDepartureTimes +
               ", currentIndex=" + currentIndex +
               '}';
    }
}
