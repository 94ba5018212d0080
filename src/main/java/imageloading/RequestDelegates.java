/*
 * Lifecycle hooks for a Coil request delegate. start, onPause, onStop and onDestroy have empty
 * bodies, and restart forwards to restartInternal, which completes at once.
 */
package imageloading;

import coil3.request.RequestDelegate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class RequestDelegates {
  public static void onDestroy(RequestDelegate requestDelegate) {
  }

  public static void onPause(RequestDelegate requestDelegate) {
  }

  public static Object restart(RequestDelegate requestDelegate, Continuation continuation) {
      return restartInternal(requestDelegate, continuation);
  }

  public static void onStop(RequestDelegate requestDelegate) {
  }

  public static void start(RequestDelegate requestDelegate) {
  }

  public static Object restartInternal(RequestDelegate requestDelegate, Continuation continuation) {
    // Returning Unit.INSTANCE rather than a suspension marker means the call finishes immediately,
    // so the continuation is not resumed later.
    return Unit.INSTANCE;
  }
}
