package nl.ns.commonandroid.stations;

/**
 * Filter on alias and departure-time properties; both default to no restriction.
 */
public class StationCriteria {
	/** Criteria in terms of "alias"-/"synoniemen"-informatie */
	public enum CriteriaAlias {
		/** alleen aliasstations */
		ALIAS_WEL,
		/** alleen stations zonder alias */
		ALIAS_NIET,
		/** maakt niet uit */
		ALIAS_NVT
	}

	/** Criteria in terms of vertrektijden */
	public enum CriteriaVertrektijden {
		/** stations met vertrektijden */
		AVT_WEL,
		/** alleen stations zonder vertrektijden */
		AVT_NIET,
		/** maakt niet uit */
		AVT_NVT
	}

	/** CriteriaAlias */
	private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
	/** CriteriaVertrektijden */
	private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

	/** {@link CriteriaAlias} */
	public CriteriaAlias getAliases() {
		return aliases;
	}

	/** {@link CriteriaVertrektijden} */
	public CriteriaVertrektijden getVertrektijden() {
		return vertrektijden;
	}

	/**
	 * Houdt het criterium grofweg in dat alle stations opgevraagd worden.
	 */
	public static final StationCriteria ALL_STATIONS = new StationCriteria();

	/**
	 * For (internal) use by Builder
	 * 
	 * @param aliases
	 * @param vertrektijden
	 */
	private StationCriteria(final CriteriaAlias aliases, final CriteriaVertrektijden vertrektijden) {
		this.aliases = aliases;
		this.vertrektijden = vertrektijden;
	}

	private StationCriteria() {
		this.vertrektijden = CriteriaVertrektijden.AVT_NVT;
	}

	/** {@link StationCriteria}.Builder */
	public static class Builder {

		private CriteriaAlias aliases = CriteriaAlias.ALIAS_NVT;
		private CriteriaVertrektijden vertrektijden = CriteriaVertrektijden.AVT_NVT;

		/**
		 * @return {@link StationCriteria}
		 */
		public StationCriteria build() {
			return new StationCriteria(aliases, vertrektijden);
		}

		/**
		 * Wel of geen aliasstations
		 * 
		 * @param aliases
		 *            CriteriaAlias
		 */
		public Builder setAliases(final CriteriaAlias aliases) {
			this.aliases = aliases;
			return this;
		}

		/**
		 * @param alleenStationsMetVertrektijden
		 *            true beperkt tot stations met vertrektijden
		 * @deprecated gebruik {@link #setVertrektijden(CriteriaVertrektijden)}
		 */
		@Deprecated
		public Builder setAlleenStationsMetVertrektijden(final boolean alleenStationsMetVertrektijden) {
			// Passing false leaves the current value unchanged instead of resetting it to AVT_NVT.
			if (alleenStationsMetVertrektijden) {
				this.vertrektijden = CriteriaVertrektijden.AVT_WEL;
			}
			return this;
		}

		/**
		 * @param toonAliases
		 *            wel of niet aliases; false sluit aliases uit
		 * @deprecated gebruik {@link #setAliases(CriteriaAlias)}
		 */
		@Deprecated
		public Builder setToonAliases(final boolean toonAliases) {
			// Passing true leaves the current value unchanged; only false changes it, to
			// ALIAS_NIET.
			if (!toonAliases) {
				aliases = CriteriaAlias.ALIAS_NIET;
			}
			return this;
		}

		/**
		 * @param vertrektijden
		 *            CriteriaVertrektijden
		 */
		public Builder setVertrektijden(final CriteriaVertrektijden vertrektijden) {
			this.vertrektijden = vertrektijden;
			return this;
		}
	}

	@Override
	public String toString() {
		return "aliases=" + aliases + " vertrektijden=" + vertrektijden;
	}
}
