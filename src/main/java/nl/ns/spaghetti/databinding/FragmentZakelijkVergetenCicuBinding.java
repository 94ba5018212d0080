/*
 * Gives typed access to the fragment_zakelijk_vergeten_cicu layout: a RelativeLayout root and
 * thirteen children, among them two StationPickerViews, a Spinner, a MaterialCheckBox, a
 * LoaderView and a VergetenCicuHeaderView. The inflate methods produce a detached tree, optionally
 * added to a parent afterwards, and pass it to bind. bind checks the thirteen ids one by one and
 * only then calls the private constructor. All fields are final and fixed in the constructor, and
 * getRoot always returns the same RelativeLayout.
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
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.spaghetti.R;

public final class FragmentZakelijkVergetenCicuBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and getRoot returns it with
   * the same type.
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

  /**
   * naarStationPicker and vanStationPicker share a type, so only their ids tell them apart.
   * Swapping the ids in the layout would swap these fields without any error.
   */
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

  /**
   * Takes fourteen views in the same order bind resolves them and stores each as given, with no
   * checks of its own.
   */
  private FragmentZakelijkVergetenCicuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dalSpits, @NonNull LinearLayout dalSpitsLayout,
      @NonNull Spinner dalSpitsSpinner, @NonNull LinearLayout extraDataHolder,
      @NonNull LoaderView loader, @NonNull TextView naarLabel,
      @NonNull StationPickerView naarStationPicker, @NonNull TextView vanLabel,
      @NonNull StationPickerView vanStationPicker, @NonNull MaterialButton verderKnop,
      @NonNull VergetenCicuHeaderView vergetenCicuHeader, @NonNull MaterialCheckBox voorwaarden,
      @NonNull ImageView wisselImage) {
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

  @NonNull
  public static FragmentZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the view is added by hand,
    // which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_zakelijk_vergeten_cicu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    // Thirteen lookups follow, each setting id first, and a failure anywhere jumps past the return
    // straight to the error with that id. For example, if only voorwaarden is missing, the first
    // eleven lookups succeed and the message names voorwaarden.
    missingId: {
      id = R.id.dalSpits;
      TextView dalSpits = ViewBindings.findChildViewById(rootView, id);
      if (dalSpits == null) {
        break missingId;
      }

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

      id = R.id.wisselImage;
      ImageView wisselImage = ViewBindings.findChildViewById(rootView, id);
      if (wisselImage == null) {
        break missingId;
      }

      // Every local is non-null by this point, matching the @NonNull constructor parameters.
      return new FragmentZakelijkVergetenCicuBinding((RelativeLayout) rootView, dalSpits,
          dalSpitsLayout, dalSpitsSpinner, extraDataHolder, loader, naarLabel, naarStationPicker,
          vanLabel, vanStationPicker, verderKnop, vergetenCicuHeader, voorwaarden, wisselImage);
    }
    // Only the first missing id is reported, because no further views are checked once the block
    // is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
