/*
 * Wraps the palette of available option views and toggles whether each can be dragged. Each toggle
 * both sets the view's flag and redraws it, so handle and icon colours match the new state.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import java.util.List;

import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility;

public final class CustomizationPalette {

    private final FArrayList<ReismogelijkheidRowOptionView> options;

    public CustomizationPalette(List<ReismogelijkheidRowOptionView> options) {
        this.options = new FArrayList<>(options);
    }

    public void enableDragForAllOptions() {
        options.apply(new FArrayList.ApplyFunction<ReismogelijkheidRowOptionView>() {
            @Override
            public ReismogelijkheidRowOptionView apply(ReismogelijkheidRowOptionView input) {
                setDragEnabledOnView(true, input);
                return input;
            }
        });
    }

    /**
     * Views are matched by reference equality on their possibility. Only the view that find
     * returns is changed, and nothing happens when find reports no match.
     */
    public void setDragEnabled(final OverviewOptionPossibility possibility, final boolean enabled) {
        options.find(input -> input.getOverviewOptionPossibility() == possibility)
                .ifPresent(view -> setDragEnabledOnView(enabled, view));

    }

    /**
     * updateView is required because setDragEnabled only stores the flag and does not redraw.
     */
    public static void setDragEnabledOnView(boolean enabled, ReismogelijkheidRowOptionView input) {
        input.setDragEnabled(enabled);
        input.updateView();
    }
}
