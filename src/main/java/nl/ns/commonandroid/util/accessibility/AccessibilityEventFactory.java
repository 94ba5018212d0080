/*
 * Builds an announcement event carrying a string resource, but only while the accessibility
 * manager reports accessibility as enabled; otherwise it returns an absent Optional so the caller
 * can skip sending anything.
 */
package nl.ns.commonandroid.util.accessibility;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import nl.ns.commonandroid.util.Optional;

public final class AccessibilityEventFactory {

    private AccessibilityEventFactory() {
    }

    public static Optional<AccessibilityEvent> create(Context context, int resourceId, String className,
                                                      String packageName) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager.isEnabled()) {
            // The event comes from the platform pool through obtain, and its text is resolved from
            // the resource at this moment.
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(context.getString(resourceId));
            event.setEnabled(true);
            event.setClassName(className);
            event.setPackageName(packageName);
            return Optional.of(event);
        }
        return Optional.absent();
    }
}
