package app.welnetia;

import java.util.List;

import kotlin.coroutines.Continuation;

import nl.ns.lib.welnetia.data.api.WelneTiaApiService;

public abstract class WelneTiaApiDefaults {
    /**
     * Bit 1 of defaultsMask means appVersionCapabilities was omitted and becomes null; bit 2 means enableSubfilters was omitted and
     * becomes true.
     */
    public static Object getWelneTiaFilters(WelneTiaApiService welneTiaApiService, String appVersionCapabilities, boolean enableSubfilters, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWelneTiaFilters");
        }
        if ((defaultsMask & 1) != 0) {
            appVersionCapabilities = null;
        }
        if ((defaultsMask & 2) != 0) {
            enableSubfilters = true;
        }
        return welneTiaApiService.getWelneTiaFilters(appVersionCapabilities, enableSubfilters, continuation);
    }

    public static Object getWelneTiaLocations(WelneTiaApiService welneTiaApiService, double southWestLat, double southWestLng, double northEastLat, double northEastLng, int zoomLevel, List filters, String appVersionCapabilities, Continuation continuation, int defaultsMask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWelneTiaLocations");
        }
        // Only bit 64 is checked, which marks the seventh argument, appVersionCapabilities, as omitted and passes
        // null; other arguments are always taken as given.
        return welneTiaApiService.getWelneTiaLocations(southWestLat, southWestLng, northEastLat, northEastLng, zoomLevel, filters, (defaultsMask & 64) != 0 ? null : appVersionCapabilities, continuation);
    }
}
