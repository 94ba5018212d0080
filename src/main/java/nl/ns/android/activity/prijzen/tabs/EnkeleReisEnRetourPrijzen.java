/*
 * Scrollable panel with the single-journey or return fares for second and first class, at full
 * price and with 20 and 40 percent discount. update picks the product from its boolean flag and
 * calls showFare for each of the six class and discount pairs. showFare looks up the fare and, if
 * present, formats its cents through the lazily injected currency formatter into the matching text
 * view. The adapter uses one instance per tab, once with each flag value.
 */
package nl.ns.android.activity.prijzen.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.Lazy;

import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.component.common.util.formatting.CurrencyFormatter;
import nl.ns.core.travelplanner.domain.model.DiscountType;
import nl.ns.core.travelplanner.domain.model.TravelClass;
import nl.ns.core.travelplanner.domain.model.TravelProduct;
import nl.ns.core.travelplanner.domain.model.TripFare;
import nl.ns.spaghetti.databinding.PrijsEnkeleReisTabBinding;

import org.koin.java.KoinJavaComponent;

public class EnkeleReisEnRetourPrijzen extends ScrollView {

    /**
     * Lazy Koin injection defers resolving the formatter until the first price is formatted.
     */
    private final Lazy<CurrencyFormatter> currencyFormatter =
            KoinJavaComponent.inject(CurrencyFormatter.class);
    private final PrijsEnkeleReisTabBinding viewBinding;

    public EnkeleReisEnRetourPrijzen(@NonNull Context context) {
        super(context);
        viewBinding = PrijsEnkeleReisTabBinding.inflate(LayoutInflater.from(getContext()), this);
        // Stretches the inflated content to the viewport's height when it is shorter than the
        // screen.
        setFillViewport(true);
    }

    private void displayFare(TextView tv, TripFare fare) {
        tv.setText(currencyFormatter.getValue().format(fare.getPriceInCents()));
    }

    private void showFare(
            @NonNull TripFaresList tripFares,
            @NonNull TextView view,
            @NonNull TravelProduct product,
            @NonNull TravelClass travelClass,
            @NonNull DiscountType discountType) {
        // Only a present fare is written; an absent combination leaves that field's text as
        // inflated or as set before.
        tripFares.getTripFare(product, travelClass, discountType)
                .ifPresent(f -> displayFare(view, f));
    }

    /**
     * single chooses the product: true shows single-journey fares and false shows return fares.
     */
    public void update(@Nullable TripFaresList tripFares, boolean single) {
        if (tripFares == null) {
            return;
        }

        // A single call therefore fills all six fields with one product only.
        TravelProduct travelProduct =
                single ? TravelProduct.OVCHIPKAART_ENKELE_REIS : TravelProduct.OVCHIPKAART_RETOUR;

        // Show the second class fares
        showFare(
                tripFares,
                viewBinding.prijsTweedeKlasVol,
                travelProduct,
                TravelClass.SECOND_CLASS,
                DiscountType.NO_DISCOUNT);
        // The 20 and 40 percent fields use the same class, so only the discount type varies in
        // this group.
        showFare(
                tripFares,
                viewBinding.prijsTweedeKlas20,
                travelProduct,
                TravelClass.SECOND_CLASS,
                DiscountType.DISCOUNT_20_PERCENT);
        showFare(
                tripFares,
                viewBinding.prijsTweedeKlas40,
                travelProduct,
                TravelClass.SECOND_CLASS,
                DiscountType.DISCOUNT_40_PERCENT);

        // Show the first class fares
        showFare(
                tripFares,
                viewBinding.prijsEersteKlasVol,
                travelProduct,
                TravelClass.FIRST_CLASS,
                DiscountType.NO_DISCOUNT);
        // Repeats the second-class pattern with FIRST_CLASS for the same product.
        showFare(
                tripFares,
                viewBinding.prijsEersteKlas20,
                travelProduct,
                TravelClass.FIRST_CLASS,
                DiscountType.DISCOUNT_20_PERCENT);
        showFare(
                tripFares,
                viewBinding.prijsEersteKlas40,
                travelProduct,
                TravelClass.FIRST_CLASS,
                DiscountType.DISCOUNT_40_PERCENT);
    }
}
