/*
 * Connects the fragment_zakelijk_vergeten_cicu_bevestiging layout to typed references for its
 * RelativeLayout root and six children: three TextViews, a LoaderView, a MaterialButton and a
 * VergetenCicuHeaderView. Callers either inflate through one of the two inflate methods or pass an
 * existing tree to bind, and both paths validate all six ids before a binding exists. A missing
 * child stops construction with a NullPointerException naming it, so a half-filled binding is
 * never returned.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.ns.android.activity.zakelijk.transactions.VergetenCicuHeaderView;
import nl.ns.android.commonandroid.customviews.LoaderView;
import nl.ns.spaghetti.R;

public final class FragmentZakelijkVergetenCicuBevestigingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dalSpits;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextView naarStation;

  @NonNull
  public final TextView vanStation;

  @NonNull
  public final MaterialButton verder;

  @NonNull
  public final VergetenCicuHeaderView vergetenCicuHeader;

  /**
   * Only bind calls this, after confirming each view. The fields are final, so the references
   * never change after construction.
   */
  private FragmentZakelijkVergetenCicuBevestigingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dalSpits, @NonNull LoaderView loader, @NonNull TextView naarStation,
      @NonNull TextView vanStation, @NonNull MaterialButton verder,
      @NonNull VergetenCicuHeaderView vergetenCicuHeader) {
    this.rootView = rootView;
    this.dalSpits = dalSpits;
    this.loader = loader;
    this.naarStation = naarStation;
    this.vanStation = vanStation;
    this.verder = verder;
    this.vergetenCicuHeader = vergetenCicuHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the inflated RelativeLayout gets no layout params from its XML attributes
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attachToParent is true, so root is always the layout's own root
    // view and bind can cast it.
    View root = inflater.inflate(R.layout.fragment_zakelijk_vergeten_cicu_bevestiging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBevestigingBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // Lookup order matters only for the error. If loader and verder are both absent, the first
      // failing step is loader, and that id is the one reported.
      id = R.id.dalSpits;
      TextView dalSpits = ViewBindings.findChildViewById(rootView, id);
      if (dalSpits == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.naarStation;
      TextView naarStation = ViewBindings.findChildViewById(rootView, id);
      if (naarStation == null) {
        break missingId;
      }

      id = R.id.vanStation;
      TextView vanStation = ViewBindings.findChildViewById(rootView, id);
      if (vanStation == null) {
        break missingId;
      }

      id = R.id.verder;
      MaterialButton verder = ViewBindings.findChildViewById(rootView, id);
      if (verder == null) {
        break missingId;
      }

      id = R.id.vergetenCicuHeader;
      VergetenCicuHeaderView vergetenCicuHeader = ViewBindings.findChildViewById(rootView, id);
      if (vergetenCicuHeader == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout to match getRoot's return type, and any other root type
      // throws ClassCastException.
      return new FragmentZakelijkVergetenCicuBevestigingBinding((RelativeLayout) rootView, dalSpits,
          loader, naarStation, vanStation, verder, vergetenCicuHeader);
    }
    // getResourceName turns the int id into its resource name, which makes the message readable
    // where the raw int would not be.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
