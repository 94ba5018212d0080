/*
 * Holds an immutable pair of station filters, one on aliases and one on departure times, each
 * allowing WEL (only with), NIET (only without) or NVT (either). Instances are made only through
 * Builder, whose fields start at NVT, so any filter not set stays unrestricted.
 */
package nl.ns.android.commonandroid.stations;

/**
 * criteria voor Stations
 */
public class StationCriteria {

    /**
     * Built with both filters left at NVT, so it excludes no station.
     */
    public static final StationCriteria ALL_STATIONS = new Builder().build();

    private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
    private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

    public CriteriaAlias getAliases() {
        return aliases;
    }

    public CriteriaVertrektijden getVertrektijden() {
        return vertrektijden;
    }

    @Override
    public String toString() {
        return "aliases=" + aliases + " vertrektijden=" + vertrektijden;
    }

    public enum CriteriaVertrektijden {
        AVT_WEL,            // alleen stations MET vertrektijden erbij
        AVT_NIET,            // alleen stations ZONDER vertrektijden erbij
        AVT_NVT                // maakt niet uit
    }

    public enum CriteriaAlias {
        ALIAS_WEL,            // alleen stations MET aliases erbij
        ALIAS_NIET,            // alleen stations ZONDER aliases erbij
        ALIAS_NVT            // maakt niet uit
    }

    private StationCriteria() {
    }

    private StationCriteria(CriteriaAlias aliases, CriteriaVertrektijden vertrektijden) {
        this.aliases = aliases;
        this.vertrektijden = vertrektijden;

    }

    public static class Builder {
        private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
        private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

        public Builder setAliases(CriteriaAlias aliases) {
            this.aliases = aliases;
            return this;
        }

        public StationCriteria build() {
            return new StationCriteria(aliases, vertrektijden);
        }

        /**
         * Only true has an effect and sets AVT_WEL; false leaves the current value, which is NVT
         * unless changed before.
         */
        @Deprecated
        public Builder setAlleenStationsMetVertrektijden(boolean value) {
            if (value) {
                this.vertrektijden = CriteriaVertrektijden.AVT_WEL;
            }
            return this;
        }

        /**
         * Only false has an effect and sets ALIAS_NIET; true leaves the current value, so true
         * does not force ALIAS_WEL.
         */
        @Deprecated
        public Builder setToonAliases(boolean value) {
            if (!value) {
                this.aliases = CriteriaAlias.ALIAS_NIET;
            }
            return this;
        }

        public Builder setVertrektijden(CriteriaVertrektijden vertrektijden) {
            this.vertrektijden = vertrektijden;
            return this;
        }
    }
}
