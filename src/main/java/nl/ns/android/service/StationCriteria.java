/*
 * Holds two filter settings, alias handling and departure-time handling, which
 * LocatieStationService.getStations(criteria) applies to the station list. Instances can only be
 * made through Builder, because the constructor is private. The Builder's defaults, ALIAS_NVT and
 * AVT_NVT, switch off both checks. The outer field initializers are replaced every time, since the
 * only constructor assigns both fields.
 */
package nl.ns.android.service;

/**
 * Immutable criteria based on the {@link Builder} pattern
 */
@SuppressWarnings("PMD.BooleanGetMethodName")
public class StationCriteria {

    private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
    private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_WEL;

    private StationCriteria(final CriteriaAlias aliases, final CriteriaVertrektijden vertrektijden) {
        this.aliases = aliases;
        this.vertrektijden = vertrektijden;
    }

    public CriteriaAlias getAliases() {
        return aliases;
    }

    public CriteriaVertrektijden getVertrektijden() {
        return vertrektijden;
    }

    @SuppressWarnings({"PMD.BeanMembersShouldSerialize", "PMD.ShortVariable"})
    public static class Builder {
        private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
        private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

        public Builder() {
        }

        public StationCriteria build() {
            return new StationCriteria(aliases, vertrektijden);
        }

        // Replaces the alias setting outright; a null value makes getStations keep no station.
        public Builder setAliases(final CriteriaAlias aliases) {
            this.aliases = aliases;
            return this;
        }

        @Deprecated
        public Builder setAlleenStationsMetVertrektijden(final boolean alleenStationsMetVertrektijden) {
            if (alleenStationsMetVertrektijden) {
                vertrektijden = CriteriaVertrektijden.AVT_WEL;
            }
            return this;
        }

        @Deprecated
        public Builder setToonAliases(final boolean toonAliases) {
            if (!toonAliases) {
                aliases = CriteriaAlias.ALIAS_NIET;
            }
            return this;
        }

        // Replaces the departure-time setting outright, including any value set by the deprecated
        // boolean setter.
        public Builder setVertrektijden(final CriteriaVertrektijden vertrektijden) {
            this.vertrektijden = vertrektijden;
            return this;
        }
    }

    /**
     * In getStations, WEL keeps only aliases, NIET drops aliases, and NVT ignores alias status.
     */
    public enum CriteriaAlias {
        ALIAS_WEL,
        ALIAS_NIET,
        ALIAS_NVT
    }

    /**
     * AVT_NVT turns the departure-time check off; how WEL and NIET filter is decided in
     * LocatieStationService.getStations.
     */
    public enum CriteriaVertrektijden {
        AVT_WEL,
        AVT_NIET,
        AVT_NVT
    }
}
