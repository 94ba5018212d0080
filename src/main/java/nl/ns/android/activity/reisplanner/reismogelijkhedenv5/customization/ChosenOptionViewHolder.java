/*
 * Holds the ordered row of option views that make up the chosen part of the trip-overview
 * customization, and converts it back into a TripOverviewCustomizationOptions. One factory binds
 * existing tagged views to options by position, and the other builds fresh draggable views, sized
 * by how many options fit the screen width. The view order is the option order:
 * toOverviewCustomizationOptions reads the views front to back and fills the rest from the default
 * order.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility;
import nl.ns.feature.planner.trips.list.options.TripOverviewCustomizationOptions;

public final class ChosenOptionViewHolder implements Iterable<ReismogelijkheidRowOptionView>{

    /**
     * Views in display order; index n corresponds to option n of the customization options.
     */
    private FArrayList<ReismogelijkheidRowOptionView> optionViews;

    /**
     * Builds one fixed-width (60 dp), full-height view that accepts drops and can be dragged, then
     * shows option number index. The padding is 6 dp at the top and 4 dp at the bottom.
     */
    private static ReismogelijkheidRowOptionView createOptionView(Context context, TripOverviewCustomizationOptions options, int index) {
        ViewGroup.MarginLayoutParams newLayoutParams = new LinearLayout.LayoutParams(ScreenDensityUtil.convertToPixels(60, context), ViewGroup.LayoutParams.MATCH_PARENT);
        newLayoutParams.setMargins(0,0,0,0);
        final ReismogelijkheidRowOptionView optionView = new ReismogelijkheidRowOptionView(context, true);
        optionView.setLayoutParams(newLayoutParams);
        optionView.setPadding(0, ScreenDensityUtil.convertToPixels(6,context), 0, ScreenDensityUtil.convertToPixels(4, context));
        optionView.setDragEnabled(true);
        optionView.setOverviewOptionPossibility(options.getOption(index));
        optionView.updateView();
        return optionView;
    }

    public static ChosenOptionViewHolder from(SuperAndroidQuery saq, String tag, TripOverviewCustomizationOptions customizationOptions) {
        ChosenOptionViewHolder chosenOptionViewHolder = new ChosenOptionViewHolder();
        // Raw list, so the cast to ReismogelijkheidRowOptionView is unchecked; every view carrying
        // the tag must be of that type.
        List rawViews = saq.findAllViewsWithTag(tag);
        chosenOptionViewHolder.optionViews = new FArrayList<>(rawViews);
        // The counter advances once per function call, so the first view handled gets option 0,
        // the second option 1, and so on.
        final AtomicInteger index = new AtomicInteger(0);
        chosenOptionViewHolder.optionViews.apply(
                new FArrayList.ApplyFunction<ReismogelijkheidRowOptionView>() {
                    @Override
                    public ReismogelijkheidRowOptionView apply(ReismogelijkheidRowOptionView input) {
                        return input.setOverviewOptionPossibility(customizationOptions.getOption(index.getAndIncrement()));
                    }
                }
        );
        return chosenOptionViewHolder;
    }

    public static ChosenOptionViewHolder from(Context context, TripOverviewCustomizationOptions customizationOptions) {
        ChosenOptionViewHolder chosenOptionViewHolder = new ChosenOptionViewHolder();
        chosenOptionViewHolder.optionViews = new FArrayList<>();
        
        // The bound is re-evaluated on each pass. One view is created per configured option. For a
        // 500 dp wide screen the limit is 5 - 1 = 4 options.
        for (int i = 0;
             i < customizationOptions.getOptions(getMaximumNumberOfConfiguredReismogelijkheidRowOptionsForDeviceConfiguration(context)).size();
             i++) {
            chosenOptionViewHolder.optionViews.add(createOptionView(context, customizationOptions, i));
        }

        return chosenOptionViewHolder;
    }

    /**
     * One less than the displayed count; for example, 6 displayed on a wide screen gives 5
     * configurable options.
     */
    public static int getMaximumNumberOfConfiguredReismogelijkheidRowOptionsForDeviceConfiguration(Context context) {
        return getMaximumNumberOfDisplayedReismogelijkheidRowOptionsForDeviceConfiguration(context) - 1;
    }

    /**
     * Width in dp picks the count: 430 or less gives 3, 431 to 549 gives 5, and 550 or more gives
     * 6. For example, exactly 430 gives 3 and exactly 550 gives 6.
     */
    public static int getMaximumNumberOfDisplayedReismogelijkheidRowOptionsForDeviceConfiguration(Context context) {

        int width = ScreenDensityUtil.getWidthOfDeviceInDp(context);
        if (width > 430 && width < 550) {
            return 5;
        } else if (width >= 550) {
            return 6;
        }
        return 3;
    }

    @Override
    public Iterator<ReismogelijkheidRowOptionView> iterator() {
        return optionViews.iterator();
    }

    /**
     * Returns nothing; each view's setter returns the view itself, which keeps the function's
     * contract of returning an element.
     */
    public void setDragCompleteListenerOnAllOptionViews(final ReismogelijkheidRowOptionView.DropCompleteListener dropCompleteListener) {
        optionViews.apply(new FArrayList.ApplyFunction<ReismogelijkheidRowOptionView>() {
            @Override
            public ReismogelijkheidRowOptionView apply(ReismogelijkheidRowOptionView optionView) {
                return optionView.setDropCompleteListener(dropCompleteListener);
            }
        });
    }

    /**
     * Chosen possibilities come first in view order, then every default not yet chosen in default
     * order, trimmed to the default list's size. For example, defaults [A,B,C,D,E] with views
     * [C,A] gives [C,A,B,D,E]. If views repeat a value, such as [A,A], the result is [A,A,B,C,D],
     * so the last default falls off.
     */
    public TripOverviewCustomizationOptions toOverviewCustomizationOptions() {
        final List<OverviewOptionPossibility> possibilities = new ArrayList<>();
        optionViews.apply(new FArrayList.ApplyFunction<ReismogelijkheidRowOptionView>() {
            @Override
            public ReismogelijkheidRowOptionView apply(ReismogelijkheidRowOptionView optionView) {
                possibilities.add(optionView.getOverviewOptionPossibility());
                return optionView;
            }
        });
        List<OverviewOptionPossibility> pm = new ArrayList<>(TripOverviewCustomizationOptions.POSSIBILITIES_DEFAULT_ORDER);
        // removeAll uses equals, so each chosen value is dropped from the fill list, however many
        // times it was chosen.
        pm.removeAll(possibilities);
        possibilities.addAll(pm);
        return new TripOverviewCustomizationOptions(possibilities.subList(0, TripOverviewCustomizationOptions.POSSIBILITIES_DEFAULT_ORDER.size()));
    }

}
