/*
 * Models one leg of a journey: an ordered list of stops, where index 0 is the departure and the
 * last index is the arrival, plus detail lines, a status and carrier data. Times, delays and the
 * transport icon type are derived in different ways depending on reisSoort. 9292 legs read the Rig
 * realtime fields of the stops, walk, bike and car legs use the departure stop, and the rest use
 * the stops' actual times. A static field holds one leg selected for the whole process. The
 * Context-taking getReisdetails appends extra detail lines once and remembers that in
 * zijnMeldingenToegevoegd.
 */
package nl.ns.commonandroid.reisplanner;

import android.content.Context;

import hirondelle.date4j.DateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.TimeZone;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.reisplanner.status.ReisDeelStatus;
import nl.ns.commonandroid.util.DateUtil;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;

public class ReisDeel implements Serializable {

    private static final String TAG = "ReisDeel";
    /**
     * Shared by all instances and set only through setSelected. Being static, it is not part of
     * the serialized state.
     */
    private static ReisDeel huidige = null;
    private static final long serialVersionUID = 1L;
    private String bron;
    private boolean crossPlatformOverstap;
    private boolean ingekort;
    private ReisMethode reisSoort;
    /**
     * Initial capacity only; setReisStops replaces the list with whatever the caller passes, and
     * vertrek()/aankomst() require at least one entry.
     */
    private List<ReisStop> reisStops = new ArrayList<ReisStop>(5);
    private List<ReisDetail> reisdetails = new ArrayList<ReisDetail>(5);
    private String richting;
    private String ritnummer;
    private ReisDeelStatus status;
    private String storingId;
    private String transportType;
    private TransportTypeEnum transportTypeForAlternatiefVervoer;
    private String uitstapzijde;
    private String vervoersType;
    private String vervoerder;
    private String werkzaamheidId;
    /**
     * Set once the alternatief vervoer details have been appended. It is serialized with the leg,
     * so a restored leg does not append them again.
     */
    private boolean zijnMeldingenToegevoegd;
    // netwerk van NS
    private static final EnumSet<VervoerType> NS_VERVOERDERS = EnumSet.of(VervoerType.NS_GLOBAL);
    /**
     * Used with NS_VERVOERDERS in uitcheckenAndereVervoerder to detect a change between NS and one
     * of these carriers.
     */
    private static final EnumSet<VervoerType> ANDERE_VERVOERDERS = EnumSet.of(VervoerType.ARRIVA_GLOBAL,
        VervoerType.CONNEXXION_GLOBAL, VervoerType.BRENG, VervoerType.SYNTUS_GLOBAL,
        VervoerType.VALLEILIJN_GLOBAL, VervoerType.VEOLIA_GLOBAL, VervoerType.KEOLIS_GLOBAL);

    public static ReisDeel getSelected() {
        return huidige;
    }

    public ReisStop aankomst() {
        // Last stop. With an empty stop list, get(-1) throws IndexOutOfBoundsException.
        return this.getReisStops().get(this.getReisStops().size() - 1);
    }

    public String getAankomstCodeOrNaam() {
        // Prefers the station code of the arrival stop and falls back to its naam when no station
        // is attached.
        return !aankomst().getStation().isPresent() ? aankomst().naam : aankomst().getStation().get().getCode();
    }

    public Optional<Integer> getAankomstVertraging() {
        // For 9292 legs a delay of 0 minutes is reported as absent, so a present value always
        // means a non-zero delay.
        if (is9292()) {
            if (aankomst().getRigAankomstVertragingMinuten() != 0) {
                return Optional.of(aankomst().getRigAankomstVertragingMinuten());
            } else {
                return Optional.absent();
            }
        } else {
            // For non-9292 legs this is the getVertrekVertraging value of the arrival stop.
            return aankomst().getVertrekVertraging();
        }
    }

    public Optional<DateTime> getActueleAankomsttijd() {
        // Walk, car and bike legs take aankomstTijd from the departure stop, not from the last
        // stop. A null time becomes absent only if calendarToDateTime returns null.
        if (getReisSoort() == ReisMethode.lopen || getReisSoort() == ReisMethode.auto
            || getReisSoort() == ReisMethode.fietsen) {
            return Optional.fromNullable(DateUtil.calendarToDateTime(vertrek().aankomstTijd));
        } else if (getReisSoort() == ReisMethode.ov9292) {
            return aankomst().getRigRealtimeArrivalDateTime();
        } else {
            // Train and other legs call get() on the arrival stop's actual time without checking
            // that it is present.
            return Optional.fromNullable(DateUtil.calendarToDateTime(aankomst().getActueleTijd().get()));
        }
    }

