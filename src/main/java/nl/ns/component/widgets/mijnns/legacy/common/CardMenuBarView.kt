/*
 * A ConstraintLayout card bar that shows an info text, a link text and a context menu. It inflates
 * its binding, reads styled XML attributes, and passes each value to a property whose setter
 * stores it and updates the child views. Assigning a property in init or later from outside
 * therefore has the same effect. In init, binding must be set before any setter runs. showDivider
 * must also be read before position, because position's setter checks it.
 */
package nl.ns.component.widgets.mijnns.legacy.common

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.component.common.legacy.ui.util.extensions.getDp
import nl.ns.component.widgets.R
import nl.ns.component.widgets.databinding.CardMenubarViewBinding

class CardMenuBarView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    var infoText: CharSequence? = null
        set(value) {
            field = value
            binding.infoText.text = value
            // Only null hides the info text. An empty string still leaves it visible.
            binding.infoText.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    var linkText: CharSequence? = null
        set(value) {
            field = value
            binding.linkText.text = value
            binding.linkText.visibility = if (value != null) View.VISIBLE else View.GONE
        }

    val contextMenu: CardContextMenu
        get() = binding.contextMenu

    /**
     * Position in the list, LAST means it gets a top divider, FIRST gets a bottom divider.
     */
    var position: Int = LAST
        set(value) {
            field = value
            // If showDivider is false, or position is neither FIRST nor LAST, neither separator is
            // touched and both keep their current visibility.
            if (position == LAST && showDivider) {
                binding.separatorTop.visibility = View.VISIBLE
                binding.separatorBottom.visibility = View.GONE
            } else if (position == FIRST && showDivider) {
                binding.separatorTop.visibility = View.GONE
                binding.separatorBottom.visibility = View.VISIBLE
            }
        }

    var linkTextRes: Int = -1
        set(value) {
            field = value
            // -1 means no resource. It clears linkText, and linkText's own setter then hides the
            // link.
            linkText = if (value != -1) context.getString(value) else null
        }

    var onLinkClickedListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Passing null leaves any earlier click listener on the link in place.
            value?.let { listener ->
                binding.linkText.setOnClickListener { listener.invoke() }
            }
        }

    var linkVisible: Boolean = true
        set(value) {
            field = value
            // This overwrites the visibility chosen by linkText's setter, so whichever of the two
            // is assigned last decides.
            binding.linkText.visibility = if (value) { View.VISIBLE } else { View.GONE }
        }

    private var showMenu: Boolean = true

    /**
     * Enable to show a divider
     */
    private var showDivider: Boolean

    /**
     * Resource id of the image to show on the left side.
     */
    private var drawableRes: Int = -1
        set(value) {
            field = value
            if (drawableRes != -1) {
                val drawable = ContextCompat.getDrawable(context, drawableRes)
                // Compound drawables need bounds to be drawn, so the icon is fixed at a 24dp
                // square.
                drawable?.setBounds(0, 0, getDp(24), getDp(24))
                binding.infoText.setCompoundDrawablesRelative(drawable, null, null, null)
                // With an icon the start padding is 12dp, and without one it is 16dp. The other
                // paddings are kept as they are.
                binding.infoText.setPaddingRelative(getDp(12), binding.infoText.paddingTop, binding.infoText.paddingEnd, binding.infoText.paddingBottom)
            } else {
                binding.infoText.setCompoundDrawablesRelative(null, null, null, null)
                binding.infoText.setPaddingRelative(getDp(16), binding.infoText.paddingTop, binding.infoText.paddingEnd, binding.infoText.paddingBottom)
            }
        }

    private val binding: CardMenubarViewBinding

    init {
        val inflater = LayoutInflater.from(context)

        // Attaches the inflated layout to this view. It must come before the setters below, which
        // all write to binding.
        binding = CardMenubarViewBinding.inflate(inflater, this)

        // Set the attrs
        val a: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.CardMenuBarView, 0, 0)

        this.infoText = a.getText(R.styleable.CardMenuBarView_infoText)
        this.linkText = a.getText(R.styleable.CardMenuBarView_linkText)

        this.drawableRes = a.getResourceId(R.styleable.CardMenuBarView_drawable,  -1)

        // Read before position. For example, showDivider true with position FIRST shows only the
        // bottom separator.
        this.showDivider = a.getBoolean(R.styleable.CardMenuBarView_showDivider, true)
        this.showMenu = a.getBoolean(R.styleable.CardMenuBarView_showMenu, true)
        this.position = a.getInt(R.styleable.CardMenuBarView_position, LAST)

        // Now recycle the attrs.
        a.recycle()

        // Menu visibility is applied only here. showMenu has no setter, so changing it later would
        // not update the view.
        if (!showMenu) {
            binding.contextMenu.visibility = View.GONE
        } else {
            binding.contextMenu.visibility = View.VISIBLE
        }
    }

    companion object {
        const val LAST = 1
        const val FIRST = 0
    }
}
