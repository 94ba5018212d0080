/*
 * Activity helpers for swapping the fragment shown in a container and for installing a Toolbar as
 * the action bar with an optional back button. The string-resource overload only resolves the
 * title and delegates to the String overload.
 */
@file:JvmName("LegacyActivityUtils")

package nl.ns.component.common.legacy.ui.util.extensions

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import nl.ns.component.common.legacy.ui.R
import nl.ns.nessie.icons.R as NessieR

/**
 * replace drops the fragments already in the container and adds no back stack entry; commit throws
 * if the activity state is already saved.
 */
fun AppCompatActivity.loadFragment(fragment: Fragment, @IdRes container: Int = R.id.fragment_container) {
    supportFragmentManager.beginTransaction().apply {
        setReorderingAllowed(true)
        replace(container, fragment)
    }.commit()
}

fun AppCompatActivity.setUpTopBar(
    toolbar: Toolbar,
    @StringRes title: Int,
    hasBackButton: Boolean = false,
    @DrawableRes backButtonIcon: Int = NessieR.drawable.ic_nes_32x32_arrow_left,
    backButtonClickListener: () -> Unit = { onBackPressedDispatcher.onBackPressed() }
) {
    setUpTopBar(toolbar, resources.getString(title), hasBackButton, backButtonIcon, backButtonClickListener)
}

fun AppCompatActivity.setUpTopBar(
    toolbar: Toolbar,
    title: String?,
    hasBackButton: Boolean = false,
    @DrawableRes backButtonIcon: Int = NessieR.drawable.ic_nes_32x32_arrow_left,
    backButtonClickListener: () -> Unit = { onBackPressedDispatcher.onBackPressed() }
) {
    setSupportActionBar(toolbar)
    // A null title leaves the current activity title unchanged.
    title?.let(this::setTitle)
    if (hasBackButton) {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(backButtonIcon)
        // Set after setSupportActionBar, which installs its own navigation handling, so this
        // listener replaces it.
        toolbar.setNavigationOnClickListener { backButtonClickListener() }
    }
}
