/*
 * Builds a tappable tile: a centred vertical column with a tinted icon above a small label, on a
 * background drawable taken from the resources. Both constructors end in init, which creates the
 * child views. The attribute constructor first copies the label and icon from XML into labelText
 * and iconDrawable, so init must run after those reads for them to appear. After construction,
 * setIcon and setLabel write straight to the child views and leave those two fields unchanged.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import nl.ns.commonandroid.util.ScreenDensityUtil
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts
import nl.ns.component.common.legacy.ui.views.TextViewExtended
import nl.ns.spaghetti.R

class IconTileButton : FrameLayout {
    private lateinit var icon: ImageView
    private lateinit var label: TextViewExtended
    /**
     * Read only once, by init; later setLabel calls do not update it.
     */
    private var labelText: String? = null
    private var iconDrawable: Drawable? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {

        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background_pressed))

        val layoutWrapper = LinearLayout(context)
        layoutWrapper.orientation = LinearLayout.VERTICAL
        layoutWrapper.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        icon = ImageView(context)
        // Only the height is fixed at 24 dp converted to pixels; the width wraps the drawable, and
        // CENTER scaling leaves the drawable unscaled.
        val iconSize: Int =
                ScreenDensityUtil.convertToPixels(24f, context)
        val imageLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                iconSize)
        icon.layoutParams = imageLayoutParams
        // With the one-argument constructor iconDrawable is still null here, so the tile starts
        // without an icon until setIcon is called.
        icon.setImageDrawable(iconDrawable)
        // The colour filter stays on the ImageView, so drawables set later through setIcon get the
        // same tint.
        icon.setColorFilter(context.resources.getColor(nl.ns.component.common.legacy.ui.R.color.primary_button, context.theme))
        icon.scaleType = ImageView.ScaleType.CENTER
        layoutWrapper.addView(icon)

        label = TextViewExtended(context)
        val labelLayoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        label.layoutParams = labelLayoutParams
        label.setTextColor(ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_lichtblauw))
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
        label.setCustomFont(PrivateFonts.NsMedium.fontFile)
        label.text = labelText
        layoutWrapper.addView(label)

        addView(layoutWrapper)
    }

    /**
     * Takes a drawable resource id, not a Drawable, and relies on init having already created the
     * icon view, which both constructors do.
     */
    fun setIcon(iconDrawable: Int) {
        icon.setImageDrawable(ContextCompat.getDrawable(context, iconDrawable))
    }

    fun setLabel(label: String?) {
        this.label.text = label
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.IconTileButton)
        if (array.hasValue(R.styleable.IconTileButton_iconTileButton_label)) {
            labelText = array.getString(R.styleable.IconTileButton_iconTileButton_label)
        }
        if (array.hasValue(R.styleable.IconTileButton_iconTileButton_icon)) {
            iconDrawable = array.getDrawable(R.styleable.IconTileButton_iconTileButton_icon)
        }
        // Both values are copied into fields before the typed array is released, so init can still
        // use them.
        array.recycle()
        init(context)
    }
}
