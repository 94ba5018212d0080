/*
 * Holds the two booking buttons, their two containers and the two description texts of
 * R.layout.mediator_phone_choose_taxi, with a ScrollView as the root. inflate creates and
 * optionally attaches the tree, then bind resolves the six children in a fixed order and builds
 * the binding. Lookup stops at the first missing view and throws with that view's resource name,
 * so a binding exists only when all six were found.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.spaghetti.R;

public final class MediatorPhoneChooseTaxiBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView, so this binding cannot wrap a layout whose top element is
   * another type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton bookBusinessCardTaxiButton;

  @NonNull
  public final MaterialButton bookOvTaxiButton;

  @NonNull
  public final LinearLayout containerBusinessTaxi;

  @NonNull
  public final LinearLayout containerOvTaxi;

  @NonNull
  public final TextView descriptionBusiness;

  @NonNull
  public final TextView descriptionOvTaxi;

  private MediatorPhoneChooseTaxiBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton bookBusinessCardTaxiButton,
      @NonNull MaterialButton bookOvTaxiButton, @NonNull LinearLayout containerBusinessTaxi,
      @NonNull LinearLayout containerOvTaxi, @NonNull TextView descriptionBusiness,
      @NonNull TextView descriptionOvTaxi) {
    this.rootView = rootView;
    this.bookBusinessCardTaxiButton = bookBusinessCardTaxiButton;
    this.bookOvTaxiButton = bookOvTaxiButton;
    this.containerBusinessTaxi = containerBusinessTaxi;
    this.containerOvTaxi = containerOvTaxi;
    this.descriptionBusiness = descriptionBusiness;
    this.descriptionOvTaxi = descriptionOvTaxi;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MediatorPhoneChooseTaxiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The root is created detached, and the inflater applies no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediatorPhoneChooseTaxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the inflater returns the
    // ScrollView itself. Passing parent still lets it make layout params that fit that parent.
    View root = inflater.inflate(R.layout.mediator_phone_choose_taxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediatorPhoneChooseTaxiBinding bind(@NonNull View rootView) {
    int id;
    // Example: if bookOvTaxiButton is found but container_business_taxi is not, id holds
    // R.id.container_business_taxi when the block breaks, and the message names that resource. The
    // three later lookups are skipped.
    missingId: {
      id = R.id.bookBusinessCardTaxiButton;
      MaterialButton bookBusinessCardTaxiButton = ViewBindings.findChildViewById(rootView, id);
      if (bookBusinessCardTaxiButton == null) {
        break missingId;
      }

      id = R.id.bookOvTaxiButton;
      MaterialButton bookOvTaxiButton = ViewBindings.findChildViewById(rootView, id);
      if (bookOvTaxiButton == null) {
        break missingId;
      }

      // Resource ids here use underscores while the fields use camel case. The pairing is fixed in
      // this method, not looked up by name.
      id = R.id.container_business_taxi;
      LinearLayout containerBusinessTaxi = ViewBindings.findChildViewById(rootView, id);
      if (containerBusinessTaxi == null) {
        break missingId;
      }

      id = R.id.container_ov_taxi;
      LinearLayout containerOvTaxi = ViewBindings.findChildViewById(rootView, id);
      if (containerOvTaxi == null) {
        break missingId;
      }

      id = R.id.description_business;
      TextView descriptionBusiness = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBusiness == null) {
        break missingId;
      }

      id = R.id.description_ov_taxi;
      TextView descriptionOvTaxi = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOvTaxi == null) {
        break missingId;
      }

      return new MediatorPhoneChooseTaxiBinding((ScrollView) rootView, bookBusinessCardTaxiButton,
          bookOvTaxiButton, containerBusinessTaxi, containerOvTaxi, descriptionBusiness,
          descriptionOvTaxi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
