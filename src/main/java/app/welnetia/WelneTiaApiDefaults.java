package app.welnetia;

import java.util.List;

import kotlin.coroutines.Continuation;

import nl.ns.lib.welnetia.data.api.WelneTiaApiService;

public abstract class WelneTiaApiDefaults {
    /**
     * Bit 1 of defaultsMask means str was omitted and becomes null; bit 2 means z was omitted and
     * becomes true.
     */
    public static Object getWelneTiaFilters(WelneTiaApiService welneTiaApiService, String str, boolean z, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWelneTiaFilters");
        }
        if ((defaultsMask & 1) != 0) {
            str = null;
        }
        if ((defaultsMask & 2) != 0) {
            z = true;
        }
        return welneTiaApiService.getWelneTiaFilters(str, z, continuation);
    }

    public static Object getWelneTiaLocations(WelneTiaApiService welneTiaApiService, double d, double d2, double d3, double d4, int i, List list, String str, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWelneTiaLocations");
        }
        // Only bit 64 is checked, which marks the seventh argument, str, as omitted and passes
        // null; other arguments are always taken as given.
        return welneTiaApiService.getWelneTiaLocations(d, d2, d3, d4, i, list, (defaultsMask & 64) != 0 ? null : str, continuation);
    }
}
