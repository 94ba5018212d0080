/*
 * Toggle button for one FormuleFilterType, inflated from station_header_detail with an icon, a
 * label and a CircleView. Every selection change, whether by click or by setSelected, goes through
 * updateView, which switches between the active and inactive drawable and circle colour. A click
 * flips the selection and logs a Stations/Filter analytics event with the type name and 1 or 0. It
 * then tells the optional listener the type and the new state.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CircleView;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class FormuleTypeFilter extends RelativeLayout {
    private final TextView label;
    private final ImageView iconView;
    private final SuperAndroidQuery saq;
    private final CircleView circleView;
    /**
     * Drawable resource ids for the two states; the circle colours below are colour resource ids,
     * resolved through ContextCompat on each update.
     */
    private final int activeIcon;
    private final int inactiveIcon;
    private final int activeCircleColor;
    private final int inactiveCircleColor;
    private final int labelResource;
    /**
     * Resolved from Koin when the view is constructed.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
    private FormuleFilterType formuleFilterType;
    private OnFilterSelectListener onFilterSelectListener;

    public FormuleTypeFilter(Context context, int activeIcon, int inactiveIcon, int activeCircleColor, int inactiveCircleColor, int labelResource) {
        this(context, null, activeIcon, inactiveIcon, activeCircleColor, inactiveCircleColor, labelResource);
    }

    /**
     * Reads the current selection from View.isSelected, so it must run after super.setSelected has
     * stored the new state.
     */
    private void updateView() {
        if (isSelected()) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), activeIcon));
            circleView.setCircleColor(ContextCompat.getColor(getContext(), activeCircleColor));
         } else {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), inactiveIcon));
             circleView.setCircleColor(ContextCompat.getColor(getContext(), inactiveCircleColor));

         }

    }

    public FormuleFilterType getFormuleFilterType() {
        return formuleFilterType;
    }

    public void setFormuleFilterType(FormuleFilterType formuleFilterType) {
        this.formuleFilterType = formuleFilterType;
    }

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.onFilterSelectListener = onFilterSelectListener;
    }

    /**
     * Overriding setSelected keeps the icon and circle in step, whether the state is changed by a
     * click or from outside.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateView();
    }

    public FormuleTypeFilter(Context context, @Nullable AttributeSet attrs, int activeIcon, int inactiveIcon, int activeCircleColor, int inactiveCircleColor, int labelResource) {
        super(context, attrs);
        this.activeIcon = activeIcon;
        this.inactiveIcon = inactiveIcon;
        this.activeCircleColor = activeCircleColor;
        this.inactiveCircleColor = inactiveCircleColor;
        this.labelResource = labelResource;
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.station_header_detail, this));
        iconView = saq.id(R.id.icon).getImageView();
        label = saq.id(R.id.label).getTextView();
        // A label resource of 0 leaves the label text as the layout defines it.
        if (labelResource != 0)
            label.setText(labelResource);
        circleView = saq.id(R.id.circleView).getView(CircleView.class);
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
                // formuleFilterType must be set before the first click, because a null type makes
                // name() throw a NullPointerException. Selecting logs 1 and deselecting logs 0.
                analyticsTracker.trackLegacyEvent("Stations", "Filter", formuleFilterType.name(), (long) (isSelected() ? 1 : 0));
                if (onFilterSelectListener != null) {
                    onFilterSelectListener.onFilterSelected(formuleFilterType, isSelected());
                }
            }

        });
        // Applies the initial, unselected appearance.
        updateView();
    }




    public interface OnFilterSelectListener {
        void onFilterSelected(FormuleFilterType formuleFilterType, boolean selected);
    }
}
