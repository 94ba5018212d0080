/*
 * Shows a station's long name on one line, then swaps to the middle name if the long name is too
 * wide once the view has been laid out. setNames stores the names and shows the long name at once.
 * It also registers a layout listener that fires once and calls updateDisplayedName. The second
 * setNames overload converts the library Names into this model's Names and then takes the same
 * path.
 */
package nl.ns.android.commonandroid

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import nl.ns.android.commonandroid.models.Station

class StationNamesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var names: Station.Names? = null

    init {
        // Together with setLines(1), a name that still does not fit is cut off with an ellipsis at
        // the end.
        ellipsize = TextUtils.TruncateAt.END
        setLines(1)
    }

    // Falls back to the middle name when the long name does not fit the laid-out width
    private fun updateDisplayedName() {
        // Nothing to do until names are set and a text layout exists, which is why the check waits
        // for a layout pass.
        val names = names ?: return
        val layout = layout ?: return

        val textRect = Rect()
        paint.getTextBounds(names.long, 0, names.long.length, textRect)
        // Compares pixel widths. For example, a long name 300px wide in a 250px layout does not
        // fit, so a non-blank middle name is shown instead.
        val hasEnoughSpaceForLongName = textRect.width() <= layout.width
        val middle = names.middle
        // A middle name that is null, empty or only whitespace counts as absent, so the long name
        // stays.
        val hasMiddleName = middle != null && middle.isNotBlank()

        val displayedName = if (!hasEnoughSpaceForLongName && hasMiddleName) names.middle else names.long
        setText(displayedName)
    }

    fun setNames(names: Station.Names) {
        this.names = names
        setText(names.long)

        addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(view: View, l: Int, t: Int, r: Int, b: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself first so it runs once per setNames call; setText can
                // trigger another layout that would otherwise fire it again.
                view.removeOnLayoutChangeListener(this)
                updateDisplayedName()
            }
        })
    }

    @Suppress("DEPRECATION")
    fun setNames(names: nl.ns.lib.locations.Station.Names) {
        setNames(Station.Names(names.long, names.middle, names.short, names.festive))
    }
}
