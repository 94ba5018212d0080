/*
 * Extension helpers for contexts and activities. The bottom, top and full rounded-rectangle
 * helpers pass a color resource and fixed 5f radii to ShapeFactory (createRoundedRect lets the
 * caller override the radius). The remaining helpers wrap fragment replacement, locale wrapping,
 * LiveData observation scoped to the activity, status bar coloring and toolbar setup.
 */
package nl.ns.android.commonandroid.extentions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import nl.ns.android.activity.LocaliseContextWrapper
import nl.ns.android.activity.R
import nl.ns.android.commonandroid.drawables.ShapeFactory
import nl.ns.android.util.language.LanguageHelper
import nl.ns.commonandroid.util.compat.WindowCompatUtil

fun Context.createBottomRoundedRect(@ColorRes color: Int) = ShapeFactory.createBottomRoundedRect(
    this,
    5f,
    5f,
    color
)

fun Context.createRoundedRect(@ColorRes color: Int, radius: Float = 5f) =
    ShapeFactory.createRoundedRect(
        this,
        radius,
        color
    )

fun Context.createTopRoundedRect(@ColorRes color: Int) = ShapeFactory.createTopRoundedRect(
    this,
    5f,
    5f,
    color
)

/**
 * Replaces whatever is in container, by default R.id.fragment_container, without adding a back
 * stack entry; commit() is asynchronous, so the fragment is not attached yet when this returns.
 */
fun AppCompatActivity.loadFragment(fragment: Fragment, @IdRes container: Int = R.id.fragment_container) {
    supportFragmentManager.beginTransaction()
        .setReorderingAllowed(true)
        .replace(container, fragment)
        .commit()
}

fun Context.localize(): ContextWrapper {
    return LocaliseContextWrapper.wrap(this, LanguageHelper.getLocale())
}

/**
 * The activity is the lifecycle owner, so onChanged runs only while it is at least started, and
 * observation ends when it is destroyed.
 */
fun <T> AppCompatActivity.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    liveData.observe(this, Observer { onChanged(it) })
}

fun Activity.setStatusBarColor(@ColorRes color: Int) =
    WindowCompatUtil.setStatusBarColor(this, window, color)

fun AppCompatActivity.setupTopbar(
    toolbar: Toolbar,
    @StringRes title: Int,
    hasbackButton: Boolean = false,
    backButtonClickListener: () -> Unit = { finish() }
) {
    // Until this call supportActionBar does not refer to this toolbar, so it has to come before
    // the action bar settings below.
    setSupportActionBar(toolbar)
    setTitle(title)
    if (hasbackButton) {
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_blue_24dp)
        }
        // The default callback finishes the activity, so the back arrow closes the screen unless
        // the caller supplies other behavior.
        toolbar.setNavigationOnClickListener {
            backButtonClickListener.invoke()
        }
    }
}
