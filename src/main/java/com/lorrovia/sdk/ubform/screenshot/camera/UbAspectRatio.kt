package com.lorrovia.sdk.ubform.screenshot.camera

import android.os.Parcel
import android.os.Parcelable
import androidx.collection.SparseArrayCompat
import kotlin.math.sign

/**
 * An immutable class containing a pair of values for aspect ratio.
 */
data class UbAspectRatio(private val numerator: Int, private val denominator: Int) :
    Comparable<UbAspectRatio>,
    Parcelable {

    val x: Int
        get() = numerator

    val y: Int
        get() = denominator

    /**
     * Returns an instance of [UbAspectRatio] whose x value is [.y] and y value is [.x].
     *
     * @return An inverse of this instance.
     */
    fun inverse(): UbAspectRatio {
        return of(denominator, numerator)
    }

    /**
     * Returns `true` if this [UbAspectRatio] represents given [UbSize].
     *
     * @param size the Size to be inspected.
     * @return `true` if this aspect ratio represents the size.
     */
    fun matches(size: UbSize): Boolean {
        // The size is reduced to lowest terms before comparing, which matches only because
        // instances made through of are stored reduced.
        val gcd = gcd(size.width, size.height)
        val x = size.width / gcd
        val y = size.height / gcd
        return numerator == x && denominator == y
    }

    fun toFloat(): Float {
        return numerator.toFloat() / denominator
    }

    /**
     * {@inheritDoc}
     *
     * This compares two instances of [UbAspectRatio] by making a float factor from each instance ([.numerator] / [.denominator])
     * and compares the factors.
     */
    override fun compareTo(other: UbAspectRatio): Int {
        // Equal ratios return 0 directly; otherwise the sign of the float difference gives -1, 0
        // or 1, e.g. 16:9 against 4:3 gives 1.
        if (equals(other)) {
            return 0
        } else {
            return sign(toFloat() - other.toFloat()).toInt()
        }
    }

    override fun toString(): String {
        return "UbAspectRatio(x=$numerator, y=$denominator)"
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(numerator)
        dest.writeInt(denominator)
    }

    companion object {

        private val ratioCache = SparseArrayCompat<SparseArrayCompat<UbAspectRatio>>(16)

        @JvmField
        val CREATOR = object : Parcelable.Creator<UbAspectRatio> {
            override fun createFromParcel(source: Parcel): UbAspectRatio {
                val x = source.readInt()
                val y = source.readInt()
                // Rebuilt through of so a parcelled ratio comes back reduced and shared from the
                // cache.
                return of(x, y)
            }

            override fun newArray(size: Int): Array<UbAspectRatio?> {
                return arrayOfNulls(size)
            }
        }

        // The greatest common divisor
        private fun gcd(aConst: Int, bConst: Int): Int {
            var a = aConst
            var b = bConst
            while (true) {
                val previous = a
                a = b
                // Euclid's algorithm: gcd(16, 12) goes 16,12 -> 12,4 -> 4,0 and returns 4. gcd(0,
                // 0) returns 0, so callers dividing by it throw ArithmeticException.
                if (a == 0) {
                    return previous
                }
                b = previous % a
            }
        }

        /**
         * Returns an instance of [UbAspectRatio] specified by the given `x` value and `y` value.
         *
         * @param xConst The x value of the aspect ratio.
         * @param yConst The y value of the aspect ratio.
         * @return The instance of [UbAspectRatio].
         */
        fun of(xConst: Int, yConst: Int): UbAspectRatio {
            // Reduces to lowest terms first, so 1920:1080 and 16:9 both resolve to the same cached
            // 16:9 instance.
            val gcd = gcd(xConst, yConst)
            val x = xConst / gcd
            val y = yConst / gcd
            // Cache is keyed by x, then by y; repeated calls return the same object instead of
            // allocating a new one.
            var ratios: SparseArrayCompat<UbAspectRatio>? = ratioCache.get(x)
            if (ratios == null) {
                val ratio = UbAspectRatio(x, y)
                ratios = SparseArrayCompat()
                ratios.put(y, ratio)
                ratioCache.put(x, ratios)
                return ratio
            } else {
                var ratio = ratios.get(y)
                if (ratio == null) {
                    ratio = UbAspectRatio(x, y)
                    ratios.put(y, ratio)
                }
                return ratio
            }
        }

        /**
         * Parses a string of the form `x:y` as an aspect ratio.
         *
         * @param s A string to be parsed.
         * @return The parsed aspect ratio.
         * @throws IllegalArgumentException If the parse fails.
         */
        fun parse(s: String): UbAspectRatio {
            // Only the first colon splits the string; "4:3:2" fails because "3:2" is not an
            // integer.
            val position = s.indexOf(':')
            if (position == -1) {
                throw IllegalArgumentException("Malformed aspect ratio: $s")
            }
            try {
                val x = s.substring(0, position).toInt()
                val y = s.substring(position + 1).toInt()
                return of(x, y)
            } catch (e: NumberFormatException) {
                throw IllegalArgumentException("Malformed aspect ratio: $s", e)
            }
        }
    }
}