    public Optional<DateTime> getActueleVertrektijd() {
        if (getReisSoort() == ReisMethode.lopen || getReisSoort() == ReisMethode.auto
            || getReisSoort() == ReisMethode.fietsen) {
            // Both non-9292 branches read the actual time of the departure stop; the walk/car/bike
            // branch exists only to keep the same shape as getActueleAankomsttijd.
            return Optional.fromNullable(DateUtil.calendarToDateTime(vertrek().getActueleTijd().get()));
        } else if (getReisSoort() == ReisMethode.ov9292) {
            return vertrek().getRigRealTimeDepartureDateTime();
        } else {
            return Optional.fromNullable(DateUtil.calendarToDateTime(vertrek().getActueleTijd().get()));
        }
    }

    public Optional<DateTime> getArrivalDateTime() {
        if (is9292()) { return aankomst().getRigRealtimeArrivalDateTime(); }
        // Unlike getActueleAankomsttijd, this falls back to the planned getTijd() when no actual
        // time is present.
        return aankomst().getActueleTijd().isPresent() ? Optional.of(DateUtil.calendarToDateTime(aankomst()
            .getActueleTijd().get())) : Optional.fromNullable(DateUtil.calendarToDateTime(aankomst().getTijd()));
    }

    public String getBron() {
        return bron;
    }

    public Optional<DateTime> getDepartureDateTime() {
        if (is9292()) {
            return vertrek().getRigRealTimeDepartureDateTime();
        } else {
            return vertrek().getActueleTijd().isPresent() ? Optional.of(DateUtil.calendarToDateTime(vertrek()
                .getActueleTijd().get())) : Optional.fromNullable(DateUtil.calendarToDateTime(vertrek().getTijd()));
        }
    }

    public Optional<Integer> getMelding(ReisMogelijkheid reisMogelijkheid) {
        // Ignores its argument and always returns absent.
        return Optional.absent();
    }

    public int getNumberOfStopsFromDepartureToArrival() {
        // Counts hops between stops, e.g. 4 stops give 3; an empty list gives 0 instead of -1.
        if (!reisStops.isEmpty()) {
            return reisStops.size() - 1;
        } else {
            return 0;
        }
    }

    public Integer getPrognose() {
        return vertrek().getPrognose();
    }

    /**
     * Ophalen van de reisduur in millis, zowel voor NS als 9292.
     *
     * @return de reisduur in millis.
     */
    public Optional<Long> getReisDuurInMillis() {
        // Needs both times; either one missing gives absent. Example: departure 10:00 and arrival
        // 10:45 in the default time zone give 2,700,000 ms. A negative value results if the
        // arrival lies before the departure.
        if (getDepartureDateTime().isPresent() && getArrivalDateTime().isPresent()) {
            return Optional.of(getArrivalDateTime().get().getMilliseconds(TimeZone.getDefault())
                - getDepartureDateTime().get().getMilliseconds(TimeZone.getDefault()));
        } else {
            return Optional.absent();
        }
    }

    /**
     * @return De soort reis, bijvoorbeeld trein, lopen etc.
     */
    public ReisMethode getReisSoort() {
        return reisSoort;
    }

    public List<ReisStop> getReisStops() {
        return reisStops;
    }

    /**
     * @param context De context.
     * @return the reisdetails, with extra meldingen added once for alternatief vervoer.
     */
    public List<ReisDetail> getReisdetails(final Context context) {
        // For alternatief vervoer the three localized text-only lines are appended to the live
        // details list on the first call only; later calls return the same list unchanged.
        // setReisdetails after that call does not reset the flag, so a replaced list will not
        // receive the lines.
        if (isAlternatiefVervoer() && !zijnMeldingenToegevoegd) {
            getReisdetails().add(ReisDetail.omschrijvingOnly(context.getString(R.string.reisdetail_vervangendeBussen)));
            getReisdetails().add(
                ReisDetail.omschrijvingOnly(context.getString(R.string.reisdetail_vertreklocatieBussen)));
            getReisdetails().add(ReisDetail.omschrijvingOnly(context.getString(R.string.reisdetail_extraReistijd)));
            zijnMeldingenToegevoegd = true;
        }
        return getReisdetails();
    }

    public List<ReisDetail> getReisdetails() {
        return reisdetails;
    }

    public String getRichting() {
        return richting;
    }

    public String getRitnummer() {
        return ritnummer;
    }

