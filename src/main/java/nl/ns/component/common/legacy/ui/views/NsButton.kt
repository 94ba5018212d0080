/*
 * A compound view that inflates four styled button variants into one ConstraintLayout and shows
 * only the one chosen by type. Setting type hides every other child, shows the chosen button and
 * records its text colour. getButton then routes the text, icon, enabled, bold and size calls to
 * that button. XML attributes are read once in init, with type applied first so the later setters
 * reach the right variant. setLoadingState shows the matching indicator and makes the text
 * transparent, and restores the recorded colour when loading is turned off.
 */
package nl.ns.component.common.legacy.ui.views

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import nl.ns.component.common.legacy.ui.R
import nl.ns.component.common.legacy.ui.databinding.NsButtonBinding
import nl.ns.component.common.legacy.ui.util.extensions.getDp

class NsButton(context: Context, attributeSet: AttributeSet? = null) :
    ConstraintLayout(context, attributeSet) {
    /**
     * This is initialised before init because the type setter and every setter called from init
     * read binding.
     */
    private val binding = NsButtonBinding.inflate(LayoutInflater.from(context), this)

    companion object {
        const val PRIMARY = 0
        const val SECONDARY = 1
        const val SHOP = 2
        const val ALERT = 3
    }

    /**
     * Holds the text colour of the current variant, saved when type is set so updateLoadingState
     * can restore it after making the text transparent.
     */
    private var textColor = 0

    /**
     * Must be one of the four constants, because any other value makes the setter and getButton
     * throw IllegalArgumentException. The initial PRIMARY goes straight to the field, so
     * showSelectedButton first runs when init assigns type.
     */
    var type: Int = PRIMARY
        set(value) {
            field = value
            showSelectedButton()
        }

    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.NsButton,
            0, 0
        ).apply {
            try {
                type = this.getInt(R.styleable.NsButton_type, PRIMARY)

                // A literal buttonText attribute wins over buttonTextResId, and with neither
                // attribute the text is set to null.
                var buttonText = getString(R.styleable.NsButton_buttonText)
                val buttonTextResId = getResourceId(R.styleable.NsButton_buttonTextResId, -1)
                if (buttonText == null && buttonTextResId != -1) {
                    buttonText = resources.getString(buttonTextResId)
                }
                setText(buttonText)

                // A value of -1 marks an absent attribute, and setIcon and setTextSize then return
                // without changing anything.
                setIcon(getResourceId(R.styleable.NsButton_buttonIcon, -1))
                setBold(getBoolean(R.styleable.NsButton_boldText, false))
                setTextSize(getDimensionPixelSize(R.styleable.NsButton_buttonTextSize, -1))
            } finally {
                recycle()
            }
        }
    }

    fun enabled(isEnabled: Boolean) {
        getButton().isEnabled = isEnabled
    }

    fun isButtonEnabled(): Boolean {
        return getButton().isEnabled
    }

    /**
     * Sets text.
     */
    fun setText(text: String?) {
        getButton().text = text
    }

    /**
     * Sets text.
     */
    fun setText(@StringRes textResId: Int) {
        getButton().setText(textResId)
    }

    /**
     * Sets icon drawable to the left of text label.
     * Icon can be tinted to desired color id.
     */
    fun setIcon(@DrawableRes resourceId: Int?, padding: Int = getDp(8), tintColorId: Int? = null) {
        // A value of -1 leaves the current icon and padding untouched, whereas null clears the
        // left drawable and still applies the padding.
        if (resourceId == -1) {
            return
        }

        var drawable: Drawable? = null
        resourceId?.let {
            drawable = ContextCompat.getDrawable(context, resourceId)
        }

        val button: TextView = getButton()
        button.setCompoundDrawablesWithIntrinsicBounds(
            drawable,
            null,
            null,
            null
        )

        // tintColorId is passed to setTint as a colour value rather than resolved as a resource,
        // and the tint is applied after the drawable is attached.
        tintColorId?.let {
            drawable?.setTint(it)
        }

        button.compoundDrawablePadding = padding
    }

    /**
     * Toggles whether a button is in a loading state or not.
     *
     * @param loading true to show the loading state, false otherwise.
     */
    fun setLoadingState(loading: Boolean) {
        // Uses the indicator and button of the current type: SHOP, for example, shows
        // shopLoadingIndicator and makes ctoButton's text transparent. Any other type does nothing
        // here.
        when (type) {
            PRIMARY -> updateLoadingState(binding.primaryLoadingIndicator, binding.primButton, loading)
            SECONDARY -> updateLoadingState(binding.secondaryLoadingIndicator, binding.secButton, loading)
            SHOP -> updateLoadingState(binding.shopLoadingIndicator, binding.ctoButton, loading)
            ALERT -> updateLoadingState(binding.alertLoadingIndicator, binding.alrtButton, loading)
        }
    }

    private fun setBold(bold: Boolean) {
        getButton().typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }

    private fun setTextSize(textSize: Int) {
        if (textSize == -1) return
        getButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }

    private fun setVisible(view: View) {
        // Sets every other direct child of this layout to GONE, so after each type change only the
        // given view is visible among them.
        repeat(this.childCount) {
            val child = getChildAt(it)
            if (child != view) {
                child?.visibility = View.GONE
            }
        }
        view.visibility = View.VISIBLE
    }

    private fun showSelectedButton() {
        when (type) {
            PRIMARY -> {
                setVisible(binding.primButton)
                textColor = binding.primButton.currentTextColor
            }
            SECONDARY -> {
                setVisible(binding.secButton)
                textColor = binding.secButton.currentTextColor
            }
            SHOP -> {
                setVisible(binding.ctoButton)
                textColor = binding.ctoButton.currentTextColor
            }
            ALERT -> {
                setVisible(binding.alrtButton)
                textColor = binding.alrtButton.currentTextColor
            }
            else -> throw IllegalArgumentException("Invalid button type")
        }
    }

    private fun getButton(): TextView {
        return when (type) {
            PRIMARY -> binding.primButton
            SECONDARY -> binding.secButton
            SHOP -> binding.ctoButton
            ALERT -> binding.alrtButton
            else -> throw IllegalArgumentException("Invalid button type")
        }
    }

    private fun updateLoadingState(loadingIndicator: ProgressBar, button: TextView, showLoadingState: Boolean) {
        if (showLoadingState) {
            loadingIndicator.visibility = View.VISIBLE
            // The text becomes transparent but keeps its layout space, so the button keeps its
            // size while loading.
            button.setTextColor(resources.getColor(R.color.fully_transparent, null))
        } else {
            loadingIndicator.visibility = View.GONE
            button.setTextColor(textColor)
        }
    }
}
