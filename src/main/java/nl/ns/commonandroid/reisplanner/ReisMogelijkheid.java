/*
 * Models one journey option from a travel planner: its legs, planned and actual times, delay
 * texts, notices, prices and a status, and derives display facts from them. Most queries first
 * narrow the legs with treinReisDelen, which builds a fresh filtered list on every call, and then
 * scan that list; some methods walk the full leg list instead. getReisStatus combines the
 * cancellation and transfer checks in a fixed priority. getCheckoutLocaties walks the train legs
 * to collect checkout stations, and getGepersonaliseerdePrijs chooses a price from fare info, the
 * subscription and the stored prices. The class is Serializable, so its non-transient fields are
 * written out with it.
 */
package nl.ns.commonandroid.reisplanner;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import nl.ns.commonandroid.reisplanner.prijzen.Prijs;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsDeel;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsDelen;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsStelling;
import nl.ns.commonandroid.reisplanner.prijzen.Prijzen;
import nl.ns.commonandroid.reisplanner.prijzen.ProductCode;
import nl.ns.commonandroid.reisplanner.prijzen.ov.FareInfo;
import nl.ns.commonandroid.reisplanner.status.ReisDeelStatus;
import nl.ns.commonandroid.reisplanner.status.ReisMogelijkheidStatus;
import nl.ns.commonandroid.reisplanner.status.ReisStatus;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Objects;
import nl.ns.commonandroid.util.Optional;
import nl.ns.component.legacy.commonandroid.util.Preconditions;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.VertragingParser;
import nl.ns.commonandroid.util.functional.FArrayList;

/**
 * Equality and hashing use only the transfer count and the planned departure and arrival times, so
 * two options with different legs or prices but the same three values are equal and collapse in a
 * HashSet.
 */
public class ReisMogelijkheid implements Serializable, ReisMogelijkheidListItem {

    /**
     * Public and mutable; verwijderTeveelMeldingen replaces this list with a new one, so a list
     * obtained earlier from getMeldingen no longer reflects later filtering.
     */
    public List<Melding> meldingen = new ArrayList<>();
    public int aantalOverstappen;
    public Calendar geplandeVertrektijd;
    public Calendar geplandeAankomsttijd;
    public String geplandeReistijd;
    /**
     * Raw delay text, turned into minutes by VertragingParser in getVertrekVertraging and
     * getAankomstvertragingInMinuten.
     */
    public String vertrekVertraging;
    public String aankomstVertraging;
    public Calendar actueleVertrektijd;
    public Calendar actueleAankomsttijd;
    /**
     * isReistijdZoalsGepland compares this text with geplandeReistijd, while getActueleReistijd
     * computes its text from the actual times and never reads this field.
     */
    public String actueleReistijd;
    private static final long serialVersionUID = 4721140649503242874L;
    /**
     * Filled through addPrijs and searched by getGepersonaliseerdePrijs when no fare info is set.
     */
    private Prijzen prijzen = new Prijzen();
    private PrijsDelen prijsDelen = new PrijsDelen();
    /**
     * When set, hasOvPrijzen is true and this overrides the subscription-based price lookup.
     */
    private FareInfo fareInfo;
    private List<ReisDeel> reisdelen;
    /**
     * May be null; getReisStatus then falls through to REGULIER unless one of the leg checks
     * matches first.
     */
    private ReisMogelijkheidStatus status;
    private Abonnement abonnement;
    private String BookingUrl;
    private boolean optimaal;

    /**
     * The shown class has no setter for the legs; getReisdelen returns this same list, so callers
     * fill it through that reference.
     */
    public ReisMogelijkheid() {
        reisdelen = new ArrayList<>(5);
    }

    /**
     * Wraps the resolved station, the stop time and the caller's identifier into a checkout
     * location; absent when the stop has neither a station nor coordinates.
     */
    private Optional<CheckoutLocatie> addStationFromReisStop(ReisStop reisStop, DateTime stopTime, long stationIdentifier) {
        final Optional<Station> station = getStationOrCreateDefaultIfStationLocationKnown(reisStop);
        if (station.isPresent()) {
            // Uses the stop's own station, or the default built from coordinates.
            final CheckoutLocatie checkoutLocatie = new CheckoutLocatie(station.get(), stopTime, stationIdentifier);
            return Optional.of(checkoutLocatie);
        } else {
            return Optional.absent();
        }
    }

    /**
     * Builds a station from the stop's name and coordinates, with an empty second constructor
     * argument and a fixed approach radius of 1000.0.
     */
    private Station createStationWithDefaultRadius(ReisStop reisStop) {
        final Station station = new Station(reisStop.naam, "", reisStop.getLocation().getLatitude(), reisStop.getLocation().getLongitude());
        station.setNaderenRadius(1000.0);
        return station;
    }

