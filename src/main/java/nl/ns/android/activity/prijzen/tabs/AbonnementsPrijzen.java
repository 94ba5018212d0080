/*
 * Vertical panel showing the yearly TRAJECT_VRIJ_JAAR fare without discount, once for second class
 * and once for first class. update looks up each fare in the given list, formats its price in
 * cents with the injected currency formatter and writes it into the matching text view. A missing
 * list or fare leaves the views as inflated.
 */
package nl.ns.android.activity.prijzen.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import java.math.BigInteger;

import kotlin.Lazy;

import nl.ns.android.service.backendapis.reisinfo.domain.TripFaresList;
import nl.ns.component.common.util.formatting.CurrencyFormatter;
import nl.ns.core.travelplanner.domain.model.DiscountType;
import nl.ns.core.travelplanner.domain.model.TravelClass;
import nl.ns.core.travelplanner.domain.model.TravelProduct;
import nl.ns.core.travelplanner.domain.model.TripFare;
import nl.ns.spaghetti.databinding.PrijsAbonnementenTabBinding;

import org.koin.java.KoinJavaComponent;

public class AbonnementsPrijzen extends LinearLayoutCompat {

    /**
     * Resolved from Koin only on the first getValue, when the first fare is displayed.
     */
    private final Lazy<CurrencyFormatter> currencyFormatter =
            KoinJavaComponent.inject(CurrencyFormatter.class);
    private final PrijsAbonnementenTabBinding viewBinding;

    public AbonnementsPrijzen(@NonNull Context context) {
        super(context);
        // Inflates the tab layout with this view as parent, so its content becomes this panel's
        // children.
        viewBinding = PrijsAbonnementenTabBinding.inflate(LayoutInflater.from(getContext()), this);
        setOrientation(LinearLayoutCompat.VERTICAL);
    }

    private void displayFare(TextView tv, TripFare fare) {
        Integer amount = fare.getPriceInCents();
        tv.setText(currencyFormatter.getValue().format(amount));
    }


    private void showFare(
            @NonNull TripFaresList tripFares, TextView view, TravelClass travelClass) {
        // Only the no-discount fare is looked up; when the list has no such fare, the text view
        // keeps its previous text.
        tripFares.getTripFare(
                        TravelProduct.TRAJECT_VRIJ_JAAR, travelClass, DiscountType.NO_DISCOUNT)
                .ifPresent(f -> displayFare(view, f));
    }

    public void update(@Nullable TripFaresList tripFares) {
        // A null list leaves every field unchanged instead of failing.
        if (tripFares == null) {
            return;
        }

        // Both fields receive the same product, differing only in travel class.
        showFare(tripFares, viewBinding.monthTrajectVrijSecondClass, TravelClass.SECOND_CLASS);
        showFare(tripFares, viewBinding.monthTrajectVrijFirstClass, TravelClass.FIRST_CLASS);
    }
}
