/*
 * Collects view and transition-name pairs in the order added and returns them as an array, leaving
 * out any null view without a trace.
 */
package nl.ns.commonandroid.util.animation;

import androidx.core.util.Pair;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SharedElementTransitionPairBuilder {

    private final List<Pair> pairs = new ArrayList<Pair>();

    public SharedElementTransitionPairBuilder add(View item, String transitionName) {
        if (item != null) {
            pairs.add(Pair.create(item, transitionName));
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public Pair[] build() {
        // The array is sized exactly, so toArray fills and returns it; later adds do not change
        // arrays already built.
        return pairs.toArray(new Pair[pairs.size()]);
    }
}
