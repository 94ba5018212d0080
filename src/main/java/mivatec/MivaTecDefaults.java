/*
 * Calls the GetMivaTec use case after replacing omitted arguments with their defaults, chosen by
 * bits in defaultsMask; a non-null superCall is rejected instead.
 */
package mivatec;

import kotlin.coroutines.Continuation;

import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition;
import nl.ns.lib.mivatec.domain.model.TravelRequest;
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec;

public abstract class MivaTecDefaults {
  // Bits of defaultsMask mark the parameters that take their default values
  public static Object invokeWithDefaults(GetMivaTec getMivaTec, MivaTecUpdatePosition mivaTecUpdatePosition, TravelRequest travelRequest, boolean isTriggeredByUser, Continuation continuation, int defaultsMask, Object superCall) {
    if (superCall == null) {
      // Example: mask 5 (bits 1 and 4) passes null for the position, keeps the given travel
      // request and forces isTriggeredByUser to true.
      return getMivaTec.invoke((defaultsMask & 1) != 0 ? null : mivaTecUpdatePosition, (defaultsMask & 2) != 0 ? null : travelRequest, (defaultsMask & 4) != 0 ? true : isTriggeredByUser, continuation);
    }
    // Any non-null superCall ends here, and the use case is not invoked.
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
  }
}
