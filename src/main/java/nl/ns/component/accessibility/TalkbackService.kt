/*
 * Wraps AccessibilityManager so it can speak text through an active screen reader and report
 * whether touch exploration is on.
 */
package nl.ns.component.accessibility

import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

class TalkbackService(private val accessibilityManager: AccessibilityManager) {
    fun announce(changesToSpeak: String) {
        // The platform throws if an event is sent while accessibility is disabled, so when it is
        // off the announcement is silently skipped.
        if (accessibilityManager.isEnabled) {
            val accessibilityEvent = AccessibilityEvent.obtain()
                .apply {
                    eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
                    packageName = this.packageName
                    className = this.className
                    // The spoken content is the event's text list, which here holds this single
                    // string.
                    text.add(changesToSpeak)
                    isEnabled = true
                }
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }

    /**
     * Reports touch exploration, which screen readers such as TalkBack turn on, instead of
     * reporting accessibility in general.
     */
    fun isTalkbackEnabled() = accessibilityManager.isTouchExplorationEnabled
}
