/*
 * A custom view that shows one option's title and icon and can act as a drag source, a drop
 * target, or both, for rearranging options by drag and drop. Its attributes set up the drag and
 * drop flags and the starting option. A touch on a draggable view starts a drag that carries the
 * option code as plain text and the view itself as local state. A drop target decodes that code,
 * shows it, swaps its previous option back into a source that also accepts drops, and then
 * notifies its listener.
 */
package nl.ns.feature.planner.advice.options

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import nl.ns.feature.planner.trips.list.databinding.MivaTecOptionViewBinding
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOption.Companion.toMivaTecOption
import nl.ns.nessie.components.R

/**
 * A secondary constructor without attrs is generated, so the view can be built from code as well
 * as from XML.
 */
class MivaTecOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this view.
     */
    private val binding: MivaTecOptionViewBinding =
        MivaTecOptionViewBinding.inflate(LayoutInflater.from(context), this)

    private var dragEnabled: Boolean = false

    /**
     * The setter attaches or removes the drag listener, so this flag alone decides whether the
     * view reacts to drag events.
     */
    private var dropEnabled: Boolean = false
        set(value) {
            field = value
            updateDropListener(value)
        }

    var mivaTecOption: MivaTecOption? = null

    private var dropCompleteListener: DropCompleteListener? = null

    fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    fun setDropCompleteListener(dropCompleteListener: DropCompleteListener?) {
        this.dropCompleteListener = dropCompleteListener
    }

    fun interface DropCompleteListener {
        fun onDropComplete()
    }

    companion object {
        @JvmStatic
        fun ViewGroup.findTripsListItemOptionViews(): List<MivaTecOptionView> {
            val list = mutableListOf<MivaTecOptionView>()
            for (i in 0 until childCount) {
                when (val child = getChildAt(i)) {
                    is MivaTecOptionView -> {
                        if (child.visibility == View.VISIBLE) {
                            list.add(child)
                        }
                    }
                    is ViewGroup -> {
                        list.addAll(child.findTripsListItemOptionViews())
                    }
                }
            }
            return list
        }
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs, nl.ns.feature.planner.trips.list.R.styleable.MivaTecOptionView, 0, 0
        )
        // Assigning dropEnabled here runs its setter, so the drag listener is in place before the
        // first event.
        dropEnabled = ta.getBoolean(nl.ns.feature.planner.trips.list.R.styleable.MivaTecOptionView_dropEnabled, false)
        dragEnabled = ta.getBoolean(nl.ns.feature.planner.trips.list.R.styleable.MivaTecOptionView_dragEnabled, false)
        mivaTecOption = ta.getString(nl.ns.feature.planner.trips.list.R.styleable.MivaTecOptionView_option)?.let {
            it.toMivaTecOption()
        }

        ta.recycle()

        initTouchListener()
        updateView()
    }

    /**
     * Passing null removes the listener, and the view then ignores any drag.
     */
    private fun updateDropListener(enabled: Boolean) {
        if (enabled) {
            setOnDragListener { view, event -> processDragEvent(view, event) }
        } else {
            setOnDragListener(null)
        }
    }

    private fun processDragEvent(view: View, event: DragEvent): Boolean {
        return when (event.action) {
            // While a drag is over the view, the background is highlighted, and every other event
            // resets it below.
            DragEvent.ACTION_DRAG_LOCATION,
            DragEvent.ACTION_DRAG_ENTERED -> {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.BgAlphaMedium
                    )
                )
                true
            }
            DragEvent.ACTION_DROP -> {
                val item = event.clipData.getItemAt(0)
                val option = item.text.toString().toMivaTecOption()
                // localState is the view that started the drag, so dropping onto the same view
                // only writes its own option back.
                val source = event.localState as? MivaTecOptionView
                // If source is another drop-view - set source's option to own option
                // to support drag/drop between different views
                if (source?.dropEnabled == true) {
                    source.mivaTecOption = mivaTecOption
                    source.updateView()
                }

                // For example, dragging option A from a drop-enabled source onto a view showing B
                // leaves the source with B and this view with A.
                mivaTecOption = option
                updateView()

                dropCompleteListener?.onDropComplete()
                true
            }
            else -> {
                // Returning true here also covers ACTION_DRAG_STARTED, which Android needs before
                // it sends this view the later drag events.
                view.setBackgroundColor(Color.TRANSPARENT)
                true
            }
        }
    }

    private fun initTouchListener() {
        setOnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener false
            }
            val option = mivaTecOption
            if (option == null || !dragEnabled) {
                return@setOnTouchListener false
            }
            val item = ClipData.Item(option.code)
            // The code is both the label and the text, and the drop side rebuilds the option from
            // that text.
            val dragData = ClipData(option.code, arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN), item)

            ViewCompat.startDragAndDrop(this, dragData, View.DragShadowBuilder(v), v, 0)
            true
        }
    }

    fun updateView() {
        val option = mivaTecOption
        if (option != null) {
            binding.title.setText(option.title)
            binding.image.setImageResource(option.icon)
        } else {
            binding.title.text = null
            binding.image.setImageDrawable(null)
        }
        // The view is dimmed to 0.38 alpha only when it neither drags nor accepts drops.
        alpha = if (dragEnabled || dropEnabled) 1.0f else 0.38f
    }
}
