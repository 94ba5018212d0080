/*
 * Shows one trip-list overview option as a title and icon, and lets the user drag it onto other
 * views of this kind. The starting option and the drag and drop flags come from XML attributes.
 * Touching a draggable view starts a platform drag that carries the option code as plain-text clip
 * data and the source view as local state. The drop target decodes that code, may hand its own
 * previous option back to a drop-enabled source, redraws itself and notifies its listener. The
 * setters only store values, so callers must call updateView afterwards to refresh the display.
 */
package nl.ns.feature.planner.trips.list.options

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.content.res.getStringOrThrow
import androidx.core.view.ViewCompat
import androidx.core.view.children
import nl.ns.feature.planner.trips.list.databinding.TripsListItemCustomizationOptionViewBinding
import nl.ns.nessie.components.R

@StabilityInferred(parameters = 0)
class TripListItemCustomizationOptionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RelativeLayout(context, attrs) {
    private val binding = TripsListItemCustomizationOptionViewBinding.inflate(LayoutInflater.from(context), this)
    // A null option means the view shows no title or icon and cannot start a drag.
    private var overviewOptionPossibility: OverviewOptionPossibility? = null
    private var dragEnabled: Boolean = false
    private var dropEnabled: Boolean = false
    private var dropCompleteListener: DropCompleteListener? = null

    init {
        val styledAttributes =
            context.obtainStyledAttributes(
                attrs,
                nl.ns.feature.planner.trips.list.R.styleable.TripListItemCustomizationOptionView,
                0,
                0,
            )
        // The drop flag goes through setDropEnabled so that the drag listener gets registered.
        // Both flags are read before updateView, so the first alpha already reflects them.
        setDropEnabled(
            styledAttributes.getBoolean(
                nl.ns.feature.planner.trips.list.R.styleable.TripListItemCustomizationOptionView_overviewOptionDropEnabled,
                false,
            ),
        )
        setDragEnabled(
            styledAttributes.getBoolean(
                nl.ns.feature.planner.trips.list.R.styleable.TripListItemCustomizationOptionView_overviewOptionDragEnabled,
                false,
            ),
        )
        // Without this attribute the option stays null, and nothing is shown until one is set.
        if (styledAttributes.hasValue(nl.ns.feature.planner.trips.list.R.styleable.TripListItemCustomizationOptionView_overviewOptionPossibility)) {
            val code =
                styledAttributes.getStringOrThrow(nl.ns.feature.planner.trips.list.R.styleable.TripListItemCustomizationOptionView_overviewOptionPossibility)
            overviewOptionPossibility = OverviewOptionPossibility.fromCode(code)
        }
        // The TypedArray must not be read after it is recycled, so every attribute is read first.
        styledAttributes.recycle()
        setUpTouchListener()
        updateView()
    }

    // Only drop-enabled views get a drag listener, so views with drops disabled ignore drags that
    // pass over them.
    private fun updateOnDragListener(enable: Boolean) {
        if (enable) {
            setOnDragListener { v, event -> handleDrag(v, event) }
        } else {
            setOnDragListener(null)
        }
    }

    // Highlights the view while a drag is over it and clears the highlight on every other event
    // except the drop. It always returns true, so the view keeps receiving every event of the
    // current drag.
    private fun handleDrag(
        view: View,
        dragEvent: DragEvent,
    ): Boolean {
        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_ENTERED,
            DragEvent.ACTION_DRAG_LOCATION,
            -> {
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.BgAlphaMedium))
            }

            DragEvent.ACTION_DROP -> {
                // Only the first clip item is read; it holds the option code written by the touch
                // listener.
                val code = dragEvent.clipData.getItemAt(0).text.toString()
                val draggedOption = OverviewOptionPossibility.fromCode(code)
                // The local state is the view that started the drag. The cast gives null if it is
                // anything else, and then no source is updated.
                val dragSource = dragEvent.localState as? TripListItemCustomizationOptionView

                // A drop-enabled source takes over this view's current option (swap)
                dragSource?.also {
                    if (it.dropEnabled) {
                        it.overviewOptionPossibility = overviewOptionPossibility
                        it.updateView()
                    }
                }

                // This must run after the source update, or the source would receive the dragged
                // option instead of this view's previous one. Example: the source shows PRICE and
                // this view shows DURATION; after the drop this view shows PRICE, a drop-enabled
                // source shows DURATION, and a drag-only source keeps PRICE.
                overviewOptionPossibility = draggedOption
                updateView()

                dropCompleteListener?.onDropComplete()
            }

            else -> {
                // Covers the start, exit and end events; colour 0 is fully transparent. The
                // drag-ended event also clears the highlight that remains after a drop.
                view.setBackgroundColor(0)
            }
        }
        return true
    }

    private fun setUpTouchListener() {
        // Consumes only an ACTION_DOWN on a view that has an option and has dragging enabled.
        // Every other event returns false and is left to normal handling.
        setOnTouchListener { view, event ->
            event.takeIf { it.action == MotionEvent.ACTION_DOWN && overviewOptionPossibility != null && dragEnabled }?.let {
                val code = overviewOptionPossibility!!.code
                val item = ClipData.Item(code)
                val dragData = ClipData(code, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)
                val shadowBuilder = View.DragShadowBuilder(view)
                // The touched view is passed as local state so the drop target can find and update
                // the source.
                ViewCompat.startDragAndDrop(this@TripListItemCustomizationOptionView, dragData, shadowBuilder, view, 0)
                true
            } ?: false
        }
    }

    private fun setDropEnabled(enabled: Boolean) {
        dropEnabled = enabled
        updateOnDragListener(enabled)
    }

    fun getOverviewOptionPossibility() = overviewOptionPossibility

    // The alpha is not refreshed here; call updateView to apply it.
    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun setDropCompleteListener(listener: DropCompleteListener?) {
        this.dropCompleteListener = listener
    }

    // This only stores the option; call updateView to show it.
    fun setOverviewOptionPossibility(option: OverviewOptionPossibility?) {
        this.overviewOptionPossibility = option
    }

    fun updateView() {
        overviewOptionPossibility?.let {
            binding.title.setText(it.titleResource)
            binding.image.setImageResource(it.iconResource)
        } ?: run {
            binding.title.text = null
            binding.image.setImageDrawable(null)
        }

        // Views that neither send nor accept drags are dimmed to 38% opacity.
        alpha = if (dragEnabled || dropEnabled) 1f else 0.38f
    }

    fun interface DropCompleteListener {
        fun onDropComplete()
    }

    companion object {
        /**
         * Collects visible option views depth-first, in child order. An option view's own children
         * are never searched, and a hidden option view is skipped. Other view groups are searched
         * recursively whatever their own visibility.
         */
        @JvmStatic
        fun ViewGroup.findTripsListItemOptionViews(): List<TripListItemCustomizationOptionView> {
            val result = mutableListOf<TripListItemCustomizationOptionView>()
            for (v in children) {
                when (v) {
                    is TripListItemCustomizationOptionView -> v.takeIf { it.visibility == View.VISIBLE }?.let { result.add(v) }
                    is ViewGroup -> result.addAll(v.findTripsListItemOptionViews())
                }
            }
            return result
        }
    }
}
