/*
 * Reads the process's window root views by reflection on WindowManagerGlobal and works out which
 * sit over a given activity window. It can then narrow them to those a touch reaches, send back to
 * one, click a list item, or paint them onto a canvas. over returns bottom-first, which suits
 * draw, while reachable expects topmost first, so its input is the reversed list.
 */
package start

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.TextView

/**
 * The start's window manager: the windows the app shows over its activity (dialogs, bottom sheets, popups, overflow
 * menus), topmost last, as the phone's window manager stacks them; back goes to the topmost, and a screenshot draws
 * them over the activity where the window manager puts them.
 */
object Windows {
    /**
     * Lazy, so the reflection runs once; getInstance is static, hence the null receiver.
     */
    private val global by lazy { Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null) }
    private val views by lazy { global.javaClass.getDeclaredField("mViews").apply { isAccessible = true } }

    /**
     * The shown windows over [activity]'s own window, bottom first: its dialogs and sheets (windows of its token, even
     * one shown before its own window was added, in onCreate), and the popups added after it; another activity's
     * dialogs are not over it.
     */
    fun over(activity: View): List<View> {
        @Suppress("UNCHECKED_CAST")
        val roots = (views.get(global) as List<View>).toList()
        val token = (activity.layoutParams as? WindowManager.LayoutParams)?.token
        // Is -1 when activity is not a root, so every window judged by position then passes.
        val index = roots.indexOf(activity)
        val above = roots.filterIndexed { i, root ->
            val params = root.layoutParams as? WindowManager.LayoutParams
            val dialog = params?.type in WindowManager.LayoutParams.FIRST_APPLICATION_WINDOW..WindowManager.LayoutParams.LAST_APPLICATION_WINDOW
            // Application-type windows sharing the activity's token count wherever they sit, even
            // below it; all others count only by being added after it.
            if (dialog && token != null && params?.token != null) params.token === token && root !== activity else i > index
        }
        // Drops hidden roots and every activity's base window, this one included.
        return above.filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
    }

    /**
     * The windows that a touch reaches, topmost first: one that is touch-modal (a dialog, a bottom sheet, a menu or
     * another focusable popup) takes every touch, so those below it get none; a popup that is not (a text field's
     * suggestions) lets a touch outside it through.
     */
    fun reachable(windows: List<View>): List<View> {
        val through = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // A window is modal only when neither flag is set; e.g. topmost-first [suggestions
        // (NOT_FOCUSABLE), dialog (no flags), popup] gives 1, keeping the first two.
        val modal = windows.indexOfFirst { ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and through == 0 }
        return if (modal < 0) windows else windows.take(modal + 1)
    }

    /** Back goes to the topmost window: a dialog or popup handles the key (closing itself) as on a phone. */
    fun back(window: View) {
        val time = SystemClock.uptimeMillis()
        // Down and up together make a full press, as both are needed to complete back handling.
        window.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0))
        window.dispatchKeyEvent(KeyEvent(time, time, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0))
    }

    /** A window's name: its title, else the first text it shows, else its kind. */
    fun name(window: View): String {
        val title = (window.layoutParams as? WindowManager.LayoutParams)?.title?.toString().orEmpty()
        // Titles containing '/' or starting with "PopupWindow:" are skipped in favour of shown
        // text.
        if (title.isNotEmpty() && '/' !in title && !title.startsWith("PopupWindow:")) return title
        // Depth-first in child order, so the first shown, non-blank TextView wins.
        fun text(view: View): String? = (view as? TextView)?.text?.takeIf { view.isShown && it.isNotBlank() }?.toString()
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { text(group.getChildAt(it)) } }
        return text(window)?.let { "\"$it\"" } ?: window.javaClass.simpleName
    }

    /** An item of a list (a dialog's single or multi choice list, a menu) is clicked through its list, as a tap is. */
    fun clickItem(item: View): Boolean {
        // False when the item is not a direct child of an AdapterView.
        val list = item.parent as? AdapterView<*> ?: return false
        val position = list.getPositionForView(item)
        return position != AdapterView.INVALID_POSITION && list.performItemClick(item, position, list.getItemIdAtPosition(position))
    }

    /** Draws [windows] over the activity's [screen] canvas, each where its gravity and offsets put it, dimming behind. */
    fun draw(canvas: Canvas, screen: View, windows: List<View>) {
        // The activity goes first and windows follow in list order, so a later window paints over
        // an earlier one.
        screen.draw(canvas)
        windows.forEach { window ->
            val params = window.layoutParams as? WindowManager.LayoutParams ?: return@forEach
            if (params.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // dimAmount 0.6 gives alpha 153, darkening everything already drawn, lower windows
                // included.
                canvas.drawColor(Color.argb((params.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val frame = Rect()
            // Gravity 0 is treated as top-start; e.g. CENTER puts a 200×100 window on a 1080×1920
            // screen at (440, 910), shifted by x and y.
            Gravity.apply(params.gravity.takeIf { it != 0 } ?: (Gravity.TOP or Gravity.START), window.width, window.height,
                Rect(0, 0, screen.width, screen.height), params.x, params.y, frame, window.layoutDirection)
            // Save and restore confine the translation to this window.
            canvas.save()
            canvas.translate(frame.left.toFloat(), frame.top.toFloat())
            window.draw(canvas)
            canvas.restore()
        }
    }
}
