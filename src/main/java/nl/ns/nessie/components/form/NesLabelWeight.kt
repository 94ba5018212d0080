package nl.ns.nessie.components.form

import androidx.compose.runtime.Immutable

/**
 * Immutable object representing [NesLabel] weight values, similar to CSS 'font-weight' values.
 */
@Immutable
@JvmInline
public value class NesLabelWeight private constructor(private val value: Int) {

    /**
     * Comparison is by the wrapped Int, so only the two companion values have names.
     */
    override fun toString(): String {
        return when (this) {
            Regular -> "Regular"
            Bold -> "Bold"
            else -> "Invalid"
        }
    }

    /**
     * With a private constructor, Regular (1) and Bold (2) are the only instances callers can
     * obtain.
     */
    public companion object {
        /** Regular font weight. */
        public val Regular: NesLabelWeight = NesLabelWeight(1)

        /** Bold font weight. */
        public val Bold: NesLabelWeight = NesLabelWeight(2)
    }
}
