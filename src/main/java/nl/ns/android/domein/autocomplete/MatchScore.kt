/*
 * Pairs a match flag with a score that defaults to 500; invoke wraps a raw int.
 */
package nl.ns.android.domein.autocomplete

data class MatchScore(
    val isMatch: Boolean,
    val score: Score = BAD_SCORE
) {
    @JvmInline value class Score(val value: Int)

    companion object {
        operator fun invoke(isMatch: Boolean, score: Int): MatchScore = MatchScore(isMatch, Score(score))

        private val BAD_SCORE = Score(500)
    }
}
