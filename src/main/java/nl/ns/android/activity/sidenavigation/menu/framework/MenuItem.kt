/*
 * Contract for side-menu entries that are rows in a BetterRecyclerView. Each entry has a tag, an
 * optional bitmap, a badge, a text resource and a click handler that receives the activity and its
 * row view. Composite entries expose their children by tag through getMenuItem.
 */
package nl.ns.android.activity.sidenavigation.menu.framework

import android.app.Activity
import android.graphics.Bitmap

import nl.ns.android.activity.moremenu.SingleMenuItemView
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView
import nl.ns.commonandroid.util.Optional

interface MenuItem : BetterRecyclerView.Item {

    // Tag of the main view such as: mijnNs etc.
    val tag: String

    val bitmap: Bitmap?

    fun setBitmap(bitmap: Bitmap)

    fun setBadge(number: String)

    fun hasBadge(): Boolean

    val isComposite: Boolean

    val textResourceId: Int

    // Sub menu items
    fun getMenuItem(tag: String): Optional<MenuItem>

    fun onClick(context: Activity, view: SingleMenuItemView)
}
