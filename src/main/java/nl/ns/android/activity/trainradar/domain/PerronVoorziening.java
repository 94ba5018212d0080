/*
 * Holds one platform item with a type, a description, a left padding and a width, and turns it
 * into an optional icon bitmap for drawing. Types come from case-insensitive codes through
 * Type.fromCode, which falls back to ANDERS. The scaled getters multiply the stored integer sizes
 * by a scale the caller passes in, so callers can place each item at any zoom.
 */
package nl.ns.android.activity.trainradar.domain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.core.content.ContextCompat;

import java.util.Optional;

import java.io.Serializable;

import nl.ns.android.activity.trainradar.PlatformLetterView;
import nl.ns.spaghetti.R;

public final class PerronVoorziening implements Serializable {

    private static final long serialVersionUID = 2778245118577212573L;

    private String description;

    private int paddingLeft;
    private Type type;
    private int width;

    /**
     * Picks the bitmap by type. PERRONLETTER draws the upper-cased description through
     * PlatformLetterView. LIFT, TRAP and ROLTRAP load the ic_elevator, ic_stairs and ic_escalator
     * drawables. ANDERS or a null type yields an empty Optional, because every equals check
     * against a null type is false.
     */
    public Optional<Bitmap> getBitmap(final Context context) {
        if (Type.PERRONLETTER.equals(type)) {
            final PlatformLetterView platformLetterView = new PlatformLetterView(context);
            // Upper-casing first means descriptions "a" and "A" produce the same letter bitmap.
            return platformLetterView.toBitmapWithLetter(description.toUpperCase());
        }
        if (Type.LIFT.equals(type)) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_elevator)).getBitmap());
        }
        if (Type.TRAP.equals(type)) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_stairs)).getBitmap());
        }
        if (Type.ROLTRAP.equals(type)) {
            return Optional.of(((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_escalator)).getBitmap());
        }
        return Optional.empty();
    }

    public String getDescription() {
        return description;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    /**
     * Multiplies without rounding, so paddingLeft 12 at scale 1.5 gives 18.0; getScaledWidth works
     * the same way on width.
     */
    public float getScaledPaddingLeft(final float scale) {
        return paddingLeft * scale;
    }

    public float getScaledWidth(final float scale) {
        return width * scale;
    }

    public Type getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Identity comparison is enough for enum constants, and it returns false when type is null.
     */
    public boolean isPerronAanduiding() {
        return Type.PERRONLETTER == type;
    }

    @Override
    public String toString() {
        return "PerronVoorziening{" +
                "description='" + description + '\'' +
                ", paddingLeft=" + paddingLeft +
                ", type=" + type +
                ", width=" + width +
                '}';
    }

    public enum Type {

        PERRONLETTER("PERRONLETTER"),
        LIFT("LIFT"),
        TRAP("TRAP"),
        ROLTRAP("ROLTRAP"),
        ANDERS("ANDERS");

        private final String code;

        Type(final String code) {
            this.code = code;
        }

        /**
         * Compares the given code with each constant's code, ignoring case, so "lift" gives LIFT.
         * A null or unknown code matches nothing and yields ANDERS rather than null.
         */
        public static Type fromCode(final String code) {
            for (final Type type : values()) {
                if (type.code.equalsIgnoreCase(code)) {
                    return type;
                }
            }
            return ANDERS;
        }
    }
}
