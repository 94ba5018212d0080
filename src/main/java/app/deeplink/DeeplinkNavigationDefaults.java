package app.deeplink;

import kotlin.coroutines.Continuation;

import nl.ns.component.navigation.DeeplinkNavigationManager;

public abstract class DeeplinkNavigationDefaults {
    /**
     * Bit 2 marks z as omitted and makes it false; str has no default and is always passed
     * through.
     */
    public static Object getUrlIntent(DeeplinkNavigationManager deeplinkNavigationManager, String str, boolean z, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlIntent");
        }
        if ((defaultsMask & 2) != 0) {
            z = false;
        }
        return deeplinkNavigationManager.getUrlIntent(str, z, continuation);
    }

    public static Object handleUrl(DeeplinkNavigationManager deeplinkNavigationManager, String str, boolean z, boolean z2, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleUrl");
        }
        // Bits 2 and 4 mark z and z2 as omitted; each then defaults to false.
        if ((defaultsMask & 2) != 0) {
            z = false;
        }
        if ((defaultsMask & 4) != 0) {
            z2 = false;
        }
        return deeplinkNavigationManager.handleUrl(str, z, z2, continuation);
    }
}
