/*
 * Fills in a default argument before forwarding to the manager's triggerIntercept, and returns
 * whatever that call returns.
 */
package app.feedback;

import kotlin.coroutines.Continuation;

import nl.ns.framework.feedback.EmbeddedProperty;
import nl.ns.framework.feedback.QualtricsFeedbackManager;

public abstract class QualtricsTriggers {

    public static Object triggerIntercept(QualtricsFeedbackManager manager, String interceptId, EmbeddedProperty[] embeddedProperties, boolean skipPrompt, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            // Any non-null superCall is rejected before the mask is read, so nothing is forwarded.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerIntercept");
        } else {
            // Bit value 4 marks skipPrompt as omitted, so it becomes false; for example, mask 5
            // sets it to false, while mask 3 keeps the passed value.
            if ((defaultsMask & 4) != 0) {
                skipPrompt = false;
            }
            return manager.triggerIntercept(interceptId, embeddedProperties, skipPrompt, continuation);
        }
    }
}
