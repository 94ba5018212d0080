package app.deeplink;

import kotlin.coroutines.Continuation;

import nl.ns.component.navigation.DeeplinkNavigationManager;

public abstract class DeeplinkNavigationDefaults {
    /**
     * Bit 2 marks isExternal as omitted and makes it false; url has no default and is always passed
     * through.
     */
    public static Object getUrlIntent(DeeplinkNavigationManager deeplinkNavigationManager, String url, boolean isExternal, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUrlIntent");
        }
        if ((defaultsMask & 2) != 0) {
            isExternal = false;
        }
        return deeplinkNavigationManager.getUrlIntent(url, isExternal, continuation);
    }

    public static Object handleUrl(DeeplinkNavigationManager deeplinkNavigationManager, String url, boolean isExternal, boolean createStack, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleUrl");
        }
        // Bits 2 and 4 mark isExternal and createStack as omitted; each then defaults to false.
        if ((defaultsMask & 2) != 0) {
            isExternal = false;
        }
        if ((defaultsMask & 4) != 0) {
            createStack = false;
        }
        return deeplinkNavigationManager.handleUrl(url, isExternal, createStack, continuation);
    }
}
