/*
 * A plain view whose only behaviour is to show the shadow_top drawable as its background, whether
 * it is created in code or inflated from XML.
 */
package nl.ns.component.common.legacy.ui.views.shadow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import nl.ns.component.common.legacy.ui.R

class TopShadowView : View {

    /**
     * Passes null attributes, so both constructors set the background.
     */
    constructor(context: Context): this(context, null)

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.shadow_top))
    }
}