    public ReisDeelStatus getStatus() {
        return status;
    }

    public String getStoringId() {
        return storingId;
    }

    public String getTransportType() {
        return transportType;
    }

    /**
     * Maps a transport kind to a code, a drawable and a text resource. The ALTERNATIEF_ entries
     * reuse the codes of BUS, TRAM and METRO with red icons, and ANDERS reuses the train icon.
     */
    public enum TransportTypeEnum {

        TREIN("trein", R.drawable.icon_trein, R.string.reisdeel_transport_train),
        METRO("metro", R.drawable.icon_advice_metro, R.string.reisdeel_transport_metro),
        TAXI("taxi", R.drawable.icon_advice_taxi, R.string.global_transport_type_taxi),
        LOPEN("lopen", R.drawable.icon_advice_walk, R.string.reisdeel_transport_walk),
        FIETS("fiets", R.drawable.icon_advice_cycle, R.string.reisdeel_transport_cycle),
        AUTO("auto", R.drawable.icon_advice_car, R.string.reisdeel_transport_auto),
        BUS("bus", R.drawable.icon_advice_bus, R.string.reisdeel_transport_bus),
        TRAM("tram", R.drawable.icon_advice_tram, R.string.reisdeel_transport_tram),
        BOOT("boot", R.drawable.icon_advice_boat, R.string.reisdeel_transport_boat),
        ALTERNATIEF_BUS("bus", R.drawable.icon_advice_bus_red, R.string.reisdeel_transport_bus),
        ALTERNATIEF_TRAM("tram", R.drawable.icon_advice_tram_red, R.string.reisdeel_transport_tram),
        ALTERNATIEF_METRO("metro", R.drawable.icon_advice_metro_red, R.string.reisdeel_transport_metro),
        ANDERS("anders", R.drawable.icon_trein, R.string.reisdeel_transport_other);

        private final String code;
        private final int icon;
        private final int textResource;

        private TransportTypeEnum(String code, int drawableInt, int textResource) {
            this.code = code;
            this.icon = drawableInt;
            this.textResource = textResource;
        }

        public static TransportTypeEnum fromCode(String code) {
            // Scans in declaration order with case-sensitive equals, so "bus" always yields BUS
            // and never ALTERNATIEF_BUS. The ALTERNATIEF_ values are reachable only through
            // getTransportTypeForAlternatiefVervoer. An unknown or null code yields ANDERS.
            for (TransportTypeEnum transportType : TransportTypeEnum.values()) {
                if (transportType.getCode().equals(code)) { return transportType; }
            }
            return ANDERS;
        }

        public String getCode() {
            return code;
        }

        public int getIcon() {
            return icon;
        }

        public int getTextResource() {
            return textResource;
        }
    }

    /**
     * Vervoerstype gebaseerd op de reissoort, of bij alternatief vervoer op het vervoerstype.
     *
     * @return een vervoerType
     */
    public TransportTypeEnum getTransportTypeEnum() {
        // Alternatief vervoer takes precedence over reisSoort. After that, 9292 legs map their
        // transportType code. Any other reisSoort, including trein and null, falls through to
        // TREIN.
        if (isAlternatiefVervoer()) {
            return getTransportTypeForAlternatiefVervoer();
        }

        if (this.getReisSoort() == ReisMethode.ov9292) {
            return TransportTypeEnum.fromCode(this.getTransportType());
        } else if (this.getReisSoort() == ReisMethode.lopen) {
            return TransportTypeEnum.LOPEN;
        } else if (this.getReisSoort() == ReisMethode.fietsen) {
            return TransportTypeEnum.FIETS;
        } else if (this.getReisSoort() == ReisMethode.auto) {
            return TransportTypeEnum.AUTO;
        } else {
            return TransportTypeEnum.TREIN;
        }
    }

    /**
     * The transport type for alternatief vervoer.
     * @return {@link TransportTypeEnum}
     */
    public TransportTypeEnum getTransportTypeForAlternatiefVervoer() {
        // Matches substrings case-insensitively in the order bus, metro, tram. A value such as
        // "Stopbus" gives ALTERNATIEF_BUS, and one containing both "bus" and "tram" also gives
        // bus. Null or empty gives ANDERS.
        if (Strings.isNullOrEmpty(vervoersType)) {
            return TransportTypeEnum.ANDERS;
        }
        if (vervoersType.toLowerCase().contains("bus")) {
            return TransportTypeEnum.ALTERNATIEF_BUS;
        }
        if (vervoersType.toLowerCase().contains("metro")) {
            return TransportTypeEnum.ALTERNATIEF_METRO;
        }
        if (vervoersType.toLowerCase().contains("tram")) {
            return TransportTypeEnum.ALTERNATIEF_TRAM;
        }
        return TransportTypeEnum.ANDERS;
    }

