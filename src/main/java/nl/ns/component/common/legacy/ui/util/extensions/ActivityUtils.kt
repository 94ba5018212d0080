/*
 * Static helpers, callable from Java through @JvmStatic, that act on a passed-in activity: they
 * swap the fragment in a container, colour the status bar and install a toolbar as the action bar.
 */
package nl.ns.component.common.legacy.ui.util.extensions

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import nl.ns.component.common.legacy.ui.R

object ActivityUtils {
    @JvmStatic
    fun loadFragment(
        activity: AppCompatActivity,
        fragment: Fragment,
        @IdRes container: Int = R.id.fragment_container,
    ) {
        with(activity) {
            // This replaces whatever fragment sits in the container, which is
            // R.id.fragment_container by default. The transaction is not added to the back stack,
            // and commit schedules it rather than running it at once.
            supportFragmentManager
                .beginTransaction()
                .setReorderingAllowed(true)
                .replace(container, fragment)
                .commit()
        }
    }

    @JvmStatic
    fun setStatusBarColor(activity: Activity, @ColorRes color: Int) {
        with(activity) {
            // The colour resource is resolved against the activity's theme to an ARGB value before
            // being applied.
            window.statusBarColor = ContextCompat.getColor(this, color)
        }
    }

    @JvmStatic
    fun setUpTopBar(
        activity: AppCompatActivity,
        toolbar: Toolbar,
        @StringRes title: Int,
        hasBackButton: Boolean = false,
        backButtonClickListener: () -> Unit = { activity.finish() },
    ) {
        with(activity) {
            // The toolbar is installed before the home indicator is set, so supportActionBar
            // refers to this toolbar.
            setSupportActionBar(toolbar)
            setTitle(title)
            if (hasBackButton) {
                supportActionBar?.setDisplayHomeAsUpEnabled(true)
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_blue_24dp)
                // This replaces any navigation listener already on the toolbar, and by default it
                // finishes the activity.
                toolbar.setNavigationOnClickListener { backButtonClickListener() }
            }
        }
    }
}
