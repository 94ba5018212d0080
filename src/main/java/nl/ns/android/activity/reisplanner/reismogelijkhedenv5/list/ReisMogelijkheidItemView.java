/*
 * A list row for one trip. init inflates the row layout and caches the time view, the carrier view
 * and the holder for the chosen options, and setReisMogelijkheid fills them from a Trip. The
 * options the user picked are rebuilt into the holder on every bind, capped at a maximum that
 * depends on the device configuration. The selection flag must be set through setSelectedTrip
 * before setReisMogelijkheid, which applies it to four indicator views. Warning, check-out/in and
 * accessibility texts are each shown or hidden from the trip data.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.ChosenOptionViewHolder;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewOptionPossibility;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.ReismogelijkheidViewFactory;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list.vervoerders.ReisMogelijkheidVervoerders;
import nl.ns.android.service.backendapis.reisinfo.domain.Note;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripHelperKt;
import nl.ns.android.service.backendapis.reisinfo.domain.TripType;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class ReisMogelijkheidItemView extends ConstraintLayout {

    /**
     * This query helper wraps the inflated layout, and setReisMogelijkheid uses it to look up and
     * toggle views by id.
     */
    private SuperAndroidQuery saq;

    private ReisMogelijkheidTimeView timeView;
    private ReisMogelijkheidVervoerders vervoeders;
    private ViewGroup viewOptionsHolder;
    private boolean selectedTrip;
    /**
     * Only the Context and formatter constructor sets this. With the AttributeSet constructor it
     * stays null and is passed to the view factory as null.
     */
    private ReisDuurDurationFormatter durationFormatter;

    public ReisMogelijkheidItemView(Context context, ReisDuurDurationFormatter durationFormatter) {
        super(context);
        this.durationFormatter = durationFormatter;
        init(context);
    }

    public ReisMogelijkheidItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The factory builds one view for the option, which is appended to the holder with
     * wrap-content size and a medium right margin that spaces the options apart.
     */
    private OverviewOptionPossibility addOptionView(Trip trip, boolean isExcursionFare, OverviewOptionPossibility option) {
        View view = ReismogelijkheidViewFactory.createViewBasedOnDisplayOption(getContext(), option, trip, isExcursionFare, durationFormatter);

        viewOptionsHolder.addView(view);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.generic_spacing_medium), 0);
        view.setLayoutParams(layoutParams);
        return option;
    }

    private void init(Context context) {
        View view = inflate(context, R.layout.view_reis_mogelijkheid_item, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
        saq = new SuperAndroidQuery(view);

        setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        timeView = view.findViewById(R.id.departureAndArrival);
        viewOptionsHolder = view.findViewById(R.id.viewOptionsHolder);
        vervoeders = view.findViewById(R.id.vervoerders);
    }

    private void renderReismogelijkheidViewsChosenByUser(Trip trip, boolean isExcursionFare, OverviewCustomizationOptions customizationOptions) {
        // Clearing first is needed because recycled rows are bound again; without it, option views
        // from the previous trip would pile up.
        viewOptionsHolder.removeAllViews();

        // This maximum depends on the device configuration and limits which options getOptions
        // hands to apply.
        int maximumNumberOfDisplayedReismogelijkheidRowOptions = ChosenOptionViewHolder.getMaximumNumberOfDisplayedReismogelijkheidRowOptionsForDeviceConfiguration(getContext());

        customizationOptions.getOptions(maximumNumberOfDisplayedReismogelijkheidRowOptions)
                .apply(option -> addOption(trip, isExcursionFare, option));
    }

    /**
     * Returns its input unchanged after adding the view.
     */
    public OverviewOptionPossibility addOption(Trip trip, boolean isExcursionFare, OverviewOptionPossibility option) {
        addOptionView(trip, isExcursionFare, option);
        return option;
    }

    public void setReisMogelijkheid(Trip trip, boolean isExcursionFare, OverviewCustomizationOptions customizationOptions) {
        timeView.setReisMogelijkheid(trip);
        renderReismogelijkheidViewsChosenByUser(trip, isExcursionFare, customizationOptions);
        vervoeders.update(trip);
        // All four selection indicators follow selectedTrip, so the flag must be set before this
        // call.
        saq.id(R.id.selectedIndicator).visibleOrInvisble(selectedTrip);
        saq.id(R.id.selectedIndicatorRight).visibleOrInvisble(selectedTrip);
        saq.id(R.id.selectedIndicatorBottom).visibleOrInvisble(selectedTrip);
        saq.id(R.id.selectedIndicatorTop).visibleOrInvisble(selectedTrip);

        TextView shortenedWarningText = (TextViewExtended) saq.id(R.id.shortenedWarning).getView(TextViewExtended.class);
        String shortenedWarningContentText = trip.getShortenedWarningText();
        // The shortened-trip warning stays hidden for cancelled trips even when warning text
        // exists.
        if (shortenedWarningContentText != null && !trip.isCancelled()) {
            shortenedWarningText.setText(shortenedWarningContentText);
            shortenedWarningText.setVisibility(VISIBLE);
        } else {
            shortenedWarningText.setVisibility(GONE);
        }

        TextView checkOutInText = (TextViewExtended) saq.id(R.id.checkOutInWarning).getView(TextViewExtended.class);
        String checkInText = trip.getCheckOutInText();
        // Every branch sets the visibility, so a recycled row never keeps a warning from its
        // previous trip.
        if (checkInText != null) {
            checkOutInText.setText(checkInText);
            checkOutInText.setVisibility(VISIBLE);
        } else {
            checkOutInText.setVisibility(GONE);
        }

        // Toegankelijkheid
        TextView disabledAccess = (TextViewExtended) saq.id(R.id.toegankelijkheid).getView(TextViewExtended.class);
        // The accessibility text comes from the first note with key "ES" and is shown only when
        // the trip type is NS_ACCESSIBLE; both conditions must hold.
        Note toegankelijkheid = TripHelperKt.getFirstNoteWithKey(trip, "ES");
        if (toegankelijkheid != null && trip.getType() == TripType.NS_ACCESSIBLE) {
            disabledAccess.setVisibility(View.VISIBLE);
            disabledAccess.setText(toegankelijkheid.getValue());
        } else {
            disabledAccess.setVisibility(View.GONE);
        }
    }

    public void setSelectedTrip(boolean selectedTrip) {
        this.selectedTrip = selectedTrip;
    }
}
