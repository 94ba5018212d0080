/*
 * Keeps the selected tab of a Material TabLayout in bold and returns unselected tabs to normal
 * weight. A listener registered when the view is constructed sends select, reselect and unselect
 * events to one helper, which restyles every TextView directly inside the tab's view.
 */
package nl.ns.component.common.legacy.ui.tabs

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.children
import com.google.android.material.tabs.TabLayout

/** Override tab layout to allow for selected tab bolding. **/
class NessieTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    init {
        initTabSelectionListener()
    }

    private fun initTabSelectionListener() {
        addOnTabSelectedListener(object : OnTabSelectedListener {
            override fun onTabReselected(tab: Tab) {
                setTabBold(tab, true)
            }

            override fun onTabSelected(tab: Tab) {
                setTabBold(tab, true)
            }

            override fun onTabUnselected(tab: Tab) {
                setTabBold(tab, false)
            }
        })
    }

    private fun setTabBold(tab: Tab, bold: Boolean) {
        tab.view.children.forEach {
            if (it is TextView) {
                if (bold) {
                    it.setTypeface(it.typeface, Typeface.BOLD)
                } else {
                    // Typeface.create derives a non-bold variant first, because passing an already
                    // bold typeface with only the NORMAL style would keep it bold.
                    it.setTypeface(Typeface.create(it.typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
            }
        }
    }
}
