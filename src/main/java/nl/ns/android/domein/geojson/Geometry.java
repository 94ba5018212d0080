/*
 * A mutable, Serializable geometry with a type, a style and an ordered list of coordinates. The
 * lineString factory is the only way to set a style; other instances keep NOT_RELEVANT. Both add
 * methods ignore null input, and getCoordinates returns the internal list itself, so changes
 * through it affect this geometry. GeometryType.fromCode turns a type string into an enum value
 * and falls back to UNKNOWN.
 */
package nl.ns.android.domein.geojson;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Geometry implements Serializable {
    private static final long serialVersionUID = 3525817480148032655L;
    private GeometryType type = GeometryType.UNKNOWN;
    private GeometryStyle style = GeometryStyle.NOT_RELEVANT;

    private final List<LatLng> coordinates = new ArrayList<>();

    public Geometry() {
    }

    /**
     * Copies the given elements into this geometry's own list, so later changes to the argument
     * list do not affect it.
     */
    public static Geometry lineString(@NonNull List<LatLng> coordinates, @NonNull GeometryStyle style) {
        Geometry geometry = new Geometry();
        geometry.type = GeometryType.LINESTRING;
        geometry.coordinates.addAll(coordinates);
        geometry.style = style;
        return geometry;
    }

    public void addCoordinate(LatLng coordinate) {
        if (coordinate != null) {
            coordinates.add(coordinate);
        }
    }

    public void addCoordinates(List<LatLng> coordinates) {
        if (coordinates != null) {
            this.coordinates.addAll(coordinates);
        }
    }

    public List<LatLng> getCoordinates() {
        return coordinates;
    }

    public GeometryStyle getStyle() {
        return style;
    }

    public GeometryType getType() {
        return type;
    }

    public void setType(GeometryType type) {
        this.type = type;
    }

    public enum GeometryType {

        LINESTRING("LineString"),
        UNKNOWN("unknown");

        private final String code;

        GeometryType(String code) {
            this.code = code;
        }

        public static GeometryType fromCode(String code) {
            for (GeometryType t : GeometryType.values()) {
                // The match is exact and case-sensitive: "LineString" gives LINESTRING, while
                // "linestring" or null gives UNKNOWN.
                if (t.code.equals(code)) {
                    return t;
                }
            }
            return GeometryType.UNKNOWN;
        }
    }

    public enum GeometryStyle {
        NOT_RELEVANT, RELEVANT
    }
}
