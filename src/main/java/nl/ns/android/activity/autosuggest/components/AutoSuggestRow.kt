/*
 * A list row view that inflates its own layout and exposes setters for an icon, a name, a details
 * line, a progress indicator and a bottom separator. XML attributes can preset the icon and the
 * divider while the view is built, and the public setters can change any part afterwards.
 */
package nl.ns.android.activity.autosuggest.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.RowAutosuggestBinding

class AutoSuggestRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * With attachToRoot set to true, the row layout is added as a child of this FrameLayout, so
     * callers never add it themselves.
     */
    private val binding: RowAutosuggestBinding =
        RowAutosuggestBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.AutoSuggestRow, 0, 0)
        // The icon is replaced only when the attribute is present, so the layout's own default
        // image stays otherwise.
        if (styledAttributes.hasValue(R.styleable.AutoSuggestRow_autoSuggestRowIcon)) {
            binding.resultType.setImageDrawable(
                styledAttributes.getDrawable(R.styleable.AutoSuggestRow_autoSuggestRowIcon)
            )
        }
        // When the attribute is absent the divider defaults to shown.
        val showDivider = styledAttributes.getBoolean(R.styleable.AutoSuggestRow_autoSuggestRowDivider, true)
        setDividerVisible(showDivider)
        // Recycled only after every attribute has been read, since the typed array must not be
        // used afterwards.
        styledAttributes.recycle()
    }

    fun setIcon(@DrawableRes drawable: Int) {
        binding.resultType.setImageDrawable(
            ContextCompat.getDrawable(context, drawable)
        )
    }

    fun setName(name: String?) {
        binding.name.text = name
    }

    fun setDetails(details: String?) {
        binding.details.text = details
    }

    /**
     * GONE rather than INVISIBLE, so hidden details take no space in the row.
     */
    fun setDetailsVisibility(visible: Boolean) {
        binding.details.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    fun showProgress() {
        binding.progress.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    fun setDividerVisible(visible: Boolean) {
        binding.separator.visibility =
            if (visible) View.VISIBLE else View.GONE
    }
}
