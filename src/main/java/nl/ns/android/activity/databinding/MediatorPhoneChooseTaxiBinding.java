/*
 * Holds direct references to the six views of the taxi choice layout: two ArrowViews, two
 * LinearLayout containers and two TextViewExtended descriptions, one of each per option. Both
 * inflate overloads build the tree and pass it to bind. bind checks the ids in a fixed order and
 * throws on the first missing one, naming it. Instances come only from bind, so every field is
 * non-null once an instance exists. The root has to be a ScrollView for the final cast to succeed.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.customviews.TextViewExtended;

/** A view binding class for the layout {@code mediator_phone_choose_taxi.xml}. */
@SuppressWarnings("unused")
public final class MediatorPhoneChooseTaxiBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ScrollView; getRoot returns it with that type.
   */
  @NonNull private final ScrollView rootView;

  public final @NonNull ArrowView arrowBusiness;

  public final @NonNull ArrowView arrowZonetaxi;

  public final @NonNull LinearLayout containerBusinessTaxi;

  public final @NonNull LinearLayout containerZoneTaxi;

  public final @NonNull TextViewExtended descriptionBusiness;

  public final @NonNull TextViewExtended descriptionZonetaxi;

  private MediatorPhoneChooseTaxiBinding(@NonNull ScrollView rootView,
      @NonNull ArrowView arrowBusiness, @NonNull ArrowView arrowZonetaxi,
      @NonNull LinearLayout containerBusinessTaxi, @NonNull LinearLayout containerZoneTaxi,
      @NonNull TextViewExtended descriptionBusiness,
      @NonNull TextViewExtended descriptionZonetaxi) {
    this.rootView = rootView;
    this.arrowBusiness = arrowBusiness;
    this.arrowZonetaxi = arrowZonetaxi;
    this.containerBusinessTaxi = containerBusinessTaxi;
    this.containerZoneTaxi = containerZoneTaxi;
    this.descriptionBusiness = descriptionBusiness;
    this.descriptionZonetaxi = descriptionZonetaxi;
  }

  @Override
  public @NonNull ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the result's root is
   * detached and has no parent-derived layout params.
   */
  public static @NonNull MediatorPhoneChooseTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull MediatorPhoneChooseTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the ScrollView root itself, which
    // bind needs, while parent, if given, still provides layout params.
    View root = inflater.inflate(R.layout.mediator_phone_choose_taxi, parent, false);
    // addView runs on parent without a null check, so attachToParent true with a null parent
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static @NonNull MediatorPhoneChooseTaxiBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the error.
    int id;
    // The six lookups run in this order and stop at the first null; if container_zone_taxi is
    // missing, the two description views are not searched and id is left on container_zone_taxi
    // for the error below.
    missingId: {
      id = R.id.arrow_business;
      ArrowView arrowBusiness = rootView.findViewById(id);
      if (arrowBusiness == null) {
        break missingId;
      }

      id = R.id.arrow_zonetaxi;
      ArrowView arrowZonetaxi = rootView.findViewById(id);
      if (arrowZonetaxi == null) {
        break missingId;
      }

      id = R.id.container_business_taxi;
      LinearLayout containerBusinessTaxi = rootView.findViewById(id);
      if (containerBusinessTaxi == null) {
        break missingId;
      }

      id = R.id.container_zone_taxi;
      LinearLayout containerZoneTaxi = rootView.findViewById(id);
      if (containerZoneTaxi == null) {
        break missingId;
      }

      id = R.id.description_business;
      TextViewExtended descriptionBusiness = rootView.findViewById(id);
      if (descriptionBusiness == null) {
        break missingId;
      }

      id = R.id.description_zonetaxi;
      TextViewExtended descriptionZonetaxi = rootView.findViewById(id);
      if (descriptionZonetaxi == null) {
        break missingId;
      }

      // All six views were found; a root that is not a ScrollView fails here with
      // ClassCastException instead of the missing-view error.
      return new MediatorPhoneChooseTaxiBinding((ScrollView) rootView, arrowBusiness, arrowZonetaxi,
          containerBusinessTaxi, containerZoneTaxi, descriptionBusiness, descriptionZonetaxi);
    }
    // Converts the failing id to its package:id/entry resource name for the message, e.g. one
    // ending in id/arrow_zonetaxi.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
