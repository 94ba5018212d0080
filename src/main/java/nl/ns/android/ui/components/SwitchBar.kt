/*
 * Builds a tappable bar around a switch: the view-binding layout is inflated into this
 * RelativeLayout itself, and the label, details and icon are filled from XML attributes during
 * init. isChecked reads and writes the switch directly. Any change of the switch's state, whether
 * from a tap on the switch, a tap elsewhere on the bar or the isChecked setter, is passed to
 * onSwitchBarChangedListener when one is set.
 */
package nl.ns.android.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ViewSwitchBarBinding

class SwitchBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * The two-argument inflate attaches the layout's views directly under this bar instead of
     * returning a detached tree.
     */
    private val binding = ViewSwitchBarBinding.inflate(LayoutInflater.from(context), this)

    var isChecked: Boolean
        get() = binding.switchBarSwitch.isChecked
        set(checked) {
            binding.switchBarSwitch.isChecked = checked
        }

    /**
     * Read each time the switch changes, so a listener swapped later takes effect immediately;
     * null means changes go unreported.
     */
    var onSwitchBarChangedListener: OnSwitchBarChangedListener? = null

    interface OnSwitchBarChangedListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }

    val details: TextView get() = binding.details

    fun setDetailsTextColor(textColor: Int) {
        binding.details.setTextColor(textColor)
    }

    fun setInfoText(infoText: String) {
        binding.infoText.text = infoText
        // Info text becomes visible once set, and nothing in this class hides it again.
        binding.infoText.visibility = VISIBLE
    }

    fun setLabel(label: String?) {
        binding.label.text = label
    }

    init {
        // Forwards the switch's own view, not the bar, as the view argument.
        binding.switchBarSwitch.setOnCheckedChangeListener { button, checked ->
            if (null != onSwitchBarChangedListener) {
                onSwitchBarChangedListener!!.onCheckedChanged(button!!, checked)
            }
        }
        // Tapping anywhere on the bar toggles the switch
        setOnClickListener { binding.switchBarSwitch.isChecked = !binding.switchBarSwitch.isChecked }

        // Attributes exist only when the bar is inflated from XML; a bar created in code keeps the
        // layout's defaults.
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.SwitchBar)
            if (array.hasValue(R.styleable.SwitchBar_switchBarLabel)) {
                binding.label.text = array.getText(R.styleable.SwitchBar_switchBarLabel)
                binding.label.visibility = VISIBLE
            }
            if (array.hasValue(R.styleable.SwitchBar_switchBarDetails)) {
                binding.details.text = array.getText(R.styleable.SwitchBar_switchBarDetails)
                binding.details.visibility = VISIBLE
            }
            // An icon reveals both its holder and the image view itself.
            if (array.hasValue(R.styleable.SwitchBar_switchBarIcon)) {
                binding.iconInfoHolder.visibility = VISIBLE
                binding.icon.setImageDrawable(array.getDrawable(R.styleable.SwitchBar_switchBarIcon))
                binding.icon.visibility = VISIBLE
            }
            // Returns the typed array to the system once every attribute has been read, so it must
            // come after the last lookup.
            array.recycle()
        }
    }
}
