/*
 * Binds the forgotten_checkout_fragment layout: a RelativeLayout root plus thirteen required child
 * views, held in final public fields. The inflate overloads create the root and hand it to bind.
 * bind looks up each child by id, in the same order as the fields, and throws naming the first id
 * it cannot find. Callers then work with the station pickers, spinner, checkbox, button and loader
 * through these fields, not through findViewById.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import nl.ns.android.activity.zakelijk.transacties.StationPickerView;
import nl.ns.android.activity.zakelijk.transactions.VergetenCicuHeaderView;
import nl.ns.component.common.legacy.ui.views.loader.LoaderView;
import nl.ns.spaghetti.R;

public final class ForgottenCheckoutFragmentBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout. That cast only runs after all thirteen
   * lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dalSpits;

  @NonNull
  public final LinearLayout dalSpitsLayout;

  @NonNull
  public final Spinner dalSpitsSpinner;

  @NonNull
  public final LinearLayout extraDataHolder;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView naarLabel;

  @NonNull
  public final StationPickerView naarStationPicker;

  @NonNull
  public final TextView vanLabel;

  @NonNull
  public final StationPickerView vanStationPicker;

  @NonNull
  public final MaterialButton verderKnop;

  @NonNull
  public final VergetenCicuHeaderView vergetenCicuHeader;

  @NonNull
  public final MaterialCheckBox voorwaarden;

  @NonNull
  public final ImageView wisselImage;

  private ForgottenCheckoutFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dalSpits, @NonNull LinearLayout dalSpitsLayout,
      @NonNull Spinner dalSpitsSpinner, @NonNull LinearLayout extraDataHolder,
      @NonNull LoaderView loader, @NonNull TextView naarLabel,
      @NonNull StationPickerView naarStationPicker, @NonNull TextView vanLabel,
      @NonNull StationPickerView vanStationPicker, @NonNull MaterialButton verderKnop,
      @NonNull VergetenCicuHeaderView vergetenCicuHeader,
      @NonNull MaterialCheckBox voorwaarden, @NonNull ImageView wisselImage) {
    // The fields hold the views that live in the hierarchy, not copies. A change made through a
    // field, such as setting text on vanLabel, shows up in the inflated layout.
    this.rootView = rootView;
    this.dalSpits = dalSpits;
    this.dalSpitsLayout = dalSpitsLayout;
    this.dalSpitsSpinner = dalSpitsSpinner;
    this.extraDataHolder = extraDataHolder;
    this.loader = loader;
    this.naarLabel = naarLabel;
    this.naarStationPicker = naarStationPicker;
    this.vanLabel = vanLabel;
    this.vanStationPicker = vanStationPicker;
    this.verderKnop = verderKnop;
    this.vergetenCicuHeader = vergetenCicuHeader;
    this.voorwaarden = voorwaarden;
    this.wisselImage = wisselImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root gets no container layout params until the
   * caller adds it.
   */
  @NonNull
  public static ForgottenCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForgottenCheckoutFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is ignored by the inflater call; a true value is honoured by the addView
    // below. That needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.forgotten_checkout_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws only after the root may already be
    // in parent.
    return bind(root);
  }

  @NonNull
  public static ForgottenCheckoutFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block acts as one shared exit. Any failed lookup breaks out with id still
    // holding that lookup's value, and only the code after the block builds the error.
    missingId: {
      // Each assignment to id must come before its lookup, or the error would report the id of the
      // previous, successful view.
      id = R.id.dalSpits;
      TextView dalSpits = ViewBindings.findChildViewById(rootView, id);
      if (dalSpits == null) {
        break missingId;
      }

      // dalSpitsLayout and dalSpitsSpinner are required here just like dalSpits. A layout variant
      // without them cannot be bound, even if the screen never shows them.
      id = R.id.dalSpitsLayout;
      LinearLayout dalSpitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (dalSpitsLayout == null) {
        break missingId;
      }

      id = R.id.dalSpitsSpinner;
      Spinner dalSpitsSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dalSpitsSpinner == null) {
        break missingId;
      }

      id = R.id.extraDataHolder;
      LinearLayout extraDataHolder = ViewBindings.findChildViewById(rootView, id);
      if (extraDataHolder == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.naarLabel;
      TextView naarLabel = ViewBindings.findChildViewById(rootView, id);
      if (naarLabel == null) {
        break missingId;
      }

      // Two separate StationPickerView lookups, naarStationPicker and vanStationPicker, match two
      // distinct ids. Both must be present.
      id = R.id.naarStationPicker;
      StationPickerView naarStationPicker = ViewBindings.findChildViewById(rootView, id);
      if (naarStationPicker == null) {
        break missingId;
      }

      id = R.id.vanLabel;
      TextView vanLabel = ViewBindings.findChildViewById(rootView, id);
      if (vanLabel == null) {
        break missingId;
      }

      id = R.id.vanStationPicker;
      StationPickerView vanStationPicker = ViewBindings.findChildViewById(rootView, id);
      if (vanStationPicker == null) {
        break missingId;
      }

      id = R.id.verderKnop;
      MaterialButton verderKnop = ViewBindings.findChildViewById(rootView, id);
      if (verderKnop == null) {
        break missingId;
      }

      id = R.id.vergetenCicuHeader;
      VergetenCicuHeaderView vergetenCicuHeader = ViewBindings.findChildViewById(rootView, id);
      if (vergetenCicuHeader == null) {
        break missingId;
      }

      id = R.id.voorwaarden;
      MaterialCheckBox voorwaarden = ViewBindings.findChildViewById(rootView, id);
      if (voorwaarden == null) {
        break missingId;
      }

      // wisselImage is checked last, so it is named only when every view before it was found.
      id = R.id.wisselImage;
      ImageView wisselImage = ViewBindings.findChildViewById(rootView, id);
      if (wisselImage == null) {
        break missingId;
      }

      // Only reached when every lookup returned non-null, which keeps the @NonNull contract of
      // each field.
      return new ForgottenCheckoutFragmentBinding((RelativeLayout) rootView, dalSpits,
          dalSpitsLayout, dalSpitsSpinner, extraDataHolder, loader, naarLabel, naarStationPicker,
          vanLabel, vanStationPicker, verderKnop, vergetenCicuHeader, voorwaarden, wisselImage);
    }
    // For example, if voorwaarden alone is missing, id holds R.id.voorwaarden and the message ends
    // in its full resource name, such as package:id/voorwaarden.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
