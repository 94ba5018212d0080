/*
 * Inflates ActivityMijnnsBinding from the held activity's layout inflater each time this function
 * object is invoked.
 */
package nl.ns.android.ui.mijnns

import androidx.appcompat.app.AppCompatActivity
import nl.ns.spaghetti.databinding.ActivityMijnnsBinding

internal class InflateActivityMijnnsBinding(private val activity: AppCompatActivity) : () -> ActivityMijnnsBinding {
    override fun invoke() = ActivityMijnnsBinding.inflate(activity.layoutInflater)
}
