/*
 * Builds a station header view: a centred drag handle above a horizontal DistributeLayout holding
 * one fixed-width detail view for each category that has open items. setFormules clears the row
 * and hides the header. It then adds a shops view and a services view when the Formules report
 * opening times for them, making the header visible each time. It also subscribes for rental-bike
 * counts, and each delivered count adds another view. Tapping a detail view posts a
 * StationHomeFilterSelectedEvent with its FormuleFilterType on the default EventBus and passes the
 * same event to the optional listener. Colours are read once from styled attributes in the
 * constructor.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.stations.domein.Formules;
import nl.ns.android.activity.vertrektijden.v5.station.FormuleFilterType;
import nl.ns.android.util.layout.DistributeLayout;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public class StationHomeStationInfoHeader extends RelativeLayout {

    /**
     * Colours are resolved once in the constructor and passed to every detail view; circle,
     * outline and number default to ns_new_blue, and text defaults to ns_wit.
     */
    private final int circleColor;

    private final int circleOutlineColor;

    private final int numberColor;

    private final int textColor;
    private final ImageView dragHandle;
    private final DistributeLayout infoHolder;
    private final int detailViewWidth;

    /**
     * Read from styled attributes and applied to the handle at the end of the constructor; it
     * stays false when no attributes are given or in edit mode.
     */
    private boolean hideDragHandle;
    private OnStationHomeFilterSelectedListener onStationHomeFilterSelectedListener;

    public StationHomeStationInfoHeader(Context context) {
        this(context, null);
    }

    /**
     * Receives each rental-bike count from the Formules source; the Integer is unboxed when passed
     * to createOvFietsView, so a null value would throw a NullPointerException.
     */
    private void onRentalBikesAvailable(Integer integer) {
        createOvFietsView(integer);
    }

    /**
     * Tags the rental-bike view with SERVICES, so tapping it selects the same filter as the
     * services view, and shows the header even when no shops or services view was added.
     */
    private void createOvFietsView(int bikesAvailable) {
        createStationHomeDetailView(bikesAvailable, R.string.station_home_ovfiets, R.drawable.icon_station_o_vfiets, FormuleFilterType.SERVICES, true);
        setVisibility(VISIBLE);
    }


    /**
     * Creates one detail view at detailViewWidth (100dp in pixels) with an 8dp top margin, fills
     * in the number, label and icon, and appends it to infoHolder, so views appear in call order.
     */
    private void createStationHomeDetailView(int numberToDisplay, int descriptionResource, int iconResource, FormuleFilterType formuleFilterType, boolean spaceAlignLeft) {
        final StationHeaderDetailView lightDetailView = new StationHeaderDetailView(getContext());
        lightDetailView.setColors(numberColor, textColor, circleColor, circleOutlineColor);
        RelativeLayout.LayoutParams lightDetailParams = new RelativeLayout.LayoutParams(
                detailViewWidth,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lightDetailParams.setMargins(0, ScreenDensityUtil.convertToPixels(8f, getContext()), 0, 0);
        lightDetailView.setLayoutParams(lightDetailParams);
        lightDetailView.update(numberToDisplay, descriptionResource, iconResource);
        lightDetailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted on the bus and also handed to the direct listener, so both
                // receive the same instance.
                final StationHomeFilterSelectedEvent event = new StationHomeFilterSelectedEvent(formuleFilterType);
                EventBus.getDefault().post(event);
                if (onStationHomeFilterSelectedListener != null) {
                    onStationHomeFilterSelectedListener.onStationHomeFilterSelected(event);
                }
            }
        });
        infoHolder.addView(lightDetailView);
    }


    private void renderFormules(Formules formules, boolean slideDetailViews) {
        // Removing the old views first keeps repeated calls from stacking rows, and hiding first
        // keeps the header GONE unless at least one view is added. For example, 3 open shops and
        // no facilities give one view showing 3.
        infoHolder.removeAllViews();
        setVisibility(GONE);
        if (formules.heeftOpeningsTijdenVoorWinkels()) {
            final int retailSize = formules.getOpenStationRetail().size();
            createStationHomeDetailView(retailSize, R.string.station_home_shops, R.drawable.icon_station_shop, FormuleFilterType.SHOPS, false);
            setVisibility(VISIBLE);

        }

        if (formules.heeftOpeningsTijdenVoorFacilities()) {
            final int facilitySize = formules.getOpenStationFacilities().size();
            createStationHomeDetailView(facilitySize, R.string.station_home_services, R.drawable.icon_station_services, FormuleFilterType.SERVICES, false);
            setVisibility(VISIBLE);
        }

        // Each call subscribes again, and every count delivered for this Formules appends a
        // rental-bike view after the shop and service views.
        formules.getAvailableRentalBikes().subscribe(this::onRentalBikesAvailable);
    }

    public void setFormules(Formules formules) {
        renderFormules(formules, false);
    }

    public void setOnStationHomeFilterSelectedListener(OnStationHomeFilterSelectedListener onStationHomeFilterSelectedListener) {
        this.onStationHomeFilterSelectedListener = onStationHomeFilterSelectedListener;
    }

    public StationHomeStationInfoHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dragHandle = new ImageView(context);
        // A fixed id lets infoHolder be placed BELOW the handle through a RelativeLayout rule.
        dragHandle.setId(100);
        // In the layout editor the drawable and the styled attributes are skipped, and the
        // defaults are used.
        if (!isInEditMode())
            dragHandle.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.drag_handle));
        int defaultColor = ContextCompat.getColor(context, R.color.ns_new_blue);
        int cColor = defaultColor,
                cOutColor = defaultColor,
                numColor = defaultColor;
        int txtColor = ContextCompat.getColor(context, R.color.ns_wit);
        if (!isInEditMode() && attrs != null) {
            // Attributes are read by index from the StationHomeStationInfoHeader styleable, and
            // the array is recycled once read.
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StationHomeStationInfoHeader);
            cColor = typedArray.getColor(0, defaultColor);
            cOutColor = typedArray.getColor(1, defaultColor);
            numColor = typedArray.getColor(3, defaultColor);
            txtColor = typedArray.getColor(4, txtColor);
            hideDragHandle = typedArray.getBoolean(2, false);
            typedArray.recycle();
        }
        // The locals gather either the defaults or the attribute values, so each final colour
        // field is assigned exactly once.
        circleColor = cColor;
        circleOutlineColor = cOutColor;
        numberColor = numColor;
        textColor = txtColor;
        final RelativeLayout.LayoutParams dragHandleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        dragHandleParams.addRule(CENTER_HORIZONTAL);
        dragHandleParams.setMargins(0, ScreenDensityUtil.convertToPixels(5f, context), 0, 0);
        dragHandle.setLayoutParams(dragHandleParams);
        addView(dragHandle);

        infoHolder = new DistributeLayout(context);
        infoHolder.setOrientation(LinearLayout.HORIZONTAL);
        final LayoutParams holderParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        holderParams.setMargins(0, ScreenDensityUtil.convertToPixels(4f, context), 0, 0);
        holderParams.addRule(BELOW, dragHandle.getId());
        infoHolder.setLayoutParams(holderParams);
        addView(infoHolder);
        detailViewWidth = ScreenDensityUtil.convertToPixels(100f, getContext());
        dragHandle.setVisibility(hideDragHandle ? GONE : VISIBLE);
    }

    /**
     * Optional direct receiver of filter taps, called in addition to the EventBus post.
     */
    public interface OnStationHomeFilterSelectedListener {
        void onStationHomeFilterSelected(StationHomeFilterSelectedEvent event);
    }

    public static class StationHomeFilterSelectedEvent {

        private final FormuleFilterType selectedFilter;

        public StationHomeFilterSelectedEvent(FormuleFilterType selectedFilter) {
            this.selectedFilter = selectedFilter;
        }

        /**
         * Returns an absent Optional when the event was built with a null filter.
         */
        public Optional<FormuleFilterType> getSelectedFilter() {
            return Optional.fromNullable(selectedFilter);
        }
    }

}
