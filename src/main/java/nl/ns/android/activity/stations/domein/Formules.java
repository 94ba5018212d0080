package nl.ns.android.activity.stations.domein;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.api.client.util.Strings;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.ns.android.domein.autocomplete.Type;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;

import rx.Observable;

/**
 * Gson-filled collection of formulas, taken from the JSON key "payload", plus links. Query methods
 * pick station facilities, station retail, OV-fiets and open formulas, building a fresh list on
 * each call. Facility and retail lists are sorted by name, ignoring case. The predicate and
 * comparator helpers are transient, so serialization does not restore them, and each getter
 * recreates them when null. filterBlackListedAndIncompleteFormules replaces the backing list and
 * affects every later query.
 */
public class Formules implements Serializable {
	private static final long serialVersionUID = -7393387988613519996L;
	@SerializedName("payload")
	private List<Formule> formules = new ArrayList<>();
	private Links links;

	/**
	 * Transient, so these are null after Java deserialization until a getter recreates them.
	 */
	private transient FArrayList.PredicateFunction<Formule> openFormule;
	private transient Comparator<Formule> formuleComparator;

	public Formules(List<Formule> formules) {
		if (null != formules) {
			this.formules.addAll(formules);
		}
		this.openFormule = createOpenFormuleFunction();
		this.formuleComparator = createFormuleComparator();
	}

	public Formules() {
		this.openFormule = createOpenFormuleFunction();
		this.formuleComparator = createFormuleComparator();
	}

	@NonNull
	private Comparator<Formule> createFormuleComparator() {
		return new Comparator<Formule>() {
			@Override
			public int compare(Formule lhs, Formule rhs) {
				// getNaam never returns null, so formulas without a name compare as empty strings
				// and sort first.
				return lhs.getNaam().compareToIgnoreCase(rhs.getNaam());
			}
		};
	}

	@NonNull
	private FArrayList.PredicateFunction<Formule> createOpenFormuleFunction() {
		return new FArrayList.PredicateFunction<Formule>() {
			@Override
			public boolean matches(Formule formule) {
				// Open requires the open flag to be "Yes". A formula whose flag is "Unknown" never
				// counts as open.
				return !formule.hasNoOpeningsHours() && formule.isOpen();
			}
		};
	}

	/**
	 * Collects the advert images of every given formula into one list. A null list gives an empty
	 * result.
	 */
	public static List<InfoImage> getAdvertImages(List<Formule> formulesList) {
		List<InfoImage> result = new ArrayList<>(1);
		if (formulesList != null) {
			for (Formule locatie : formulesList) {
				if (null != locatie.getAdvertImages()) {
					result.addAll(locatie.getAdvertImages());
				}
			}
		}
		return result;
	}

	public void addFormule(Formule formule) {
		formules.add(formule);
	}

	public void filterBlackListedAndIncompleteFormules() {
		// Assigns a new filtered list, so a list obtained earlier from getFormules keeps its old
		// contents. Drops blacklisted formulas and formulas without a name.
		this.formules = new FArrayList<>(formules).filter(new FArrayList.PredicateFunction<Formule>() {
			@Override
			public boolean matches(Formule formule) {
				return !formule.isBlackListed() && !formule.isInComplete();
			}
		});
	}

	@NonNull
	public Optional<Formule> find(final Type type) {
		// Returns the first formula whose type code maps to the given Type, or absent if none
		// does.
		return new FArrayList<>(formules).find(new FArrayList.PredicateFunction<Formule>() {
			@Override
			public boolean matches(Formule formule) {
				return Type.fromCode(formule.getType()) == type;
			}
		});
	}

	@NonNull
	public List<Formule> findByKeyword(String keyword) {
		// A null or empty keyword returns the backing list itself rather than a filtered copy.
		if (Strings.isNullOrEmpty(keyword)) {
			return formules;
		}
		return new FArrayList<>(formules).filter(
			formule -> formule.matchesKeyword(keyword)
		);
	}

