/*
 * Alarm setting for a travel plan, made up of a type and a number of minutes before the moment it
 * refers to, with an optional stored id and a tag. Instances are built through per-type factories
 * or rebuilt from a stored id and type code. Equality and hashing use id, type and minutes, and
 * leave out the tag. The nested Type enum links each type to a code used for storage and
 * pending-intent keys, and to a string resource.
 */
package nl.ns.android.domein.seintjes;

import java.util.Objects;
import java.util.Optional;

import java.io.Serializable;

import nl.ns.component.legacy.commonandroid.util.Preconditions;
import nl.ns.framework.localization.content.legacy.R;

import org.jetbrains.annotations.NotNull;

public class Wekker implements Serializable {

    private static final long serialVersionUID = -5625465406542140245L;
    /**
     * Stays empty until setId gets a non-null value, so a new alarm and its stored copy with an id
     * are not equal.
     */
    private Optional<Long> id = Optional.empty();
    private Type type;
    private int minutesBefore;
    private String tag;

    private Wekker(final Type type, final int minutesBefore) {
        // setType does not repeat this null check, so only construction goes through it.
        this.type = Preconditions.checkNotNull(type, "type is null.");
        this.minutesBefore = minutesBefore;
    }

    public static Wekker aankomst(final int minutesBefore) {
        return new Wekker(Type.AANKOMST, minutesBefore);
    }

    public static Wekker all(final int minutesBefore) {
        return new Wekker(Type.ALL_WEKKERS, minutesBefore);
    }

    /**
     * Sends each type to its factory. A null type makes the switch throw a NullPointerException.
     */
    public static Wekker create(final Type type, final int minutesBefore) {
        switch (type) {
            case VERTREK:
                return vertrek(minutesBefore);
            case OVERSTAP:
                return overstap(minutesBefore);
            case AANKOMST:
                return aankomst(minutesBefore);
            case ALL_WEKKERS:
                return all(minutesBefore);
            default:
                return vertrek(minutesBefore);
        }
    }

    public static Wekker overstap(final int minutesBefore) {
        return new Wekker(Type.OVERSTAP, minutesBefore);
    }

    public static Wekker vertrek(final int minutesBefore) {
        return new Wekker(Type.VERTREK, minutesBefore);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object instanceof Wekker) {
            Wekker other = (Wekker) object;
            // The tag is ignored, so two alarms that differ only in tag are equal. minutesBefore
            // is compared by boxing.
            return Objects.equals(this.id, other.id)
                    && Objects.equals(this.type, other.type)
                    && Integer.valueOf(this.minutesBefore).equals(other.minutesBefore);
        } else {
            return false;
        }
    }

    public Optional<Long> getId() {
        return id;
    }

    /**
     * Passing null resets the id to empty instead of storing null.
     */
    public void setId(Long id) {
        this.id = Optional.ofNullable(id);
    }

    String getIdForPendingIntent(long travelPlanId){
        // For plan 42, type VERTREK and 15 minutes this gives "42-departure-15". The id is not
        // part of the key, so alarms with the same type and minutes on one plan share a key.
        return travelPlanId + "-" + Type.codeOf(type) + "-" + this.minutesBefore;
    }

    public int getMinutesBefore() {
        return minutesBefore;
    }

    public void setMinutesBefore(final int minutesBefore) {
        this.minutesBefore = minutesBefore;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(final String tag) {
        this.tag = tag;
    }

    public Type getType() {
        return type;
    }

    public void setType(final Type type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal alarms hash alike.
        return Objects.hash(id, type, minutesBefore);
    }

    @Override
    @NotNull
    public String toString() {
        // The id and tag are left out, so distinct stored alarms can print the same.
        return "Wekker{" +
                "type=" + type +
                ", minutesBefore=" + minutesBefore +
                '}';
    }

    /**
     * Rebuilds a stored alarm. A code that is unknown or null becomes AANKOMST through fromCode.
     */
    public static Wekker create(Long id, String code, int minutesBefore) {
        Wekker wekker = new Wekker(Type.fromCode(code), minutesBefore);
        wekker.setId(id);
        return wekker;
    }





    public enum Type {
        /**
         * ALL_WEKKERS has resourceId 0 instead of a string resource.
         */
        AANKOMST("arrival", R.string.mijnreizen_wekker_aankomst), VERTREK("departure", R.string.mijnreizen_wekker_vertrek), OVERSTAP("transfer", R.string.mijnreizen_wekker_overstap), ALL_WEKKERS("allwekkers", 0);

        private final String code;
        private final int resourceId;

        Type(final String code, final int resourceId) {
            this.code = code;
            this.resourceId = resourceId;
        }

        /**
         * Matching ignores case, so "Departure" gives VERTREK. equalsIgnoreCase returns false for
         * null, so a null code also falls through to AANKOMST.
         */
        public static Type fromCode(final String code) {
            for (Type type : Type.values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }

            // Default
            return AANKOMST;
        }

        /**
         * Package-private accessor used to build pending-intent keys. A null type throws.
         */
        static String codeOf(final Type type) {
            return type.code;
        }

        public String getCode() {
            return code;
        }

        public int getResourceId() {
            return resourceId;
        }
    }
}
