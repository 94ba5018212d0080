package app.feedback;

import kotlin.coroutines.Continuation;

import nl.ns.framework.feedback.EmbeddedProperty;
import nl.ns.framework.feedback.QualtricsFeedbackManager;

public abstract class QualtricsTriggers {

    public static Object triggerIntercept(QualtricsFeedbackManager manager, String str, EmbeddedProperty[] embeddedPropertyArr, boolean z, Continuation continuation, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerIntercept");
        } else {
            if ((i & 4) != 0) {
                z = false;
            }
            return manager.triggerIntercept(str, embeddedPropertyArr, z, continuation);
        }
    }
}
