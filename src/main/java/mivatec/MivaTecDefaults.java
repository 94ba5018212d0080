package mivatec;

import kotlin.coroutines.Continuation;

import nl.ns.lib.mivatec.domain.model.MivaTecUpdatePosition;
import nl.ns.lib.mivatec.domain.model.TravelRequest;
import nl.ns.lib.mivatec.domain.usecase.GetMivaTec;

public abstract class MivaTecDefaults {
  // Bits of i mark the parameters that take their default values
  public static Object invokeWithDefaults(GetMivaTec getMivaTec, MivaTecUpdatePosition mivaTecUpdatePosition, TravelRequest travelRequest, boolean z, Continuation continuation, int i, Object obj) {
    if (obj == null) {
      return getMivaTec.invoke((i & 1) != 0 ? null : mivaTecUpdatePosition, (i & 2) != 0 ? null : travelRequest, (i & 4) != 0 ? true : z, continuation);
    }
    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
  }
}
