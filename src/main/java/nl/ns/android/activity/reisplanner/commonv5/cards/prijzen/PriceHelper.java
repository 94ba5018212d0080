/*
 * Finds full-fare prices for a journey option and builds a label for a chosen fare. getPrijs takes
 * its price from one of two sources. For options marked is9292, it wraps the fare info's full
 * train price as a full-fare Prijs. For all other options, it searches the product's prices for a
 * full-fare price in the requested class. calculatePrice returns getPrijs's result, and
 * getTextForSelectedPrice picks a class-and-discount label from resources and can append a
 * lowercased single-ticket word.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen;

import android.content.Context;
import android.content.res.Resources;

import com.google.api.client.util.Strings;

import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelClass;
import nl.ns.android.service.backendapis.reisinfo.domain.TripFare;
import nl.ns.commonandroid.reisplanner.Klasse;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.prijzen.Prijs;
import nl.ns.commonandroid.reisplanner.prijzen.PrijsStelling;
import nl.ns.commonandroid.reisplanner.prijzen.ProductCode;
import nl.ns.commonandroid.reisplanner.prijzen.ov.FareInfo;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.functional.FArrayList;

public final class PriceHelper {

	/**
	 * Not instantiable; every member used from outside is static.
	 */
	private PriceHelper() {
		super();
	}

	public static Optional<Prijs> calculatePrice(ReisMogelijkheid reisMogelijkheid, Klasse klasse, ProductCode productCode, int numberOfBlacklistedPrices, int lowestPriceCentsForAnySupplementType) {
		return getPrijs(reisMogelijkheid, klasse, productCode);
	}

	private static String getEnkelePrijsOfRetour(Context context, TripFare tripFare) {
		// The result is the single-ticket resource text, lowercased before it is returned.
		String singleTicketString = context.getResources().getString(R.string.tickets_global_ticket_single);
		singleTicketString = singleTicketString.toLowerCase();
		return singleTicketString;
	}

	public static Optional<Prijs> getPrijs(ReisMogelijkheid reisMogelijkheid, Klasse klasse, ProductCode productCode) {
		Optional<Prijs> prijs;
		if (reisMogelijkheid.is9292()) {
			Optional<FareInfo> fareInfoOptional = reisMogelijkheid.getFareInfo();
			if (fareInfoOptional.isPresent()) {
				// The requested class and product code are passed through unchanged, and the
				// amount comes from the fare info's full train price.
				prijs = Optional.of(new Prijs(klasse, PrijsStelling.VOL_TARIEF, fareInfoOptional.get().getFullPriceTrain(), productCode));
			} else {
				// A 9292 option without fare info yields no price.
				prijs = Optional.absent();
			}

		} else {
			FArrayList<Prijs> prijzen = new FArrayList<>(reisMogelijkheid.getPrijzen().getPrijzenVoor(productCode));
			prijs = prijzen.find(new FArrayList.PredicateFunction<Prijs>() {
				@Override
				public boolean matches(Prijs prijsTemp) {
					// A price matches only when it is full fare and its class equals the requested
					// klasse; when nothing matches, the result is whatever find returns.
					return prijsTemp.getPrijsStelling() == PrijsStelling.VOL_TARIEF && prijsTemp.getPrijsKlasse() == klasse;
				}
			});
		}
		return prijs;
	}

	public static String getTextForSelectedPrice(Context context, TripFare tripFare, boolean includeSingleOrReturnString) {
		Resources res = context.getResources();
		StringBuilder sb = new StringBuilder();
		// Any travel class other than SECOND_CLASS gets the first-class labels.
		if (tripFare.getTravelClass() == TravelClass.SECOND_CLASS) {
			// A discount type not listed in the cases appends nothing, which leaves the label
			// empty.
			switch (tripFare.getDiscountType()) {
				case DISCOUNT_20_PERCENT:
					sb.append(res.getString(R.string.prijzen_tweedeKlas20));
					break;
				case DISCOUNT_40_PERCENT:
					sb.append(res.getString(R.string.prijzen_tweedeKlas40));
					break;
				case NO_CHARGE:
					sb.append(res.getString(R.string.prijzen_tweedeKlas100));
					break;
				case NO_DISCOUNT:
					sb.append(res.getString(R.string.prijzen_tweedeKlasVol));
					break;

			}
		} else {
			switch (tripFare.getDiscountType()) {
				case DISCOUNT_20_PERCENT:
					sb.append(res.getString(R.string.prijzen_eersteKlas20));
					break;
				case DISCOUNT_40_PERCENT:
					sb.append(res.getString(R.string.prijzen_eersteKlas40));
					break;
				case NO_CHARGE:
					sb.append(res.getString(R.string.prijzen_eersteKlas100));
					break;
				case NO_DISCOUNT:
					sb.append(res.getString(R.string.prijzen_eersteKlasVol));
					break;

			}
		}

		String singleReturnString = getEnkelePrijsOfRetour(context, tripFare);
		// The word is appended only when the caller asks for it and it is non-empty, giving for
		// example the label, a space, then the word.
		if (!Strings.isNullOrEmpty(singleReturnString) && (includeSingleOrReturnString)) {
			sb.append(" ").append(singleReturnString);
		}
		return sb.toString();
	}
}