	@NonNull
	private Integer getAvailableBikes(Locatie locatie) {
		LocationExtra extra = locatie.getExtra();
		if (extra instanceof LocationExtra.RentalBikeExtra) {
			try {
				return ((LocationExtra.RentalBikeExtra) extra).getNumberOfFreeRentalBikes();
			} catch (NumberFormatException ignore) {
			}
		}
		return 0;
	}


	/**
	 * Only the first OV-fiets formula is summed, and the result is emitted as a single total. For
	 * example, locations with 4, 2 and an unparsable count emit 6. When there is no OV-fiets
	 * formula, the observable completes without a value.
	 */
	public Observable<Integer> getAvailableRentalBikes() {
		List<Formule> ovFiets = getOvFiets();
		if (!ovFiets.isEmpty()) {
			Formules formules = this;
			return Observable.from(ovFiets.get(0).getLocaties())
				.map(
					locatie -> formules.getAvailableBikes(locatie)
				).reduce(
					0,
					(total, value) -> total + value
				);
		}
		return Observable.empty();
	}

	@NonNull
	public List<Formule> getFormules() {
		return formules;
	}

	@Nullable
	public Links getLinks() {
		return links;
	}

	public List<Formule> getOpenStationFacilities() {
		// Recreates the predicate after deserialization, because the transient field is then null.
		if (this.openFormule == null) {
			this.openFormule = createOpenFormuleFunction();
		}
		return new FArrayList<>(getStationFacility()).filter(openFormule);
	}

	public List<Formule> getOpenStationRetail() {
		if (this.openFormule == null) {
			this.openFormule = createOpenFormuleFunction();
		}
		return new FArrayList<>(getStationRetail()).filter(openFormule);
	}

	@Nullable
	public List<Formule> getOvFiets() {
		// Collects every formula carrying the ovfiets identifier, in list order.
		@Nullable List<Formule> result = new ArrayList<>(3);
		for (Formule formule : formules) {
			if (formule.matchIdentifier(Type.OV_FIETS.getCode())) {
				result.add(formule);
			}
		}
		return result;
	}

	public List<Formule> getStationFacility() {
		@Nullable List<Formule> stationFacilities = new ArrayList<>(3);
		for (Formule formule : formules) {
			if (formule.isStationsFaciliteit()) {
				stationFacilities.add(formule);
			}
		}

		// Recreates the comparator after deserialization, because the transient field is then
		// null.
		if (formuleComparator == null) {
			this.formuleComparator = createFormuleComparator();
		}

		Collections.sort(stationFacilities, formuleComparator);

		return stationFacilities;
	}

	public List<Formule> getStationRetail() {
		@Nullable List<Formule> stationRetail = new ArrayList<>(3);
		for (Formule formule : formules) {
			if (formule.isStationRetail()) {
				stationRetail.add(formule);
			}
		}

		if (formuleComparator == null) {
			this.formuleComparator = createFormuleComparator();
		}

		Collections.sort(stationRetail, formuleComparator);

		return stationRetail;
	}

	public boolean heeftOpeningsTijdenVoorFacilities() {
		// True when at least one station facility has a location with opening hours.
		return !new FArrayList<>(getStationFacility()).filter(new FArrayList.PredicateFunction<Formule>() {
			@Override
			public boolean matches(Formule formule) {
				return formule.heeftOpeningsTijdenVoorLocaties();
			}
		}).isEmpty();
	}

	public boolean heeftOpeningsTijdenVoorWinkels() {
		// Same check as above, applied to station retail.
		return !new FArrayList<>(getStationRetail()).filter(new FArrayList.PredicateFunction<Formule>() {
			@Override
			public boolean matches(Formule formule) {
				return formule.heeftOpeningsTijdenVoorLocaties();
			}
		}).isEmpty();
	}

	public boolean isEmpty() {
		return formules.isEmpty();
	}
}
