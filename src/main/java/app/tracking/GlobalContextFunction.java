/*
 * Turns a GlobalContext into a Function, so applying it to an event returns whatever
 * generateContexts produces for that event; andThen and compose only forward to the interface
 * defaults.
 */
package app.tracking;

import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext;
import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.function.Function;

public final class GlobalContextFunction implements Function {
    public final GlobalContext globalContext;

    public GlobalContextFunction(GlobalContext globalContext) {
        this.globalContext = globalContext;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object event) {
        // An argument that is not an InspectableEvent throws ClassCastException at this cast.
        return this.globalContext.generateContexts((InspectableEvent) event);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
