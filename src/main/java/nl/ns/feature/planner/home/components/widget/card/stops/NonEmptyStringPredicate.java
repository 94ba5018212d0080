package nl.ns.feature.planner.home.components.widget.card.stops;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Predicate for Optional.filter. It treats a String as matching when it is non-empty, and a null
 * value would throw.
 */
public final class NonEmptyStringPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return FavoriteStopsCard.isNotEmpty((String) obj);
    }
}
