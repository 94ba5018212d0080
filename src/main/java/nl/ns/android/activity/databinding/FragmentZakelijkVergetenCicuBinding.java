/*
 * Gives typed access to the root and thirteen child views of the fragment_zakelijk_vergeten_cicu
 * layout, including two StationPickerView instances, a Spinner, a CheckBox and a header view.
 * inflate creates the tree without attaching it during inflation, optionally adds it to a parent,
 * and passes the new root to bind. bind alone finds and null-checks the children, in a fixed
 * order. A caller holding a binding can use every public field without null checks, because
 * construction only completes once all thirteen views have been found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.zakelijk.transacties.StationPickerView;
import nl.ns.android.activity.zakelijk.transacties.VergetenCicuHeaderView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.LoaderView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentZakelijkVergetenCicuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended dalSpits;

  @NonNull
  public final LinearLayout dalSpitsLayout;

  @NonNull
  public final Spinner dalSpitsSpinner;

  @NonNull
  public final LinearLayout extraDataHolder;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextViewExtended naarLabel;

  @NonNull
  public final StationPickerView naarStationPicker;

  @NonNull
  public final TextViewExtended vanLabel;

  @NonNull
  public final StationPickerView vanStationPicker;

  @NonNull
  public final ButtonExtended verderKnop;

  @NonNull
  public final VergetenCicuHeaderView vergetenCicuHeader;

  @NonNull
  public final CheckBox voorwaarden;

  @NonNull
  public final ImageView wisselImage;

  /**
   * Private and reached only from bind, after every one of the thirteen lookups returned a view;
   * it just stores them.
   */
  private FragmentZakelijkVergetenCicuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended dalSpits, @NonNull LinearLayout dalSpitsLayout,
      @NonNull Spinner dalSpitsSpinner, @NonNull LinearLayout extraDataHolder,
      @NonNull LoaderView loader, @NonNull TextViewExtended naarLabel,
      @NonNull StationPickerView naarStationPicker, @NonNull TextViewExtended vanLabel,
      @NonNull StationPickerView vanStationPicker, @NonNull ButtonExtended verderKnop,
      @NonNull VergetenCicuHeaderView vergetenCicuHeader, @NonNull CheckBox voorwaarden,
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
    // Passes a null parent and false, so the returned root is detached and its root-level layout
    // attributes have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root. Were it true,
    // the parent would be returned and bind would receive the parent instead.
    View root = inflater.inflate(R.layout.fragment_zakelijk_vergeten_cicu, parent, false);
    if (attachToParent) {
      // parent must be non-null here; a null parent with attachToParent true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up, so the code after the labelled block can report the
    // missing view.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name and stop at the first null. If dalSpits
      // and loader are both absent, only dalSpits is reported.
      id = R.id.dalSpits;
      TextViewExtended dalSpits = rootView.findViewById(id);
      if (dalSpits == null) {
        break missingId;
      }

      id = R.id.dalSpitsLayout;
      LinearLayout dalSpitsLayout = rootView.findViewById(id);
      if (dalSpitsLayout == null) {
        break missingId;
      }

      id = R.id.dalSpitsSpinner;
      Spinner dalSpitsSpinner = rootView.findViewById(id);
      if (dalSpitsSpinner == null) {
        break missingId;
      }

      id = R.id.extraDataHolder;
      LinearLayout extraDataHolder = rootView.findViewById(id);
      if (extraDataHolder == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.naarLabel;
      TextViewExtended naarLabel = rootView.findViewById(id);
      if (naarLabel == null) {
        break missingId;
      }

      id = R.id.naarStationPicker;
      StationPickerView naarStationPicker = rootView.findViewById(id);
      if (naarStationPicker == null) {
        break missingId;
      }

      id = R.id.vanLabel;
      TextViewExtended vanLabel = rootView.findViewById(id);
      if (vanLabel == null) {
        break missingId;
      }

      id = R.id.vanStationPicker;
      StationPickerView vanStationPicker = rootView.findViewById(id);
      if (vanStationPicker == null) {
        break missingId;
      }

      id = R.id.verderKnop;
      ButtonExtended verderKnop = rootView.findViewById(id);
      if (verderKnop == null) {
        break missingId;
      }

      id = R.id.vergetenCicuHeader;
      VergetenCicuHeaderView vergetenCicuHeader = rootView.findViewById(id);
      if (vergetenCicuHeader == null) {
        break missingId;
      }

      id = R.id.voorwaarden;
      CheckBox voorwaarden = rootView.findViewById(id);
      if (voorwaarden == null) {
        break missingId;
      }

      id = R.id.wisselImage;
      ImageView wisselImage = rootView.findViewById(id);
      if (wisselImage == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist. The cast requires the root to be a
      // RelativeLayout; otherwise ClassCastException is thrown instead of the missing-view error.
      return new FragmentZakelijkVergetenCicuBinding((RelativeLayout) rootView, dalSpits,
          dalSpitsLayout, dalSpitsSpinner, extraDataHolder, loader, naarLabel, naarStationPicker,
          vanLabel, vanStationPicker, verderKnop, vergetenCicuHeader, voorwaarden, wisselImage);
    }
    // getResourceName gives the full package:type/entry form of the ID, for example one ending in
    // id/wisselImage, and the exception carries it as its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
