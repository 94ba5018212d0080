package nl.ns.feature.planner.home.components.widget.card.stops;


import java.util.function.Predicate;

/**
 * Filter used by hasStopCode. It casts the value to String and passes when
 * FavoriteStopsCard.isNotEmpty is true, so an empty code counts as absent.
 */
public final class NonEmptyStringPredicate implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object string) {
        return FavoriteStopsCard.isNotEmpty((String) string);
    }
}