    /**
     * Vraagt alle checkout locaties op voor deze ReisMogelijkheid
     *
     * @param stationIdentifier Dit id wordt aan elke geretourneerde checkout locatie meegegeven.
     * @return een set van checkout locaties.
     */
    public Set<CheckoutLocatie> getCheckoutLocaties(long stationIdentifier) {
        // A HashSet, so locations equal under CheckoutLocatie's equality appear once and the
        // result has no defined order.
        Set<CheckoutLocatie> reisSets = new HashSet<>();
        List<ReisDeel> treinReizen = treinReisDelen();
        // i is a 1-based position so the helper can spot the last train leg by comparing it with
        // the list size; vorigReisDeel is null on the first pass, so no carrier change is checked
        // for the first leg.
        int i = 0;
        ReisDeel vorigReisDeel = null;
        for (ReisDeel reisDeel : treinReizen) {
            i++;
            voegCheckoutLocatieToeIndienOverstapAndereVervoerderOfLaatsteReisdeel(reisSets, treinReizen, vorigReisDeel, i, reisDeel, stationIdentifier);
            vorigReisDeel = reisDeel;
        }
        return reisSets;
    }

    /**
     * True when the 1-based position equals the size, e.g. position 3 of 3 train legs.
     */
    private boolean isLaatsteReisDeel(List<ReisDeel> reisdelen, int huidigOnderdeelNr) {
        return huidigOnderdeelNr == reisdelen.size();
    }

    /**
     * Transfer time in whole minutes between the previous leg's actual arrival and the next leg's
     * actual departure; both actual times must be present because the Optionals are read with get.
     * Example: arrival 10:00 and departure 10:07 give 420000 ms, so 7.
     */
    public static Integer getOverstaptijd(ReisDeel vorigReisDeel, ReisDeel volgendeReisDeel) {
        final long vorigeAankomsttijd = vorigReisDeel.getActueleAankomsttijd().get().getMilliseconds(TimeZone.getDefault());
        final long volgendeVertrektijd = volgendeReisDeel.getActueleVertrektijd().get().getMilliseconds(TimeZone.getDefault());
        return (int) (volgendeVertrektijd - vorigeAankomsttijd) / 60000;
    }

    /**
     * Two independent checks per train leg. First, with a previous leg, a checkout at another
     * carrier and a known arrival time on the current leg, the previous leg's arrival becomes a
     * checkout location, added only if the current leg's departure resolves to a station and
     * OvercheckInfo.create yields info for both carriers. Second, the last train leg contributes
     * its own arrival stop when that stop has a time and resolves to a station.
     */
    private void voegCheckoutLocatieToeIndienOverstapAndereVervoerderOfLaatsteReisdeel(
            final Set<CheckoutLocatie> reisSets, List<ReisDeel> reisdelen, ReisDeel vorigReisDeel,
            int huidigOnderdeelNr, final ReisDeel reisDeel, long stationIdentifier) {
        final ReisStop stopPlaats = reisDeel.aankomst();
        if (vorigeReisStopBekend(vorigReisDeel)) {
            if (vorigReisDeel.uitcheckenAndereVervoerder(reisDeel) && stopPlaats.getTime().isPresent()) {
                final Optional<CheckoutLocatie> checkoutLocatie =
                        addStationFromReisStop(vorigReisDeel.aankomst(), vorigReisDeel.aankomst().getTime().get(), stationIdentifier);
                if (checkoutLocatie.isPresent()) {
                    // The departure station is only tested here, not stored; the location added is
                    // the previous leg's arrival.
                    if (getStationOrCreateDefaultIfStationLocationKnown(reisDeel.vertrek()).isPresent()) {
                        Optional<CheckoutLocatie.OvercheckInfo> overcheckInfo = CheckoutLocatie.OvercheckInfo.create(vorigReisDeel.getVervoerder(), reisDeel.getVervoerder());
                        if (overcheckInfo.isPresent()) {
                            checkoutLocatie.get().setOvercheckInfo(overcheckInfo.get());
                            reisSets.add(checkoutLocatie.get());
                        }
                    }
                }
            }
        }

        if (isLaatsteReisDeel(reisdelen, huidigOnderdeelNr)) {
            Optional<DateTime> geplandeAankomst = stopPlaats.getTime();
            if (geplandeAankomst.isPresent()) {
                Optional<CheckoutLocatie> checkoutLocatie =
                        addStationFromReisStop(stopPlaats, geplandeAankomst.get(), stationIdentifier);
                if (checkoutLocatie.isPresent()) {
                    reisSets.add(checkoutLocatie.get());
                }
            }
        }
    }

    private boolean vorigeReisStopBekend(ReisDeel vorigReisDeel) {
        return vorigReisDeel != null;
    }

    /**
     * The stop's own station wins, then a station built from its coordinates, otherwise absent.
     */
    private Optional<Station> getStationOrCreateDefaultIfStationLocationKnown(ReisStop reisStop) {
        if (reisStop.getStation().isPresent()) {
            return reisStop.getStation();
        } else if (reisStop.isLocationPresent()) {
            return Optional.of(createStationWithDefaultRadius(reisStop));
        } else {
            return Optional.absent();
        }
    }

    /**
     * Looks at all legs, including non-train ones, and throws IndexOutOfBoundsException when there
     * are none.
     */
    public ReisDeel eersteReisDeel() {
        return reisdelen.get(0);
    }

