/*
 * A selectable filter tied to a PlaceFilterType, built on the station_header_detail layout. A
 * click flips its selected state, which swaps the icon and circle colour between the active and
 * inactive resources. Each toggle reports the filter type and new state to analytics and then to
 * an optional listener. The filter type must be set with setPlaceFilterType before the first
 * click, since the click handler reads its name.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import kotlin.Lazy;

import nl.ns.android.commonandroid.CircleView;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

/**
 * The lint check is suppressed because there is no (Context, AttributeSet) constructor that layout
 * inflation could use, so instances are built in code.
 */
@SuppressLint("ViewConstructor")
public class PlaceTypeFilter extends RelativeLayout {

	/**
	 * Resolved through Koin on the first getValue call, which happens on the first click.
	 */
	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

	private final int activeIcon;
	private final int inactiveIcon;
	private final int activeCircleColor;
	private final int inactiveCircleColor;
	/**
	 * String resource id for the label; 0 leaves the layout's own text in place.
	 */
	private final int labelResource;

	private final ImageView iconView;
	private final TextView label;
	private final CircleView circleView;

	private final SuperAndroidQuery saq;

	private PlaceFilterType placeFilterType;

	private OnFilterSelectListener onFilterSelectListener;

	public interface OnFilterSelectListener {
		void onFilterSelected(PlaceFilterType placeFilterType, boolean selected);
	}

	public PlaceTypeFilter(Context context, int activeIcon, int inactiveIcon, @ColorRes int activeCircleColor, @ColorRes int inactiveCircleColor, int labelResource) {
		this(context, null, activeIcon, inactiveIcon, activeCircleColor, inactiveCircleColor, labelResource);
	}

    public PlaceTypeFilter(Context context, @Nullable AttributeSet attrs, int activeIcon, int inactiveIcon, @ColorRes int activeCircleColor, @ColorRes int inactiveCircleColor, int labelResource) {
		super(context, attrs);

        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;

        this.activeCircleColor = activeCircleColor;
        this.inactiveCircleColor = inactiveCircleColor;

        this.labelResource = labelResource;

        final View inflated = View.inflate(context, R.layout.station_header_detail, this);
        saq = new SuperAndroidQuery(inflated);

        iconView = saq.id(R.id.icon).getImageView();
        label = saq.id(R.id.label).getTextView();

        if(labelResource != 0) {
			label.setText(labelResource);
		}

        circleView = saq.id(R.id.circleView).getView(CircleView.class);

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Selection is flipped first, so isSelected() below already returns the new state
				// for both analytics and the listener.
				setSelected(!isSelected());
				// Logs 1 when the filter became selected and 0 when it was cleared.
				analyticsTracker.getValue().trackLegacyEvent("Stations", "Filter", placeFilterType.name(), isSelected() ? 1L : 0L);
				if(onFilterSelectListener != null) {
					onFilterSelectListener.onFilterSelected(placeFilterType, isSelected());
				}
			}
		});

        // Draws the initial unselected state, since setSelected has not run yet.
        updateView();
	}

	private void updateView() {
        if(isSelected()) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), activeIcon));
            circleView.setCircleColor(ContextCompat.getColor(getContext(), activeCircleColor));
        } else {
			iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), inactiveIcon));
			circleView.setCircleColor(ContextCompat.getColor(getContext(), inactiveCircleColor));
        }
	}

    public PlaceFilterType getPlaceFilterType() {
		return placeFilterType;
	}

	public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
		this.onFilterSelectListener = onFilterSelectListener;
	}

	public void setPlaceFilterType(PlaceFilterType placeFilterType) {
		this.placeFilterType = placeFilterType;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);

		// Keeps the icon and circle colour in step with every selection change, including ones
		// made directly by callers rather than by a click.
		updateView();
	}
}
