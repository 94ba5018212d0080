/*
 * Wraps a spinner that lists the configured languages with their flags; assigning currentLanguage
 * selects the entry whose text equals the language's description. The adapter is built in init
 * from resource arrays, and because initializers run in declaration order, binding exists before
 * init uses it.
 */
package nl.ns.android.activity.settings

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Spinner

import nl.ns.framework.localization.Language
import nl.ns.framework.localization.content.legacy.R
import nl.ns.spaghetti.databinding.LanguageSettingViewBinding

class LanguageSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var currentLanguage: Language? = null
        set(value) {
            field = value
            // A null or unmatched language leaves the spinner's selection unchanged, since the
            // index is then -1.
            setSelectedLanguage(value)
        }

    private val binding: LanguageSettingViewBinding = LanguageSettingViewBinding.inflate(LayoutInflater.from(context), this, true)

    val spinner: Spinner = binding.spinner
    private val languageAdapter: LanguageAdapter

    private fun setSelectedLanguage(language: Language?) {
        val index = languageAdapter.getPosition(language?.description)
        if (index >= 0) {
            binding.spinner.setSelection(index)
        }
    }

    @SuppressLint("ResourceType")
    private fun getFlagDrawableResIds(): List<Int> {
        val typedFlagsArray = resources.obtainTypedArray(R.array.instellingen_flags_array)
        val items = mutableListOf<Int>()
        // Only the first two flags are read; a missing entry gives 0, which sets no drawable.
        items.add(index = 0, element = typedFlagsArray.getResourceId(0, 0))
        items.add(index = 1, element = typedFlagsArray.getResourceId(1, 0))
        // Releases the typed array after the last read; reading it afterwards is not allowed.
        typedFlagsArray.recycle()
        return items
    }

    init {
        val languageItems = resources.getStringArray(R.array.instellingen_taal_array).toList()
        val flags = getFlagDrawableResIds()
        languageAdapter = LanguageAdapter(languageItems, flags.toList())
        binding.spinner.adapter = languageAdapter
    }
}
