/*
 * Compound input row that shows a label or an icon next to a location text, and reports taps on
 * the whole row to one listener. The constructor reads the label text and label visibility from
 * XML attributes. While the label is hidden, the text is bold and the label is folded into the
 * text's content description. A text watcher, setLabel and the constructor all route through
 * updateLocationContentDescription, so the spoken description follows every text or label change.
 */
package nl.ns.android.activity.reisplanner.commonv5.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import kotlin.Unit;

import nl.ns.android.util.extensions.ViewExtensionsKt;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.spaghetti.R;
import nl.ns.spaghetti.databinding.LocationInputViewBinding;

public final class LocationInputView extends LinearLayoutCompat {

    private final LocationInputViewBinding binding;
    private LocationInputListener locationInputListener;

    public LocationInputView(final Context context) {
        this(context, null);
    }

    public LocationInputView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as parent attaches the layout's children directly to this
        // LinearLayoutCompat, which then lays them out horizontally.
        this.binding = LocationInputViewBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(HORIZONTAL);

        int padding = DensityExtensionsKt.getDp(8);
        setPadding(padding, 0, padding, 0);

        // The TypedArray must be recycled once read; the finally block does this even if reading
        // an attribute throws. A missing labelVisible attribute defaults to visible.
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LocationInputView);
        try {
            binding.label.setText(styledAttributes.getString(R.styleable.LocationInputView_locationInputView_labelText));
            boolean visibility = styledAttributes.getBoolean(R.styleable.LocationInputView_locationInputView_labelVisible, true);
            binding.label.setVisibility(visibility ? VISIBLE : GONE);
        } finally {
            styledAttributes.recycle();
        }

        // Bold text only replaces the label's visual cue when the label starts hidden; later
        // visibility changes do not update this.
        if (binding.label.getVisibility() != VISIBLE) {
            binding.locationText.setTextAppearance(nl.ns.component.common.legacy.ui.R.style.TextAppearance_NS_Base_Bold);
        }

        updateLocationContentDescription();
        // Clicks are throttled, and a click is dropped when no listener has been set yet.
        ViewExtensionsKt.onThrottledClick(this, () -> {
            if (locationInputListener != null) {
                locationInputListener.onLocationClick(this);
            }
            return Unit.INSTANCE;
        });

        binding.locationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { /* do nothing */}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) { /* do nothing */}

            @Override
            public void afterTextChanged(final Editable s) {
                LocationInputView.this.onLocationTextChanged();
            }
        });

    }

    private void onLocationTextChanged() {
        updateLocationContentDescription();
    }

    /**
     * A visible label is read on its own, so the text needs no extra description. A hidden label
     * would otherwise be lost to screen readers. For example, label "From" with text "Utrecht"
     * yields "From Utrecht".
     */
    private void updateLocationContentDescription() {
        if (binding.label.getVisibility() == VISIBLE) {
            binding.locationText.setContentDescription(null);
        } else {
            binding.locationText.setContentDescription(binding.label.getText() + " " + binding.locationText.getText());
        }
    }

    @Nullable
    public CharSequence getLocationText() {
        return binding.locationText.getText();
    }

    /**
     * Hides the label, so the next text or label change folds the label's text into the location's
     * content description.
     */
    public void setIcon(@DrawableRes int iconRes) {
        binding.icon.setImageResource(iconRes);
        binding.icon.setVisibility(VISIBLE);
        binding.label.setVisibility(GONE);
    }

    /**
     * A hidden label still feeds the content description, so the description is rebuilt here.
     */
    public void setLabel(@Nullable final CharSequence label) {
        binding.label.setText(label);
        updateLocationContentDescription();
    }

    public void setLocationHintText(@Nullable final String hint) {
        binding.locationText.setHint(hint);
    }

    public void setLocationInputListener(final LocationInputListener locationInputListener) {
        this.locationInputListener = locationInputListener;
    }

    public void setLocationText(@Nullable final CharSequence text) {
        binding.locationText.setText(text);
    }

    public interface LocationInputListener {
        void onLocationClick(View v);
    }

}
