/*
 * Kinds of transport, each with a string resource id for its label; only WALK, BIKE and CAR also
 * carry a directions mode string. isOv returns false unless a constant overrides it, and only BUS,
 * TRAM, METRO, FERRY and SUBWAY do, so TRAIN, TAXI and the ALTERNATIEF variants give false.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import nl.ns.android.activity.R;

public enum ProductType {
    TRAIN(R.string.reisdeel_transport_train),
    /**
     * Constants with a class body are anonymous subclasses, so use getDeclaringClass rather than
     * getClass when you need ProductType itself.
     */
    BUS(R.string.reisdeel_transport_bus) {
        @Override
        public boolean isOv() {
            return true;
        }
    },
    TRAM(R.string.reisdeel_transport_tram) {
        @Override
        public boolean isOv() {
            return true;
        }
    },
    METRO(R.string.reisdeel_transport_metro) {
        @Override
        public boolean isOv() {
            return true;
        }
    },
    FERRY(R.string.reisdeel_transport_boat) {
        @Override
        public boolean isOv() {
            return true;
        }
    },
    WALK(R.string.reisdeel_transport_walk, "walking"),
    BIKE(R.string.reisdeel_transport_cycle, "biking"),
    CAR(R.string.reisdeel_transport_auto, "driving"),
    /**
     * TAXI reuses the train label resource, and SUBWAY reuses the metro one.
     */
    TAXI(R.string.reisdeel_transport_train),
    SUBWAY(R.string.reisdeel_transport_metro) {
        @Override
        public boolean isOv() {
            return true;
        }
    },
    ALTERNATIEF_BUS(R.string.reisdeel_transport_bus),
    ALTERNATIEF_TRAM(R.string.reisdeel_transport_tram),
    ALTERNATIEF_METRO(R.string.reisdeel_transport_metro),
    UNKNOWN(R.string.reisdeel_transport_other);

    private final String googleDirections;

    public String getGoogleDirections() {
        return googleDirections;
    }

    private final int textResource;

    /**
     * Constants built with one argument get a null directions string, so getGoogleDirections
     * returns null for all but WALK, BIKE and CAR.
     */
    ProductType(int text) {
        this(text, null);
    }

    ProductType(int text, String directions) {
        textResource = text;
        googleDirections = directions;
    }

    public int getTextResource() {
        return textResource;
    }

    /**
     * The default for constants without a body; the five constants with class bodies override it
     * to return true.
     */
    public boolean isOv() {
        return false;
    }
}