    /**
     * Returns null rather than an Optional when no train leg exists; treinReisDelen is built twice
     * here.
     */
    public ReisDeel eersteTreinReisDeel() {
        if (treinReisDelen().isEmpty()) return null;
        return treinReisDelen().get(0);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReisMogelijkheid)) {
            return false;
        }
        ReisMogelijkheid rhs = (ReisMogelijkheid) obj;
        return Objects.equal(aantalOverstappen, rhs.aantalOverstappen) &&
                Objects.equal(geplandeVertrektijd, rhs.geplandeVertrektijd) &&
                Objects.equal(geplandeAankomsttijd, rhs.geplandeAankomsttijd);

    }

    /**
     * Returns the first train leg whose arrival station matches by coordinates; legs whose arrival
     * has no station are skipped.
     */
    public Optional<ReisDeel> findReisDeelForAankomstStationByLatLong(Station aankomstStation) {
        for (ReisDeel reisDeel : treinReisDelen()) {
            Optional<Station> reisDeelStation = reisDeel.aankomst().getStation();
            if (reisDeelStation.isPresent() && reisDeelStation.get().isLatLongEqual(aankomstStation)) {
                return Optional.of(reisDeel);
            }
        }
        return Optional.absent();
    }

    public Optional<Integer> getAankomstvertragingInMinuten() {
        return VertragingParser.getVertraging(aankomstVertraging);
    }

    public Abonnement getAbonnement() {
        return abonnement;
    }

    /**
     * Prefers the actual arrival, then the planned one, converting the Calendar instant to a
     * date4j DateTime in the default time zone; absent when both are null.
     */
    public Optional<DateTime> getActueleOfGeplandeAankomsttijd() {
        if (actueleAankomsttijd != null) {
            return Optional.of(DateTime.forInstant(actueleAankomsttijd.getTimeInMillis(), TimeZone.getDefault()));
        }
        if (geplandeAankomsttijd != null) {
            return Optional.of(DateTime.forInstant(geplandeAankomsttijd.getTimeInMillis(), TimeZone.getDefault()));
        }
        return Optional.absent();
    }

    /**
     * Same actual-then-planned fallback as for arrival, applied to departure.
     */
    public Optional<DateTime> getActueleOfGeplandeVertrektijd() {
        if (actueleVertrektijd != null) {
            return Optional.of(DateTime.forInstant(actueleVertrektijd.getTimeInMillis(), TimeZone.getDefault()));
        }
        if (geplandeVertrektijd != null) {
            return Optional.of(DateTime.forInstant(geplandeVertrektijd.getTimeInMillis(), TimeZone.getDefault()));
        }
        return Optional.absent();
    }

    /**
     * Whole minutes from actual departure to actual arrival, truncated; both actual times must be
     * non-null. Example: a difference of 90.5 minutes gives 90.
     */
    public int getActueleReisTijdInMinuten() {
        long actVertrekTijdMillis = actueleVertrektijd.getTimeInMillis();
        long actAankomstTijdMillis = actueleAankomsttijd.getTimeInMillis();
        long reistijdMillisecs = (actAankomstTijdMillis - actVertrekTijdMillis);
        return (int) (reistijdMillisecs / 60000);
    }

    /**
     * Formats the actual duration as hours:minutes with a two-digit minute part and unpadded
     * hours. Example: 5,700,000 ms gives 95 minutes, 95 % 60 = 35 and 5,700,000 / 3,600,000 = 1,
     * so "1:35"; 300,000 ms gives "0:05".
     */
    public String getActueleReistijd() {
        long actVertrekTijdMillis = actueleVertrektijd.getTimeInMillis();
        long actAankomstTijdMillis = actueleAankomsttijd.getTimeInMillis();
        long reistijdMillisecs = (actAankomstTijdMillis - actVertrekTijdMillis);
        int actReistijdMinuten = ((int) (reistijdMillisecs / 60000)) % 60;
        int actReistijdUren = ((int) reistijdMillisecs) / (60 * 60000);
        StringBuilder actReistijd = new StringBuilder()
                .append(actReistijdUren)
                .append(":")
                .append(actReistijdMinuten < 10 ? "0" : "")
                .append(actReistijdMinuten);
        return actReistijd.toString();
    }

    /**
     * Only train legs are read; the set removes repeats, so three legs of one type give a single
     * entry.
     */
    public Set<VervoerType> getAlleVervoerTypes() {
        HashSet<VervoerType> vervoerTypes = new HashSet<>();
        for (ReisDeel reisDeel : treinReisDelen()) {
            vervoerTypes.add(reisDeel.getVervoerType());
        }
        return vervoerTypes;
    }

    public String getBookingUrl() {
        return BookingUrl;
    }

    public Optional<FareInfo> getFareInfo() {
        return Optional.fromNullable(fareInfo);
    }

    /**
     * Fare info wins when present: a second-class full-fare single-journey price from fareInfo,
     * whatever klasse is passed. Otherwise a subscription is required; its discount is mapped to a
     * PrijsStelling, GRATIS gives a zero price in the requested class, and any other discount is
     * looked up in prijzen for a single journey. No subscription or an unmapped discount gives
     * absent.
     */
    public Optional<Prijs> getGepersonaliseerdePrijs(Klasse klasse) {
        if (hasOvPrijzen()) {
            return Optional.of(new Prijs(Klasse.KLASSE_2, PrijsStelling.VOL_TARIEF, fareInfo.getFullPrice(), ProductCode.ENKELE_REIS));
        }

        if (getAbonnement() == null || prijzen == null) {
            return Optional.absent();
        }

        Optional<PrijsStelling> optionalKorting = PrijsStelling.fromKorting(getAbonnement().getKorting());

        if (!optionalKorting.isPresent()) {
            return Optional.absent();
        }

        if (optionalKorting.get() == PrijsStelling.GRATIS) {
            return Optional.of(new Prijs(klasse, PrijsStelling.GRATIS, BigDecimal.ZERO, ProductCode.ENKELE_REIS));
        }

        return getPrijzen().find(new Prijzen.Query(klasse, optionalKorting.get()), ProductCode.ENKELE_REIS);
    }

    /**
     * Starts from a copy of all notices and removes each notice that some leg refers to by its
     * disruption or works id, leaving only notices tied to no leg. List.remove drops one matching
     * occurrence per call; apply is used for its side effect on the copy, and each element is
     * returned as is.
     */
    public List<Melding> getGlobaleMeldingen() {
        final List<Melding> globaleMeldingen = new ArrayList<>(meldingen);

        new FArrayList<>(reisdelen).apply(new FArrayList.ApplyFunction<ReisDeel>() {
            @Override
            public ReisDeel apply(ReisDeel element) {
                Optional<Melding> foundStoringMelding = getMeldingById(element.getStoringId());
                if (foundStoringMelding.isPresent()) {
                    globaleMeldingen.remove(foundStoringMelding.get());
                }

                Optional<Melding> foundWerkaanMelding = getMeldingById(element.getWerkzaamheidId());
                if (foundWerkaanMelding.isPresent()) {
                    globaleMeldingen.remove(foundWerkaanMelding.get());
                }
                return element;
            }
        });
        return globaleMeldingen;
    }

    /**
     * Matches ids case-insensitively; notices without an id never match, and a null or empty list
     * gives absent straight away.
     */
    public Optional<Melding> getMeldingById(final String id) {
        if (meldingen == null || meldingen.isEmpty()) return Optional.absent();
        return new FArrayList<>(meldingen).find(new FArrayList.PredicateFunction<Melding>() {
            @Override
            public boolean matches(Melding element) {
                if (element.getId() != null)
                    return element.getId().equalsIgnoreCase(id);
                return false;
            }
        });
    }

    public List<Melding> getMeldingen() {
        return meldingen;
    }

    public PrijsDelen getPrijsDelen() {
        return prijsDelen;
    }

    public Prijzen getPrijzen() {
        return prijzen;
    }

    /**
     * Returns the highest departure prognosis over legs that have stops, or 0 when none has one.
     * Example: prognoses 2, null and 5 give 5. Because the start value is 0, negative prognoses
     * never replace it.
     */
    public Integer getPrognose() {
        Integer huidigePrognose = 0;
        if (reisdelen != null) {
            for (ReisDeel reisDeel : reisdelen) {
                if (!reisDeel.getReisStops().isEmpty()) {
                    Integer vertrekPrognose = reisDeel.vertrek().getPrognose();
                    if (vertrekPrognose != null) {
                        //Als de huidige prognose gelijk aan of kleiner is dan deze prognose, dan wordt deze genomen.
                        if (huidigePrognose <= vertrekPrognose) {
                            huidigePrognose = vertrekPrognose;
                        }
                    }
                }
            }
        }
        return huidigePrognose;
    }

    /**
     * Checks run in fixed priority and the first match wins: whole option cancelled, only the
     * first train leg cancelled, a later leg cancelled, a failed transfer, then status CHANGED or
     * NEW, else REGULIER. Reordering the branches changes which state is shown when several apply.
     */
    public ReisStatus getReisStatus() {
        if (vervalt()) {
            return ReisStatus.REIS_MOGELIJKHEID_VERVALT;
        } else if (isEersteReisDeelVervallen()) {
            return ReisStatus.EERSTE_REISDEEL_VERVALT;
        } else if (isVolgendeReisDeelVervalt()) {
            return ReisStatus.VOLGENDE_REISDEEL_VERVALT;
        } else if (isReisDeelWaarvanOverstapNietMogelijk()) {
            return ReisStatus.OVERSTAP_NIET_MOGELIJK;
        } else if (ReisMogelijkheidStatus.CHANGED == status) {
            return ReisStatus.AANGEPAST;
        } else if (ReisMogelijkheidStatus.NEW == status) {
            return ReisStatus.NIEUW;
        } else {
            return ReisStatus.REGULIER;
        }
    }

    /**
     * True only when the first train leg is cancelled and no later train leg is. Example:
     * [cancelled, running, running] gives true, [cancelled, cancelled] gives false at the second
     * leg, and a single cancelled leg gives true.
     */
    private boolean isEersteReisDeelVervallen() {
        boolean isReisDeelVervallen = false;
        final List<ReisDeel> reisDelens = treinReisDelen();
        // The starting value comes from the first train leg.
        isReisDeelVervallen = !reisDelens.isEmpty() && reisDelens.get(0).vervalt();
        for (int i = 1; i < reisDelens.size(); i++) {
            isReisDeelVervallen = isReisDeelVervallen && !reisDelens.get(i).vervalt();
            if (!isReisDeelVervallen) {
                return false;
            }
        }

        return isReisDeelVervallen;
    }

    public List<ReisDeel> getReisdelen() {
        return reisdelen;
    }

    /**
     * Trip numbers of the train legs, in leg order.
     */
    public List<String> getRitNummers() {
        return new FArrayList<>(treinReisDelen()).map(
                new FArrayList.MapFunction<ReisDeel, String>() {
                    @Override
                    public String map(ReisDeel element) {
                        return element.getRitnummer();
                    }
                });
    }

    public ReisMogelijkheidStatus getStatus() {
        return status;
    }

    public Optional<Integer> getVertrekVertraging() {
        return VertragingParser.getVertraging(vertrekVertraging);
    }

    /**
     * Finds the leg by identity (==), not equals, and returns the one after it; absent for the
     * last leg or a leg not in the list.
     */
    public Optional<ReisDeel> getVolgendeReisDeel(ReisDeel reisDeel) {
        int i = 0;
        for (ReisDeel reisDeelItem : reisdelen) {
            if (reisDeelItem == reisDeel && i + 1 < reisdelen.size()) {
                return Optional.of(reisdelen.get(i + 1));
            }
            i++;
        }
        return Optional.absent();
    }

    /**
     * Mirror of getVolgendeReisDeel: absent for the first leg or a leg not in the list.
     */
    public Optional<ReisDeel> getVorigeReisDeel(ReisDeel reisDeel) {
        int i = 0;
        for (ReisDeel reisDeelItem : reisdelen) {
            if (reisDeelItem == reisDeel && i - 1 >= 0) {
                return Optional.of(reisdelen.get(i - 1));
            }
            i++;
        }
        return Optional.absent();
    }

    /**
     * Controleer of online prijzen voor deze reismogelijkheid zijn opgehaald.
     */
    public boolean hasOvPrijzen() {
        return fareInfo != null;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal objects hash alike.
        return Objects.hashCode(aantalOverstappen, geplandeVertrektijd, geplandeAankomsttijd);
    }

    /**
     * Actual minus planned departure in minutes, negative when leaving early; both times must be
     * non-null. Example: 10:03 actual against 10:00 planned gives 3.
     */
    public int heefMinutenVertraging() {
        long actTijd = actueleVertrektijd.getTimeInMillis();
        long geplTijd = geplandeVertrektijd.getTimeInMillis();
        return (int) (actTijd - geplTijd) / 60000;
    }

    /**
     * Also true when there are no train legs, because the flag starts true and only an NS leg
     * clears it.
     */
    public boolean heeftAlleenAndereVervoerders() {
        boolean isOnlyAndereVervoerder = true;
        for (ReisDeel reisDeel : treinReisDelen()) {
            if (reisDeel.isvervoerderNS()) {
                isOnlyAndereVervoerder = false;
            }
        }
        return isOnlyAndereVervoerder;
    }

    /**
     * True at the first leg, train or not, whose source is non-null and not "NS" in any letter
     * case.
     */
    public boolean heeftAlternatieveBron() {
        for (ReisDeel reisDeel : reisdelen) {
            if ("NS".equalsIgnoreCase(reisDeel.getBron()))
                continue;
            if (reisDeel.getBron() == null)
                continue;
            return true;
        }
        return false;
    }

    /**
     * True when at least one train leg is not an NS leg.
     */
    public boolean heeftAndereVervoerders() {
        boolean hasAndereVervoerder = false;
        for (ReisDeel reisDeel : treinReisDelen()) {
            if (!reisDeel.isvervoerderNS()) {
                hasAndereVervoerder = true;
            }
        }
        return hasAndereVervoerder;
    }

    public boolean heeftEenReisDeelMetAlternatiefVervoer() {
        for (ReisDeel reisDeel : treinReisDelen()) {
            if (reisDeel.isAlternatiefVervoer())
                return true;
        }
        return false;
    }

    public boolean heeftEenVervallenReisDeel() {
        for (ReisDeel trainRide : treinReisDelen()) {
            if (trainRide.vervalt()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the same test as heeftAndereVervoerders, so the two always return the same value.
     */
    public boolean heeftMeerdereVervoerders() {
        boolean hasMeerdereVervoerder = false;
        for (ReisDeel reisDeel : treinReisDelen()) {
            if (!reisDeel.isvervoerderNS()) {
                hasMeerdereVervoerder = true;
            }
        }
        return hasMeerdereVervoerder;
    }

    public boolean heeftMeldingen() {
        return meldingen != null && meldingen.size() > 0;
    }

    /**
     * True when the last leg of the full list is not ReisMethode.trein, so an ov9292 train leg
     * counts as non-train here; an empty leg list throws.
     */
    public boolean heeftNatraject() {
        return reisdelen.get(reisdelen.size() - 1).getReisSoort() != ReisMethode.trein;
    }

    /**
     * True only when the train legs include both an NS leg and a leg of another carrier.
     */
    public boolean heeftNsEnAndereVervoerder() {
        boolean hasNSVervoerder = false;
        boolean hasAndereVervoerder = false;

        for (ReisDeel tripLeg : treinReisDelen()) {
            if (tripLeg.isvervoerderNS()) {
                hasNSVervoerder = true;
            } else {
                hasAndereVervoerder = true;
            }
        }
        return hasNSVervoerder && hasAndereVervoerder;
    }

    /**
     * Based on the number of train legs, not on the aantalOverstappen field: two or more train
     * legs count.
     */
    public boolean heeftOverstappen() {
        return treinReisDelen().size() > 1;
    }

    /**
     * Unlike getPrognose, reads the departure stop of every leg without first checking that the
     * leg has stops.
     */
    public boolean heeftReisDeelMetPrognose() {
        if (reisdelen != null) {
            for (ReisDeel reisDeel : reisdelen) {
                if (reisDeel.vertrek().getPrognose() != null) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * A departure at least 5 minutes late, or any disruption or works notice, counts.
     */
    public boolean heeftSerieuzeAfwijking() {
        return (isMinutenVertraag(5) || heeftStoringOfWerkAanHetSpoorMelding());
    }

    public boolean heeftStoringOfWerkAanHetSpoorMelding() {
        if (this.meldingen != null) {
            for (Melding melding : this.meldingen) {
                if (melding.isStoringOfWerkAanHetSpoorMelding()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean heeftStoringsMelding() {
        if (this.meldingen != null) {
            for (Melding melding : this.meldingen) {
                if (melding.isStoringsMelding()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same test as heeftNatraject, applied to the first leg of the full list.
     */
    public boolean heeftVoortraject() {
        return reisdelen.get(0).getReisSoort() != ReisMethode.trein;
    }

    public boolean heeftWerkAanHetSpoorMelding() {
        if (this.meldingen != null) {
            for (Melding melding : this.meldingen) {
                if (melding.isWerkAanHetSpoorMelding()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The lookup is by identity, so the argument must be the same instance held in the leg list.
     */
    public boolean huidigeReisDeelVervaltMaarVolgendeNiet(ReisDeel reisDeel) {
        final Optional<ReisDeel> volgendeReisDeel = getVolgendeReisDeel(reisDeel);
        return reisDeel.vervalt() && volgendeReisDeel.isPresent() && !volgendeReisDeel.get().vervalt();
    }

    public boolean huidigeReisDeelVervaltMaarVorigeNiet(ReisDeel reisDeel) {
        final Optional<ReisDeel> vorigeReisDeel = getVorigeReisDeel(reisDeel);
        return reisDeel.vervalt() && vorigeReisDeel.isPresent() && !vorigeReisDeel.get().vervalt();
    }

    /**
     * True when any leg, train or not, reports is9292.
     */
    public boolean is9292() {
        return !new FArrayList<>(reisdelen).filter(
                new FArrayList.PredicateFunction<ReisDeel>() {
                    @Override
                    public boolean matches(ReisDeel element) {
                        return element.is9292();
                    }
                }).isEmpty();
    }

    /**
     * Calendar.equals compares calendar settings such as the time zone as well as the instant; the
     * planned time must be non-null.
     */
    public boolean isAankomsttijdZoalsGepland() {
        return geplandeAankomsttijd.equals(actueleAankomsttijd);
    }

    /**
     * Inclusive threshold: with 5, planned 10:00 and actual 10:05 gives true while 10:04 gives
     * false; false when either time is null.
     */
    public boolean isMinutenVertraag(int minutenAfwijking) {
        return actueleVertrektijd != null && geplandeVertrektijd != null
                && actueleVertrektijd.getTimeInMillis() >= geplandeVertrektijd.getTimeInMillis() + minutenAfwijking * 60 * 1000;
    }


    public boolean isOptimaal() {
        return optimaal;
    }

    /**
     * Walks all legs up to the target. If the target itself is flagged as a failed transfer it
     * returns true; otherwise it returns false when any earlier leg was flagged. A target not in
     * the list yields true. Example: [ok, flagged, target] gives false.
     */
    public boolean isOverstapMogelijkNaar(ReisDeel tripRideLeg) {
        boolean hasOverstapNietMogelijk = false;
        for (ReisDeel reisDeel : reisdelen) {
            boolean isTargetReached = (reisDeel == tripRideLeg);
            if (!hasOverstapNietMogelijk) {
                hasOverstapNietMogelijk = reisDeel.isOverstapNietMogelijk();
            }
            if (isTargetReached) {
                if (reisDeel.isOverstapNietMogelijk())
                    return true; //niet verder zoeken
                return !hasOverstapNietMogelijk;
            }
        }
        return true;
    }

    /**
     * True only when every leg offers punctuality data; an empty list gives true, and after the
     * first false the && skips further calls.
     */
    public boolean isPunctualiteitBeschikbaar() {
        boolean alleReisdelenHebbenBeschikbarePunctualiteit = true;
        for (ReisDeel reisdeel : reisdelen) {
            alleReisdelenHebbenBeschikbarePunctualiteit = alleReisdelenHebbenBeschikbarePunctualiteit && reisdeel.isPunctualiteitEnDrukteBeschikbaar();
        }
        return alleReisdelenHebbenBeschikbarePunctualiteit;
    }

    /**
     * Compares the two stored text fields, not the value computed by getActueleReistijd; the
     * planned text must be non-null.
     */
    public boolean isReistijdZoalsGepland() {
        return geplandeReistijd.equals(actueleReistijd);
    }

    /**
     * Compares planned departure and planned arrival through DateUtil.isSameHourAndMinute; a null
     * argument gives false.
     */
    public boolean isSameVertrekAndAankomstTijd(ReisMogelijkheid reisMogelijkheid) {

        if (reisMogelijkheid == null) {
            return false;
        }

        boolean vertrekTijdIsZelfdeOpUurEnMinuutNiveau = DateUtil.isSameHourAndMinute(
                geplandeVertrektijd, reisMogelijkheid.geplandeVertrektijd);

        boolean aankomstTijdIsZelfdeOpUurEnMinuutNiveau = DateUtil.isSameHourAndMinute(
                geplandeAankomsttijd, reisMogelijkheid.geplandeAankomsttijd);

        return vertrekTijdIsZelfdeOpUurEnMinuutNiveau && aankomstTijdIsZelfdeOpUurEnMinuutNiveau;
    }

    /**
     * Only ReisMethode.trein legs count here; ov9292 legs with a TREIN transport type, which
     * treinReisDelen includes, do not.
     */
    public boolean isTreinAdvies() {
        for (ReisDeel reisleg : reisdelen) {
            if (reisleg.getReisSoort() == ReisMethode.trein) {
                return true;
            }
        }
        return false;
    }

    public boolean isVertrektijdZoalsGepland() {
        return geplandeVertrektijd.equals(actueleVertrektijd);
    }

    /**
     * Throws on an empty leg list, where laatsteTreinReisDeel returns null instead.
     */
    public ReisDeel laatsteReisDeel() {
        return reisdelen.get(reisdelen.size() - 1);
    }

    public ReisDeel laatsteTreinReisDeel() {
        // treinReisDelen may be built up to three times in this expression.
        return treinReisDelen().isEmpty() ? null : treinReisDelen().get(treinReisDelen().size() - 1);
    }

    public void setAbonnement(Abonnement abonnement) {
        this.abonnement = abonnement;
    }

    public void setBookingUrl(String bookingUrl) {
        BookingUrl = bookingUrl;
    }

    public void setFareInfo(FareInfo fareInfo) {
        this.fareInfo = fareInfo;
    }

    public void addPrijs(Prijs prijs) {
        prijzen.add(prijs);
    }

    public void addPrijsDeel(PrijsDeel prijsDeel) {
        // A null price part is rejected with the given message before it reaches prijsDelen.
        prijsDelen.addPrijsDeel(Preconditions.checkNotNull(prijsDeel, "prijsDeel is null."));
    }

    public void setOptimaal(boolean optimaal) {
        this.optimaal = optimaal;
    }

    public void setStatus(ReisMogelijkheidStatus status) {
        this.status = status;
    }

    /**
     * A fresh list in leg order on each call; changing it does not affect reisdelen.
     */
    public List<ReisDeel> treinReisDelen() {
        List<ReisDeel> reisDelen = new ArrayList<>(reisdelen.size());
        for (ReisDeel deel : reisdelen) {
            if (isTreinReisDeel(deel)) {
                reisDelen.add(deel);
            }
        }
        return reisDelen;
    }

    /**
     * A leg counts as train when planned as trein, or when it is an ov9292 leg whose transport
     * type is TREIN.
     */
    private boolean isTreinReisDeel(ReisDeel d) {
        return d.getReisSoort() == ReisMethode.trein || (d.getReisSoort() == ReisMethode.ov9292 && d.getTransportTypeEnum() == ReisDeel.TransportTypeEnum.TREIN);
    }

    /**
     * Requires status NOT_POSSIBLE. For 9292 options that alone decides; otherwise every train leg
     * must also be cancelled, and an option without train legs stays true. Example: NOT_POSSIBLE
     * with legs [cancelled, running] gives false.
     */
    public boolean vervalt() {
        boolean allLegsAreInavailable = ReisMogelijkheidStatus.NOT_POSSIBLE == status;
        if (allLegsAreInavailable && this.is9292()) {
            return allLegsAreInavailable;
        }

        if (allLegsAreInavailable) {

            for (ReisDeel leg : treinReisDelen()) {
                allLegsAreInavailable = allLegsAreInavailable && leg.vervalt();
                if (!allLegsAreInavailable) {
                    return false;
                }
            }
        }

        return allLegsAreInavailable;
    }

    /**
     * Removes, in place, every notice whose id is null or empty, so a list obtained from
     * getMeldingen sees the change.
     */
    public void verwijderMeldingenZonderId() {
        final ArrayList<Melding> teRemovenMeldingen = new ArrayList<>();
        for (Melding melding : meldingen) {
            if (Strings.isNullOrEmpty(melding.getId())) {
                teRemovenMeldingen.add(melding);
            }
        }
        meldingen.removeAll(teRemovenMeldingen);
    }

    /**
     * Keeps every notice with an id and only the first one without, in original order, then swaps
     * in the new list. Example: [A, none1, B, none2] becomes [A, none1, B].
     */
    public void verwijderTeveelMeldingen() {
        if (meldingen == null) {
            return;
        }
        List<Melding> meldingsgefilterd = new ArrayList<>();
        boolean voegMeldingToe = true;
        for (Melding melding : meldingen) {
            if (!Strings.isNullOrEmpty(melding.getId())) {
                meldingsgefilterd.add(melding);
            } else if (voegMeldingToe) {
                meldingsgefilterd.add(melding);
                voegMeldingToe = false;
            }
        }
        meldingen = meldingsgefilterd;
    }

    /**
     * Unlike getVolgendeReisDeel this finds the leg with equals through indexOf and returns null
     * instead of absent.
     */
    public ReisDeel volgendReisdeel(ReisDeel reisdeel) {
        if (reisdeel != null && reisdelen != null && reisdelen.contains(reisdeel)) {
            int deelIndex = reisdelen.indexOf(reisdeel);
            if (deelIndex < reisdelen.size() - 1) {
                return reisdelen.get(deelIndex + 1);
            }
        }
        return null;
    }

    /**
     * True when the given leg runs but the leg after it, found by identity, is cancelled.
     */
    public boolean volgendeReisDeelVervaltMaarHuidigeNiet(ReisDeel reisDeel) {
        final Optional<ReisDeel> volgendeReisDeel = getVolgendeReisDeel(reisDeel);
        return !reisDeel.vervalt() && volgendeReisDeel.isPresent() && volgendeReisDeel.get().vervalt();
    }

    /**
     * Only the status of the directly preceding leg is checked, not that of the given leg.
     */
    public boolean vorigeReisDeelOverstapNietMogelijk(ReisDeel reisDeel) {
        boolean overstapNietMogelijk = false;
        final Optional<ReisDeel> vorigeReisDeel = getVorigeReisDeel(reisDeel);
        if (vorigeReisDeel.isPresent()) {
            if (ReisDeelStatus.LEG_CHANGE_NOT_POSSIBLE == vorigeReisDeel.get().getStatus()) {
                overstapNietMogelijk = true;
            }

        }
        return overstapNietMogelijk;
    }

    /**
     * Walks legs up to and including the given one, counting legs flagged by
     * isOverstapNietMogelijk; returns true once a leg with status LEG_CHANGE_NOT_POSSIBLE is
     * reached while the count, current leg included, exceeds 1. Example: two flagged legs, the
     * second with that status, give true at the second.
     */
    public boolean vorigeReisDelenOverstapNietMogelijk(ReisDeel reisDeel) {
        boolean overstapNietMogelijk = false;
        int overstapControleFaalCount = 0;
        for (ReisDeel reisDeelItem : reisdelen) {
            if (reisDeelItem.isOverstapNietMogelijk()) {
                overstapControleFaalCount++;
            }
            if (reisDeelItem.getStatus() == ReisDeelStatus.LEG_CHANGE_NOT_POSSIBLE && overstapControleFaalCount > 1) {
                return true;
            }
            if (reisDeelItem == reisDeel)
                break;
        }
        return overstapNietMogelijk;
    }

    /**
     * True when any train leg has status LEG_CHANGE_NOT_POSSIBLE; the break after the first
     * matching run only ends the scan early.
     */
    private boolean isReisDeelWaarvanOverstapNietMogelijk() {
        boolean isReisDeelWaarvanOverstapNietMogelijk = false;

        for (ReisDeel reisDeel : treinReisDelen()) {
            if (ReisDeelStatus.LEG_CHANGE_NOT_POSSIBLE == reisDeel.getStatus()) {
                isReisDeelWaarvanOverstapNietMogelijk = true;
                continue;
            }

            if (isReisDeelWaarvanOverstapNietMogelijk) {
                break;
            }
        }

        return isReisDeelWaarvanOverstapNietMogelijk;
    }

    /**
     * Starts from the first leg of the full list, then for each later train leg sets the flag to
     * "previous value false and this leg cancelled", returning true at the first hit. Example:
     * [running, cancelled] gives true; [cancelled, cancelled] gives false, because a true value
     * turns the next step false. With one train leg the first leg's own state is returned.
     */
    private boolean isVolgendeReisDeelVervalt() {
        boolean isVolgendeReisDeelVervallen = false;
        final List<ReisDeel> reisDelens = treinReisDelen();
        isVolgendeReisDeelVervallen = eersteReisDeel().vervalt();
        for (int i = 1; i < reisDelens.size(); i++) {
            isVolgendeReisDeelVervallen = !isVolgendeReisDeelVervallen && reisDelens.get(i).vervalt();
            if (isVolgendeReisDeelVervallen) {
                return true;
            }
        }

        return isVolgendeReisDeelVervallen;
    }
}
