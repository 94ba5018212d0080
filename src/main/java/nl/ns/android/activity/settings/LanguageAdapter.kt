/*
 * Backs a spinner list of language names, each drawn with the flag resource at the same index.
 * getView reuses a recycled row by binding to it instead of inflating a new one.
 */
package nl.ns.android.activity.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import nl.ns.spaghetti.databinding.LanguageListItemViewBinding

class LanguageAdapter(private val languages: List<String>, private val flags: List<Int>) : BaseAdapter() {

    override fun getCount() = languages.size

    override fun getItem(position: Int) = languages[position]

    /**
     * Yields -1 when the language is null or not in the list, so callers must check before
     * selecting.
     */
    fun getPosition(language: String?) = languages.indexOf(language)

    /**
     * Every row reports the same id, so positions, not ids, identify items.
     */
    override fun getItemId(i: Int) = 0L

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: LanguageListItemViewBinding = if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            LanguageListItemViewBinding.inflate(inflater, parent, false)
        } else {
            LanguageListItemViewBinding.bind(convertView)
        }

        binding.languageView.text = languages[position]
        // Expects flags to be at least as long as languages; the flag is placed at the start side.
        binding.languageView.setCompoundDrawablesRelativeWithIntrinsicBounds(flags[position], 0, 0, 0)

        return binding.root
    }
}