    public Optional<String> getUitstapzijde() {
        return Optional.fromNullable(uitstapzijde);
    }

    public String getVertrekCodeOrNaam() {
        // Same fallback as getAankomstCodeOrNaam, applied to the departure stop.
        return !vertrek().getStation().isPresent() ? vertrek().naam : vertrek().getStation().get().getCode();
    }

    /**
     * Haal de vertraging van het vertrek van het station van de eerstvolgende reisdeel.
     *
     * @return optionele vertraging in minuten
     */
    public Optional<Integer> getVertrekVertraging(ReisMogelijkheid reisMogelijkheid) {
        // The delay comes from the departure stop of the next leg in the given journey option, not
        // from this leg. There is no value for the last leg. The 9292 check uses this leg's
        // reisSoort, not that of the next leg.
        Optional<ReisDeel> nextReisDeel = reisMogelijkheid.getVolgendeReisDeel(this);
        if (nextReisDeel.isPresent()) {
            if (is9292()) {
                if (nextReisDeel.get().vertrek().getRigVertrekVertragingMinuten() != 0) {
                    return Optional.of(nextReisDeel.get().vertrek().getRigVertrekVertragingMinuten());
                } else {
                    return Optional.absent();
                }
            } else {
                return nextReisDeel.get().vertrek().getVertrekVertraging();
            }
        }
        return Optional.absent();
    }

    public VervoerType getVervoerType() {
        return VervoerType.getByNameAndType(vervoerder, getVervoersType());
    }

    public String getVervoerder() {
        return vervoerder;
    }

    public String getVervoersType() {
        return vervoersType;
    }

    public String getWerkzaamheidId() {
        return werkzaamheidId;
    }

    /**
     * @param reisMogelijkheid het reismogelijkheid
     * @return true als het reisdeel zowel een vertrek als aankomst vertraging heeft.
     */
    public boolean heeftAankomstEnVertrekVertraging(ReisMogelijkheid reisMogelijkheid) {
        // Both the arrival delay of this leg and the departure delay of the following leg must be
        // present; the last leg of an option therefore always gives false.
        return getAankomstVertraging().isPresent() && getVertrekVertraging(reisMogelijkheid).isPresent();
    }

    /**
     * Bepaal of er voor dit reisdeel een melding voor een storing of werkzaamheid is.
     *
     * @param mogelijkheid de reismogelijkheid
     * @return true als er een melding voor het reisdeel is.
     */
    public boolean heeftMeldingenVoorStoringOfWerkzaamheid(ReisMogelijkheid mogelijkheid) {
        // Looks up both ids in the given journey option; a melding for either one is enough. The
        // ids are passed as stored, including null.
        Optional<Melding> m1 = mogelijkheid.getMeldingById(this.storingId);
        Optional<Melding> m2 = mogelijkheid.getMeldingById(werkzaamheidId);
        return m1.isPresent() || m2.isPresent();
    }

    public boolean heeftStoring() {
        return !Strings.isNullOrEmpty(this.storingId);
    }

    public boolean heeftWerkzaamheid() {
        return !Strings.isNullOrEmpty(werkzaamheidId);
    }

    public boolean is9292() {
        return getReisSoort() == ReisMethode.ov9292;
    }

    /**
     * Geeft aan of het om een alternatief vervoersmiddel gaat, zoals een vervangende bus.
     *
     * @return true indien het reisdeel een alternatief vervoersmiddel heeft.
     */
    public boolean isAlternatiefVervoer() {
        return AlternatiefVervoer.isAlternatiefVervoer(this.getVervoersType());
    }

    public boolean isCrossPlatformOverstap() {
        return crossPlatformOverstap;
    }

    public boolean isIngekort() {
        return ingekort;
    }

    public boolean isLopen() {
        // True for a 9292 leg whose transportType code is "lopen" as well as for any leg whose
        // reisSoort is lopen.
        return this.getTransportTypeEnum() == TransportTypeEnum.LOPEN
            || this.getReisSoort() == ReisMethode.lopen;
    }

    /**
     * @return true als de overstap van dit reisdeel niet mogelijk is.
     */
    public boolean isOverstapNietMogelijk() {
        return ReisDeelStatus.LEG_CHANGE_NOT_POSSIBLE == this.status;
    }

