/*
 * Gives typed access to the ten views of the punctualiteit_prognose_row layout, including the
 * DrukteIndicator and PunctualiteitIndicator views. inflate adds the layout into a given parent
 * and binds that parent, so the parent is the root getRoot reports. bind looks up each id below
 * the root and builds the binding only once every one is found. Otherwise it throws with the name
 * of the first id that fails.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose.DrukteIndicator;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.prognose.PunctualiteitIndicator;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PunctualiteitPrognoseRowBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view passed to bind; the binding never changes it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final DrukteIndicator drukteIndicator;

  @NonNull
  public final ImageView iconPunctualiteit;

  @NonNull
  public final RelativeLayout prognoseCell;

  @NonNull
  public final ImageView prognoseImage;

  @NonNull
  public final TextViewExtended prognoseText;

  @NonNull
  public final RelativeLayout punctualiteit;

  @NonNull
  public final PunctualiteitIndicator punctualiteitIndicator;

  @NonNull
  public final View ruler;

  @NonNull
  public final TextViewExtended stiptheid;

  @NonNull
  public final View stiptheidSeparator;

  private PunctualiteitPrognoseRowBinding(@NonNull View rootView,
      @NonNull DrukteIndicator drukteIndicator, @NonNull ImageView iconPunctualiteit,
      @NonNull RelativeLayout prognoseCell, @NonNull ImageView prognoseImage,
      @NonNull TextViewExtended prognoseText, @NonNull RelativeLayout punctualiteit,
      @NonNull PunctualiteitIndicator punctualiteitIndicator, @NonNull View ruler,
      @NonNull TextViewExtended stiptheid, @NonNull View stiptheidSeparator) {
    this.rootView = rootView;
    this.drukteIndicator = drukteIndicator;
    this.iconPunctualiteit = iconPunctualiteit;
    this.prognoseCell = prognoseCell;
    this.prognoseImage = prognoseImage;
    this.prognoseText = prognoseText;
    this.punctualiteit = punctualiteit;
    this.punctualiteitIndicator = punctualiteitIndicator;
    this.ruler = ruler;
    this.stiptheid = stiptheid;
    this.stiptheidSeparator = stiptheidSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PunctualiteitPrognoseRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The views go straight into parent and the inflated view is not kept, so bind runs on parent
    // and also sees any children parent already had.
    inflater.inflate(R.layout.punctualiteit_prognose_row, parent);
    return bind(parent);
  }

  @NonNull
  public static PunctualiteitPrognoseRowBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    // Ids are tried in the order written; if prognoseCell and ruler are both absent, the lookup
    // stops at prognoseCell and ruler is never searched.
    missingId: {
      // Each result is assigned to its exact type, so a view with this id but of another class
      // throws ClassCastException instead of the missing-view message.
      id = R.id.drukteIndicator;
      DrukteIndicator drukteIndicator = rootView.findViewById(id);
      if (drukteIndicator == null) {
        break missingId;
      }

      id = R.id.iconPunctualiteit;
      ImageView iconPunctualiteit = rootView.findViewById(id);
      if (iconPunctualiteit == null) {
        break missingId;
      }

      id = R.id.prognoseCell;
      RelativeLayout prognoseCell = rootView.findViewById(id);
      if (prognoseCell == null) {
        break missingId;
      }

      id = R.id.prognoseImage;
      ImageView prognoseImage = rootView.findViewById(id);
      if (prognoseImage == null) {
        break missingId;
      }

      id = R.id.prognoseText;
      TextViewExtended prognoseText = rootView.findViewById(id);
      if (prognoseText == null) {
        break missingId;
      }

      id = R.id.punctualiteit;
      RelativeLayout punctualiteit = rootView.findViewById(id);
      if (punctualiteit == null) {
        break missingId;
      }

      id = R.id.punctualiteitIndicator;
      PunctualiteitIndicator punctualiteitIndicator = rootView.findViewById(id);
      if (punctualiteitIndicator == null) {
        break missingId;
      }

      // ruler and stiptheidSeparator are taken as plain View, so only their presence is checked,
      // not their type.
      id = R.id.ruler;
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.stiptheid;
      TextViewExtended stiptheid = rootView.findViewById(id);
      if (stiptheid == null) {
        break missingId;
      }

      id = R.id.stiptheidSeparator;
      View stiptheidSeparator = rootView.findViewById(id);
      if (stiptheidSeparator == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the arguments follow the constructor's order.
      return new PunctualiteitPrognoseRowBinding(rootView, drukteIndicator, iconPunctualiteit,
          prognoseCell, prognoseImage, prognoseText, punctualiteit, punctualiteitIndicator, ruler,
          stiptheid, stiptheidSeparator);
    }
    // getResourceName gives the full name of the id left in id, for example
    // punctualiteitIndicator's name if that view was the first one missing.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
