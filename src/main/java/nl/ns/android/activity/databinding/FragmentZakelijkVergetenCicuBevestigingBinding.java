/*
 * Holds typed references to the root and six child views of the
 * fragment_zakelijk_vergeten_cicu_bevestiging layout. Both inflate overloads build the view tree
 * and hand its root to bind, which is the only place the children are looked up and checked. bind
 * can also be called on a tree that already exists. A returned binding has every field non-null
 * and final, tied to that one tree.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.zakelijk.transacties.VergetenCicuHeaderView;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.LoaderView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentZakelijkVergetenCicuBevestigingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended dalSpits;

  @NonNull
  public final LoaderView loader;

  @NonNull
  public final TextViewExtended naarStation;

  @NonNull
  public final TextViewExtended vanStation;

  @NonNull
  public final ButtonExtended verder;

  @NonNull
  public final VergetenCicuHeaderView vergetenCicuHeader;

  /**
   * Private, so every instance comes from bind, and only after all six lookups have succeeded.
   */
  private FragmentZakelijkVergetenCicuBevestigingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended dalSpits, @NonNull LoaderView loader,
      @NonNull TextViewExtended naarStation, @NonNull TextViewExtended vanStation,
      @NonNull ButtonExtended verder, @NonNull VergetenCicuHeaderView vergetenCicuHeader) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBevestigingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. attachToRoot stays false so the call
    // returns the inflated root rather than the parent, and any attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_zakelijk_vergeten_cicu_bevestiging, parent,
        false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZakelijkVergetenCicuBevestigingBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break out of the labelled block it still holds the ID of
    // the first view that was not found.
    int id;
    missingId: {
      id = R.id.dalSpits;
      TextViewExtended dalSpits = rootView.findViewById(id);
      if (dalSpits == null) {
        break missingId;
      }

      id = R.id.loader;
      LoaderView loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.naarStation;
      TextViewExtended naarStation = rootView.findViewById(id);
      if (naarStation == null) {
        break missingId;
      }

      id = R.id.vanStation;
      TextViewExtended vanStation = rootView.findViewById(id);
      if (vanStation == null) {
        break missingId;
      }

      id = R.id.verder;
      ButtonExtended verder = rootView.findViewById(id);
      if (verder == null) {
        break missingId;
      }

      id = R.id.vergetenCicuHeader;
      VergetenCicuHeaderView vergetenCicuHeader = rootView.findViewById(id);
      if (vergetenCicuHeader == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type throws ClassCastException here.
      return new FragmentZakelijkVergetenCicuBevestigingBinding((RelativeLayout) rootView, dalSpits,
          loader, naarStation, vanStation, verder, vergetenCicuHeader);
    }
    // Turns the numeric ID into its resource name so the message is readable; for example, a
    // missing loader gives a name ending in id/loader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
