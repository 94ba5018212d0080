/*
 * Holds the ordered choice of which trip details to show in the overview, built either from a
 * given list or from the default order. It hands out the first visible entries, with the
 * crowdedness option always added last.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import nl.ns.commonandroid.util.functional.FArrayList;

public final class OverviewCustomizationOptions implements Serializable {
    /**
     * DRUKTE is left out of the default order because getOptions appends it itself.
     */
    public static final List<OverviewOptionPossibility> POSSIBILITIES_DEFAULT_ORDER = Arrays.asList(OverviewOptionPossibility.REISDUUR, OverviewOptionPossibility.OVERSTAPPEN, OverviewOptionPossibility.PRIJS, OverviewOptionPossibility.OVERCHECK, OverviewOptionPossibility.STIPTHEID, OverviewOptionPossibility.VERTREK_SPOOR);
    private static final long serialVersionUID = -798262343463525294L;
    private final FArrayList<OverviewOptionPossibility> options;

    private OverviewCustomizationOptions(int initialCapacity) {
        this.options = new FArrayList<>(initialCapacity);
    }

    @NonNull
    public static OverviewCustomizationOptions defaultForDevice() {
        return from(POSSIBILITIES_DEFAULT_ORDER);
    }

    @NonNull
    public static OverviewCustomizationOptions from(@NonNull List<OverviewOptionPossibility> overviewOptionPossibilities) {
        OverviewCustomizationOptions info = new OverviewCustomizationOptions(overviewOptionPossibilities.size());
        info.options.addAll(overviewOptionPossibilities);
        return info;
    }

    public OverviewOptionPossibility getOption(int optionNumber) {
        return this.options.get(optionNumber);
    }

    /**
     * Takes the first numberOfVisibleOptions - 1 stored options and adds DRUKTE, so the result has
     * numberOfVisibleOptions entries. With the default order and 4 visible, that is REISDUUR,
     * OVERSTAPPEN, PRIJS, DRUKTE.
     */
    public FArrayList<OverviewOptionPossibility> getOptions(int numberOfVisibleOptions) {
        FArrayList<OverviewOptionPossibility> optionsToDisplay = this.options.subList(0, numberOfVisibleOptions - 1);
        optionsToDisplay.add(OverviewOptionPossibility.DRUKTE);
        return optionsToDisplay;
    }

    @Override
    public String toString() {
        return "OverviewCustomizationOptions{options=" + this.options + '}';
    }
}
