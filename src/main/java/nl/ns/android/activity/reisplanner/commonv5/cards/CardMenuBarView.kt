/*
 * Bar at the edge of a card with an info text, a link text, click callbacks, divider lines and a
 * context menu. Its starting state comes from the CardMenuBarView styleable attributes read in
 * init. After that, each public setter writes its value straight into the bound views. Most
 * setters act only on non-null values or values other than -1, so assigning those leaves the
 * earlier view state in place.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.CardMenubarViewBinding
import nl.ns.android.activity.reisplanner.commonv5.cards.common.CardContextMenu
import nl.ns.android.util.visible

class CardMenuBarView constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    companion object {
        /**
         * With dividers on, BOTTOM shows the top separator and TOP shows the bottom one.
         */
        private const val BOTTOM = 1
        private const val TOP = 0
    }

    private val binding: CardMenubarViewBinding

    var infoText: String? = null
        set(value) {
            field = value
            // A null value keeps the previous text and visibility instead of hiding the view.
            if (value != null) {
                binding.infoText.text = value
                binding.infoText.visibility = VISIBLE
            }
        }

    var linkText: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.linkText.text = value
                binding.linkText.visibility = VISIBLE
            } else {
                binding.linkText.visibility = GONE
            }
        }

    var onInfoClickedListener: (() -> Unit)? = null
        set(value) {
            field = value
            // Passing null leaves any click listener set earlier still attached.
            if (value != null)
                binding.infoText.setOnClickListener { value.invoke() }
        }

    var onLinkClickedListener: (() -> Unit)? = null
        set(value) {
            field = value
            if (value != null)
                binding.linkText.setOnClickListener { value.invoke() }
        }

    var position: Int = BOTTOM
        set(value) {
            field = value
            // Only 0 or 1 with dividers enabled changes the separators; any other value keeps the
            // layout's own separator visibility.
            if (value == BOTTOM && showDivider) {
                binding.separatorTop.visibility = VISIBLE
                binding.separatorBottom.visibility = GONE
            } else if (value == TOP && showDivider) {
                binding.separatorTop.visibility = GONE
                binding.separatorBottom.visibility = VISIBLE
            }
        }

    /**
     * -1 means no resource. The initializer sets the field directly, so this setter does not touch
     * the views before binding is inflated in init.
     */
    var linkTextRes = -1
        set(value) {
            field = value
            if (value != -1) {
                binding.linkText.setText(value)
                binding.linkText.visibility = VISIBLE
            }
        }

    var linkVisible: Boolean = true
        set(value) {
            field = value
            binding.linkText.visibility = if (value) VISIBLE else GONE
        }

    var infoVisible: Boolean = true
        set(value) {
            field = value
            binding.infoText.visibility = if (value) VISIBLE else GONE
        }

    private var drawableRes = -1
        set(value) {
            field = value
            // Puts the drawable on the left of the info text, adds padding between them, and shows
            // the view.
            if (value != -1) {
                val drawable =
                    ContextCompat.getDrawable(context, drawableRes)
                binding.infoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                binding.infoText.compoundDrawablePadding = resources
                    .getDimensionPixelSize(R.dimen.card_bottom_view_drawable_padding)
                binding.infoText.visibility = VISIBLE
            }
        }

    private var infoTextRes = -1
        set(value) {
            field = value
            if (value != -1) {
                binding.infoText.setText(value)
                binding.infoText.visibility = VISIBLE
            }
        }

    private var showMenu = true
    private var showDivider = false

    var contextMenu: CardContextMenu? = null

    init {
        binding = CardMenubarViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Attribute indices within R.styleable.CardMenuBarView
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.CardMenuBarView, 0, 0)
        try {
            infoTextRes = array.getResourceId(1, -1)
            linkTextRes = array.getResourceId(2, -1)
            drawableRes = array.getResourceId(0, -1)
            // showDivider must be read before position, because the position setter checks it.
            // Missing attributes leave the divider and the menu shown.
            showDivider = array.getBoolean(4, true)
            showMenu = array.getBoolean(5, true)
            position = array.getInt(3, BOTTOM)
        } finally {
            array.recycle()
        }
        // The menu's visibility is fixed here from the attribute; showMenu is not checked again
        // later.
        binding.contextMenu.visible(showMenu)
        contextMenu = binding.contextMenu
    }
}
