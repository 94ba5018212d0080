/*
 * Custom FrameLayout that inflates its bullet layout into itself and shows one text, read once
 * from the XML text attribute at construction and replaceable later through setText.
 */
package nl.ns.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ViewTermBulletBinding

class TermBulletView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewTermBulletBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.TermBulletView, 0, 0)

        with(binding.termTextView) {
            // getString yields null when the attribute is absent, which leaves the text view
            // empty.
            text = styledAttrs.getString(R.styleable.TermBulletView_text)
        }

        styledAttrs.recycle()
    }

    fun setText(text: CharSequence) {
        binding.termTextView.text = text
    }
}
