/*
 * Provides a text view that sets its own typeface when built. It reads a font name from the
 * TextViewExtended styled attribute and falls back to the NsLight private font. FontCache turns
 * either name into a Typeface.
 */
package nl.ns.component.common.legacy.ui.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import nl.ns.commonandroid.R
import nl.ns.commonandroid.util.font.FontCache
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts

open class TextViewExtended @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        applyTypeface(context, attrs)
    }

    private fun applyTypeface(context: Context, attrs: AttributeSet?) {
        // Skipped in the layout editor preview, where the default typeface stays.
        if (!isInEditMode) {
            val customStyle: TypedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TextViewExtended)
            val typeface: Typeface = if (customStyle.hasValue(R.styleable.TextViewExtended_textViewFont)) {
                FontCache.getTypeFace(
                    context,
                    customStyle.getString(R.styleable.TextViewExtended_textViewFont)
                )
            } else {
                FontCache.getTypeFace(context, PrivateFonts.NsLight.fontFile)
            }
            setTypeface(typeface)
            // Recycled only after the font name has been read, as TypedArray requires.
            customStyle.recycle()
        }
    }

    /**
     * Replaces the typeface after construction. The font name, including null, goes to FontCache
     * unchanged.
     */
    fun setCustomFont(font: String?) {
        typeface = FontCache.getTypeFace(context, font)
    }
}
