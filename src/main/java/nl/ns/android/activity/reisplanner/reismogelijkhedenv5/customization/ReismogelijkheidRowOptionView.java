/*
 * A draggable, droppable tile that shows one OverviewOptionPossibility as an icon, title and drag
 * handle. On touch it starts a platform drag whose clip data is the option code and whose local
 * state is the view itself. A drop target reads both: it takes the dragged code, and if the source
 * sits in the chosen-options holder, it hands its own previous option back to the source, so the
 * two swap. updateView must run after any state change to redraw tint and handle.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.util.Optional;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.feature.planner.trips.list.options.OverviewOptionPossibility;

public final class ReismogelijkheidRowOptionView extends RelativeLayout {
    /**
     * Zero as an ARGB colour int is fully transparent, so it clears the hover highlight.
     */
    private static final int NO_COLOR = 0;

    /**
     * Read at each touch, so changing it takes effect for dragging right away.
     */
    private boolean dragEnabled;
    /**
     * Read once when the layout is created, to decide whether a drag listener is attached; later
     * changes have no effect on that.
     */
    private boolean dropEnabled;

    @Nullable
    private OverviewOptionPossibility overviewOptionPossibility;

    /**
     * Colour resource ids, resolved with ContextCompat.getColor before use.
     */
    private static final int DRAG_DISABLED_TEXT_COLOR = R.color.ns_blauw_30;
    private static final int DRAG_ENABLED_TEXT_COLOR = R.color.ns_lichtblauw;
    private static final int DRAG_HOVER_OVER_TARGET_COLOR = R.color.ns_blauw_5;

    private SuperAndroidQuery saq;

    private DropCompleteListener dropCompleteListener;

    public interface DropCompleteListener {
        void onDropComplete();
    }

    /**
     * dropEnabled is set before createLayout so that initAttrs keeps it as its default and the
     * drag listener is attached.
     */
    public ReismogelijkheidRowOptionView(Context context, boolean dropEnabled){
        super(context);
        this.dropEnabled = dropEnabled;
        createLayout(null);
    }

    @SuppressWarnings("unused")
    public ReismogelijkheidRowOptionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unused")
    public ReismogelijkheidRowOptionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createLayout(attrs);
    }

    private void addDragListenerIfDropEnabled(boolean dropEnabled) {
        if (dropEnabled) {
            setOnDragListener((v, event) -> onDragPerformed(v, event));
        }
    }

    /**
     * Order matters: saq needs the inflated view, and the drop listener check must come after
     * initAttrs may have changed dropEnabled.
     */
    private void createLayout(AttributeSet attrs) {
        View view = inflate(getContext(), nl.ns.spaghetti.R.layout.reismogelijkheid_list_option_view, this);
        saq = new SuperAndroidQuery(view);
        initAttrs(attrs);
        startDraggingOnTouchIfDragEnabled();
        addDragListenerIfDropEnabled(dropEnabled);
    }

    private void initAttrs(AttributeSet attrs) {
        // With null attrs, as from the code-only constructor, no attributes are present, so the
        // fields keep their current values.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, nl.ns.spaghetti.R.styleable.ReismogelijkheidRowOptionView);
        try {
            dropEnabled = attributes.getBoolean(nl.ns.spaghetti.R.styleable.ReismogelijkheidRowOptionView_overviewOptionDropEnabled, dropEnabled);
            dragEnabled = attributes.getBoolean(nl.ns.spaghetti.R.styleable.ReismogelijkheidRowOptionView_overviewOptionDragEnabled, dragEnabled);
            if (attributes.hasValue(nl.ns.spaghetti.R.styleable.ReismogelijkheidRowOptionView_overviewOptionPossibility)) {
                overviewOptionPossibility = OverviewOptionPossibility.fromCode(
                        attributes.getString(nl.ns.spaghetti.R.styleable.ReismogelijkheidRowOptionView_overviewOptionPossibility
                        ));
            }
        } finally {
            // In finally so the TypedArray is released even if fromCode throws.
            attributes.recycle();
        }
    }

    /**
     * Returns true for every action, including ACTION_DRAG_STARTED, so this view keeps receiving
     * the drag's later events. The default branch clears the highlight on other actions such as
     * ACTION_DRAG_ENDED, which also removes a highlight left over after a drop.
     */
    private boolean onDragPerformed(View draggedTo, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_LOCATION:
                draggedTo.setBackgroundColor(ContextCompat.getColor(getContext(), DRAG_HOVER_OVER_TARGET_COLOR));
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                draggedTo.setBackgroundColor(NO_COLOR);
                break;
            case DragEvent.ACTION_DROP:
                // Local state is the source view passed to startDrag; it is null for drags started
                // outside this app.
                View view = (View) event.getLocalState();
                if (view != null) {
                    final Optional<OverviewOptionPossibility> originalValFromDataView;
                    ViewGroup originalParent = (ViewGroup) view.getParent();
                    // A swap happens only when the source is inside the chosen-options holder. A
                    // drag from elsewhere just overwrites this target. For example, target X and
                    // chosen source Y become target Y and source X.
                    if (originalParent.getId() == nl.ns.spaghetti.R.id.chosenOptionsHolder) {
                        originalValFromDataView = Optional.of(overviewOptionPossibility);
                    } else {
                        originalValFromDataView = Optional.empty();
                    }
                    ClipData clipData = event.getClipData();
                    // Reads only the first clip item, which holds the option code written by the
                    // touch listener.
                    OverviewOptionPossibility newValFromClipData = OverviewOptionPossibility.fromCode(clipData.getItemAt(0).getText().toString());
                    overviewOptionPossibility = newValFromClipData; // set new value (from clip data)
                    if (originalValFromDataView.isPresent()) {
                        ReismogelijkheidRowOptionView optionView = ((ReismogelijkheidRowOptionView) event.getLocalState());
                        optionView.setOverviewOptionPossibility(originalValFromDataView.get());
                        optionView.updateView();
                    }
                    updateView();// set drawable
                    // Notified after both views are updated, so the listener sees the final
                    // arrangement.
                    if (dropCompleteListener!=null) {
                        dropCompleteListener.onDropComplete();
                    }
                }
                return true;
            default:
                draggedTo.setBackgroundColor(NO_COLOR);
                break;
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void startDraggingOnTouchIfDragEnabled() {
        // Only ACTION_DOWN with an option and drag enabled starts a drag. Other touches return
        // false, so the event is not consumed.
        setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && overviewOptionPossibility != null && dragEnabled) {
                String data = overviewOptionPossibility.getCode();
                ClipData.Item item = new ClipData.Item(data);

                ClipData dragData = new ClipData(data,
                        new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                        item);
                // The view itself is the drag's local state, which onDragPerformed reads to find
                // and swap the source.
                v.startDrag(dragData,
                        new View.DragShadowBuilder(v),
                        v,
                        0);
                return true;
            }
            return false;
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Redraws after layout so the tile is filled once its size is known.
        updateView();
    }

    public void updateView() {
        // A tile with no option yet keeps whatever its layout shows.
        if (overviewOptionPossibility == null){
            return;
        }
        saq.id(nl.ns.spaghetti.R.id.title).text(overviewOptionPossibility.getTitleResource());
        final Drawable originalDrawable = ContextCompat.getDrawable(getContext(), overviewOptionPossibility.getIconResource());
        if (originalDrawable == null){
            throw new IllegalStateException("Missing required ion drawable");
        }
        // Either flag gives the active handle and the enabled tint, so a drop-only tile also looks
        // active. Tinting changes the drawable loaded just above, before it is set.
        if (dragEnabled || dropEnabled) {
            saq.id(nl.ns.spaghetti.R.id.handle).image(nl.ns.spaghetti.R.drawable.icon_draghandle);
            int colorResource = ContextCompat.getColor(getContext(), DRAG_ENABLED_TEXT_COLOR);
            DrawableCompat.setTint(originalDrawable,colorResource);
            saq.id(nl.ns.spaghetti.R.id.image).image(originalDrawable);
            saq.id(nl.ns.spaghetti.R.id.title).textColor(colorResource);
        } else {
            saq.id(nl.ns.spaghetti.R.id.handle).image(nl.ns.spaghetti.R.drawable.icon_draghandle_inactive);
            int colorResource = ContextCompat.getColor(getContext(), DRAG_DISABLED_TEXT_COLOR);
            DrawableCompat.setTint(originalDrawable,colorResource);
            saq.id(nl.ns.spaghetti.R.id.image).image(originalDrawable);
            saq.id(nl.ns.spaghetti.R.id.title).textColor(colorResource);
        }
    }

    @Nullable
    public OverviewOptionPossibility getOverviewOptionPossibility() {
        return overviewOptionPossibility;
    }


    /**
     * Only stores the flag; call updateView to refresh the tint and handle.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    /**
     * Returns this so it can serve as the return value in functions applied over lists of views.
     */
    public ReismogelijkheidRowOptionView setDropCompleteListener(DropCompleteListener dropCompleteListener) {
        this.dropCompleteListener = dropCompleteListener;
        return this;
    }

    /**
     * Does not redraw; callers follow it with updateView, as the drop handler does.
     */
    public ReismogelijkheidRowOptionView setOverviewOptionPossibility(OverviewOptionPossibility overviewOptionPossibility) {
        this.overviewOptionPossibility = overviewOptionPossibility;
        return this;
    }
}
