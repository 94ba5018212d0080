/*
 * Holds the list of journey options for one planning request and picks or filters among them
 * relative to the requested travel date. An option counts as optimal when its optimaal flag is
 * set. When no option has that flag, calculateOptimaleReisMogelijkheid chooses the option that
 * departs soonest after the request time and sets the flag as a side effect, so later calls see
 * the result. The remove methods each replace reisMogelijkheden with a new filtered list instead
 * of editing the old one.
 */
package nl.ns.commonandroid.reisplanner;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.functional.FArrayList;

public class ReisAdvies implements Serializable {

    private static final long serialVersionUID = -1092432173032394433L;
    /**
     * Een lijst van mogelijke reisadviezen.
     */
    public List<ReisMogelijkheid> reisMogelijkheden;

    /**
     * Create a new {@link ReisAdvies} without any reismogelijkheden.
     */
    public ReisAdvies() {
        // Starts non-null, but the field is public and can be set to null from outside, which is
        // why most readers check for null.
        reisMogelijkheden = new ArrayList<>();
    }

    /**
     * Returns the option whose actual departure comes soonest after reisvraag.getReisdatum(), or
     * null when none departs later. Example: request 10:00, options 09:55, 10:07, 10:03. 09:55 is
     * skipped, 10:07 becomes the best with 7 minutes, then 10:03 replaces it with 3 minutes and is
     * returned.
     */
    private ReisMogelijkheid calculateOptimaleReisMogelijkheid(final ReisVraag reisvraag) {
        final Date vertrek = reisvraag.getReisdatum();
        long optimaalGevonden = Long.MAX_VALUE;
        ReisMogelijkheid optimaal = null;

        for (ReisMogelijkheid option : reisMogelijkheden) {
            Date optionDepartureTime = option.actueleVertrektijd.getTime();
            // Strictly after, so an option departing exactly at the requested time never
            // qualifies.
            if (optionDepartureTime.after(vertrek)) {
                final long verschil = optionDepartureTime.getTime() - vertrek.getTime();
                if (verschil < optimaalGevonden) {
                    optimaal = option;
                    optimaalGevonden = verschil;
                    // The flag is set on each option that improves the running best and is never
                    // cleared. In the example both 10:07 and 10:03 end up flagged. Only one is
                    // flagged when the list is in ascending departure order.
                    option.setOptimaal(true);
                }
            }
        }

        return optimaal;
    }

    /**
     * Returns null for a null or empty list rather than throwing. getLaatsteReisMogelijkheid below
     * follows the same rule.
     */
    public ReisMogelijkheid getEersteReisMogelijkheid() {
        if (reisMogelijkheden != null && reisMogelijkheden.size() > 0) {
            return reisMogelijkheden.get(0);
        }
        return null;
    }

    public ReisMogelijkheid getLaatsteReisMogelijkheid() {
        if (reisMogelijkheden != null && reisMogelijkheden.size() > 0) {
            return reisMogelijkheden.get(reisMogelijkheden.size() - 1);
        }
        return null;
    }

    /**
     * Retourneert alle niet verlopen reismogelijkheden.
     *
     * @return de lijst met niet verlopen reismogelijkheden.
     */
    public List<ReisMogelijkheid> getNietVerlopenReisMogelijkheden(final ReisVraag reisVraag) {
        // Always a fresh list, so callers may change it without touching reisMogelijkheden.
        List<ReisMogelijkheid> result = new ArrayList<ReisMogelijkheid>();

        if (reisMogelijkheden != null) {
            // Once the first flagged option is met, it and every option after it in list order are
            // collected, flagged or not.
            boolean beginCollect = false;
            for (ReisMogelijkheid option : reisMogelijkheden) {
                if (option.isOptimaal()) {
                    beginCollect = true;
                }
                if (beginCollect) {
                    result.add(option);
                }
            }

            boolean isEmpty = result.isEmpty();

            // Zonder optimale reismogelijkheid: alles na de gevraagde reisdatum
            if (isEmpty) {
                result.addAll(
                    new FArrayList<>(reisMogelijkheden).filter(new FArrayList.PredicateFunction<ReisMogelijkheid>() {
                        @Override
                        public boolean matches(ReisMogelijkheid object) {
                            return object.actueleVertrektijd.after(reisVraag.reisdatum);
                        }
                    }));
            }
        }

        return result;
    }

    /**
     * When several options are flagged, the loop keeps the last one in list order. With none
     * flagged it delegates to calculateOptimaleReisMogelijkheid, which also sets the flag and may
     * return null.
     */
    public ReisMogelijkheid getOptimaleReismogelijkheid(final ReisVraag reisVraag) {
        ReisMogelijkheid result = null;
        if (reisMogelijkheden != null) {
            for (ReisMogelijkheid mogelijkheid : reisMogelijkheden) {
                if (mogelijkheid.isOptimaal()) {
                    result = mogelijkheid;
                }
            }
        }

        if (result == null) {
            return calculateOptimaleReisMogelijkheid(reisVraag);
        } else {
            return result;
        }
    }

    /**
     * Retourneert alle reismogelijkheden.
     *
     * @return de reismogelijkheden.
     */
    public List<ReisMogelijkheid> getReismogelijkheden() {
        // Returns the live list, so changes by the caller affect this advice. The remove methods
        // below assign a new list, and earlier references then no longer reflect this object.
        return reisMogelijkheden;
    }

    /**
     * Controle of er reismogelijkheden zijn.
     *
     * @return {@code true} als er ten minste 1 reismogelijkheid is, anders {@code false}.
     */
    public boolean hasReisMogelijkheden() {
        return reisMogelijkheden != null && reisMogelijkheden.size() != 0;
    }

    public void verwijderReismogelijkhedenInHetVerleden() {
        List<ReisMogelijkheid> goeieReisopties = new ArrayList<>();
        // Cut-off is now minus one minute, to keep options that are just departing. Example: at
        // 12:00:30 the threshold is 11:59:30, so a 12:00 option is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, -1);
        for (final ReisMogelijkheid optie : getReismogelijkheden()) {
            if (optie.actueleVertrektijd.after(calendar)) {
                goeieReisopties.add(optie);
            }
        }
        // Replacing the list also turns a list that was null-free into a fresh ArrayList, whatever
        // type was set before.
        reisMogelijkheden = goeieReisopties;
    }

    /**
     * Verwijder alle vervallen reismogelijkheden.
     */
    public void verwijderVervallenReisMogelijkheden() {
        // Drops every option for which vervalt() is true. How vervalt() decides is left to
        // ReisMogelijkheid.
        reisMogelijkheden = new FArrayList<>(reisMogelijkheden)
            .filter(new FArrayList.PredicateFunction<ReisMogelijkheid>() {
                @Override
                public boolean matches(final ReisMogelijkheid option) {
                    return !option.vervalt();
                }
            });
    }

    public void verwijderdReismogelijkhedenOuderDan(final DateTime depertureTime) {
        List<ReisMogelijkheid> goeieReisopties = new ArrayList<>();
        for (final ReisMogelijkheid optie : getReismogelijkheden()) {
            DateTime optieTime = DateUtil.calendarToDateTime(optie.actueleVertrektijd);
            // gteq keeps an option departing exactly at depertureTime, unlike the strict after
            // used elsewhere in this class.
            if (optieTime.gteq(depertureTime)) {
                goeieReisopties.add(optie);
            }
        }
        reisMogelijkheden = goeieReisopties;
    }
}
