// Stand-in for androidx.percentlayout (androidx.percentlayout:percentlayout), not that library's code.
package androidx.percentlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/** A RelativeLayout; the app's layouts give its children no percentage sizes. */
open class PercentRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr)
