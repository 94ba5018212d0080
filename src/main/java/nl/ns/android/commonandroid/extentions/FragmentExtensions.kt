package nl.ns.android.commonandroid.extentions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * This extension is a helper to implement a basic platform livedata observer in a fragment
 * It is also possible to use the livedata KTX
 * */
fun <T> Fragment.observe(liveData: LiveData<T>, onChanged: (T) -> Unit) {
    // Bound to the view lifecycle, so call this only while the fragment has a view; otherwise
    // getting viewLifecycleOwner throws.
    liveData.observe(viewLifecycleOwner, Observer { onChanged(it) })
}