    public boolean isPunctualiteitEnDrukteBeschikbaar() {
        // Only non-9292 legs of reisSoort trein qualify; bus, walk and 9292 legs never do.
        return !is9292() && this.getReisSoort() == ReisMethode.trein;
    }

    public boolean isToeslagNodig() {
        // Returns at the first detail whose attribute is a surcharge (T, TSB or TSR in
        // ReisDeelAttribuut). Details without an attribute are skipped.
        for (ReisDetail detail : getReisdetails()) {
            Optional<ReisDeelAttribuut> attribuut = detail.getAttribuut();
            if (attribuut.isPresent() && attribuut.get().isToeslag()) { return true; }
        }
        return false;
    }

    public boolean isvervoerderNS() {
        // Case-insensitive, and false when vervoerder is null.
        return "NS".equalsIgnoreCase(vervoerder);
    }

    public void setBron(String bron) {
        this.bron = bron;
    }

    public void setCrossPlatformOverstap(boolean crossPlatformOverstap) {
        this.crossPlatformOverstap = crossPlatformOverstap;
    }

    public void setIngekort(boolean ingekort) {
        this.ingekort = ingekort;
    }

    public void setReisSoort(ReisMethode reisSoort) {
        this.reisSoort = reisSoort;
    }

    public void setReisStops(List<ReisStop> reisStops) {
        this.reisStops = reisStops;
    }

    public void setReisdetails(List<ReisDetail> reisdetails) {
        this.reisdetails = reisdetails;
    }

    public void setRichting(String richting) {
        this.richting = richting;
    }

    public void setRitnummer(String ritnummer) {
        this.ritnummer = ritnummer;
    }

    /**
     * Overwrites the single process-wide selection; the previously selected leg is no longer
     * reachable through getSelected.
     */
    public void setSelected() {
        ReisDeel.huidige = this;
    }

    public void setStatus(ReisDeelStatus status) {
        this.status = status;
    }

    public void setStoringId(String storingId) {
        this.storingId = storingId;
    }

    public void setTransportType(String transportType) {
        this.transportType = transportType;
    }

    public void setUitstapzijde(String uitstapzijde) {
        this.uitstapzijde = uitstapzijde;
    }

    public void setVervoerder(String vervoerder) {
        this.vervoerder = vervoerder;
    }

    public void setVervoersType(String vervoersType) {
        this.vervoersType = vervoersType;
    }

    public void setWerkzaamheidId(String werkzaamheidId) {
        this.werkzaamheidId = werkzaamheidId;
    }

    public List<ReisStop> tussenStops() {
        // Returns null, not an empty list, when there are two or fewer stops, so callers must
        // check for null.
        List<ReisStop> stops = null;
        if (getReisStops().size() > 2) {
            stops = new ArrayList<>(reisStops.size() - 2);
            for (ReisStop reisStop : reisStops) {
                stops.add(reisStop);
            }
            // Copies all stops and then trims both ends, e.g. stops A,B,C,D,E give B,C,D; the list
            // of this leg is left unchanged.
            stops.remove(0);
            stops.remove(stops.size() - 1);
        }
        return stops;
    }

    public boolean uitcheckenAndereVervoerder(ReisDeel volgendeReisdeel) {
        // Each carrier name is resolved through VervoerType. The result is true only for a change
        // from NS to one of ANDERE_VERVOERDERS or back. Two non-NS carriers, or the same group
        // twice, give false.
        final VervoerType vervoerTypeDezeDrager = VervoerType.getVervoerTypeByName(this.vervoerder);
        final VervoerType vervoerTypeVolgendeDrager = VervoerType.getVervoerTypeByName(volgendeReisdeel.vervoerder);

        return (NS_VERVOERDERS.contains(vervoerTypeDezeDrager) && ANDERE_VERVOERDERS
            .contains(vervoerTypeVolgendeDrager))
            || (ANDERE_VERVOERDERS.contains(vervoerTypeDezeDrager) && NS_VERVOERDERS
            .contains(vervoerTypeVolgendeDrager));
    }

    public ReisStop vertrek() {
        // First stop; throws IndexOutOfBoundsException when the stop list is empty.
        return this.getReisStops().get(0);
    }

    /**
     * @return true wanneer van dit reisdeel de status "Vervallen" meegegeven is (LEG_CANCELLED).
     */
    public boolean vervalt() {
        return ReisDeelStatus.LEG_CANCELLED == status;
    }

}
