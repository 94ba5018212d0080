/*
 * Predicate for FArrayList filtering that matches a leg exactly when its
 * isAlternativeTransportAndHasUicCodes check is true.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import nl.ns.commonandroid.util.functional.FArrayList;

public class AlternativeTransportWithUicCodesPredicate implements FArrayList.PredicateFunction<Leg> {
    @Override
    public boolean matches(Leg leg) {
        return leg.isAlternativeTransportAndHasUicCodes();
    }
}
