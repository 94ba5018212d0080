/*
 * Image view that shows one of two drawables depending on a selected flag, and flips that flag on
 * click. The drawables and the initial state come from XML attributes when present, and from
 * defaults otherwise. select and deselect set the state directly and redraw the image without
 * notifying the click listener.
 */
package nl.ns.android.ui.components.personspicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import nl.ns.spaghetti.R;

public class ToggleImageView extends AppCompatImageView {

    /**
     * These hold resource ids rather than drawables. setImage resolves them on every state change.
     */
    private int unselectedDrawable;
    private int selectedDrawable;
    private boolean selected;
    private boolean toggleOnSelect;
    private ClickListener clickListener;

    public ToggleImageView(Context context) {
        super(context);
        initLayout(context, null);
    }

    public ToggleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    public ToggleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context, attrs);
    }

    /**
     * A click always selects an unselected view. It unselects a selected view only when
     * toggleOnSelect is true; otherwise clicks on a selected view are ignored. The listener
     * receives the new state before the image is redrawn.
     */
    private void handleClick(View v) {
        if (!selected || (selected && toggleOnSelect)) {
            selected = !selected;
            if (clickListener != null) {
                clickListener.onClick(v, selected);
            }
            setImage();
        }
    }

    private void initLayout(Context context, AttributeSet attrs) {
        // Without attributes the default drawables are used.
        unselectedDrawable = R.drawable.slider_bg_pax1;
        selectedDrawable = R.drawable.slider_handle_pax1;
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ToggleImageView);
            unselectedDrawable = typedArray.getResourceId(R.styleable.ToggleImageView_unselectedDrawable, R.drawable.slider_bg_pax1);
            selectedDrawable = typedArray.getResourceId(R.styleable.ToggleImageView_selectedDrawable, R.drawable.slider_handle_pax1);
            selected = typedArray.getBoolean(R.styleable.ToggleImageView_selected, false);
            // Recycling hands the TypedArray back, so it must come after every read from it.
            typedArray.recycle();
        }

        // Draws the initial state before any click can arrive.
        setImage();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick(v);
            }
        });
    }

    private void setImage() {
        Context context = getContext();
        if (selected) {
            setImageDrawable(context.getResources().getDrawable(selectedDrawable));
        } else {
            setImageDrawable(context.getResources().getDrawable(unselectedDrawable));
        }
    }

    public void deselect() {
        selected = false;
        setImage();
    }

    /**
     * Reports this class's own flag rather than the framework's selected state, which this class
     * never sets.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void select() {
        selected = true;
        setImage();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View view, boolean selected);
    }
}
