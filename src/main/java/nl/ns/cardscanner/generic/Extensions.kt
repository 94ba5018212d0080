/*
 * Small Android helpers with no shared state. The first re-pads a view whenever window insets
 * arrive, so its content stays clear of system bars, display cutouts and the on-screen keyboard.
 * The second ties a LiveData subscription to an activity's lifecycle. The third strips spaces from
 * text, and the last inflates a view binding lazily on first access.
 */
package nl.ns.cardscanner.generic

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

@JvmName("apply")
internal fun View.applyFullScreenInsets() {
    // The padding is read once here, so each insets pass adds to the starting padding instead of
    // to padding an earlier pass already grew; e.g. 16 px left plus a 24 px inset gives 40 every
    // time, not 64 on the second pass.
    val leftPadding = paddingLeft
    val rightPadding = paddingRight
    val bottomPadding = paddingBottom
    val topPadding = paddingTop

    ViewCompat.setOnApplyWindowInsetsListener(this) { v: View, insets: WindowInsetsCompat ->
        applyInsets(
            leftPadding,
            rightPadding,
            bottomPadding,
            topPadding,
            v,
            insets
        )
    }
}

private fun applyInsets(
    leftPadding: Int,
    rightPadding: Int,
    bottomPadding: Int,
    topPadding: Int,
    v: View,
    insets: WindowInsetsCompat
): WindowInsetsCompat {
    // One mask asks for the combined insets of the bars, the cutout and the keyboard together.
    val systemBars = insets.getInsets(
        (WindowInsetsCompat.Type.systemBars()
                or WindowInsetsCompat.Type.displayCutout()
                or WindowInsetsCompat.Type.ime())
    )
    v.setPadding(
        leftPadding + systemBars.left,
        topPadding + systemBars.top,
        rightPadding + systemBars.right,
        bottomPadding + systemBars.bottom
    )
    // Returning CONSUMED stops these insets from being passed on to the view's children.
    return WindowInsetsCompat.CONSUMED
}

/**
 * The activity is the lifecycle owner, so onChanged only runs while the activity is started, and
 * the observer is dropped when the activity is destroyed.
 */
internal fun  <T> AppCompatActivity.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    val function: (T) -> Unit = { t ->
        onChanged.invoke(t)
    }

    liveData.observe(
        this,
        Observer(function)
    )
}

internal fun String.removeSpaces(): String = this.replace(" ", "")

/**
 * NONE skips locking, so the first read must happen on one thread; layoutInflater is only read
 * then, not when the delegate is created.
 */
inline fun <T : ViewBinding> AppCompatActivity.viewBinding(crossinline bindingInflater: (LayoutInflater) -> T) =
    lazy(LazyThreadSafetyMode.NONE) {
        bindingInflater.invoke(layoutInflater)
    }
