/*
 * A horizontal list row that inflates a layout holding a label and an arrow. The trip list adapter
 * creates it for its earlier and later rows and sets the label text and arrow direction once,
 * right after construction.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;

/**
 * View used for the 'Eerder' and 'Later' buttons
 *
 */
public class EerderLaterView extends LinearLayout {

    private final TextView label;
    private final ArrowView arrow;

    public EerderLaterView(@NonNull final Context context) {
        this(context, null);
    }

    public EerderLaterView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        View view = inflate(context, R.layout.view_reismogelijkheid_eerder_later, this);

        // The row fills its parent's width and wraps its content height.
        MarginLayoutParams layoutParams = new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        setLayoutParams(layoutParams);
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
        // The inflated layout must contain views with these ids, because both setters below call
        // them directly.
        label = view.findViewById(R.id.label);
        arrow = view.findViewById(R.id.arrow);
    }

    public void setArrowRotation(final ArrowView.Direction direction) {
        arrow.setArrowDirection(direction);
    }

    public void setLabelText(final String label) {
        this.label.setText(label);
    }
}
