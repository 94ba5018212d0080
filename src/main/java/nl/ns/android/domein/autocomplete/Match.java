/*
 * Holds whether something matched, fixed at construction, plus a score that starts at 0 and is set
 * through the chainable score method.
 */
package nl.ns.android.domein.autocomplete;

public class Match {
    private final boolean match;
    private int score;

    public Match(boolean match) {
        this.match = match;
    }

    public int getScore() {
        return score;
    }

    public boolean isMatch() {
        return match;
    }

    public Match score(int score) {
        this.score = score;
        return this;
    }
}
