/*
 * Binds a layout of six TextViewExtended views and three constraint Guideline views, placed into a
 * caller's parent. inflate attaches the layout to the parent and binds against it, so getRoot
 * returns the parent. bind looks up all nine views in a fixed order and throws, naming the
 * resource of the first missing one. Once built, the binding holds every reference as a final
 * field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class RitInfoTreinInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline first;

  @NonNull
  public final TextViewExtended lengte;

  @NonNull
  public final TextViewExtended lengteLabel;

  @NonNull
  public final Guideline second;

  @NonNull
  public final Guideline third;

  @NonNull
  public final TextViewExtended trainType;

  @NonNull
  public final TextViewExtended traintypeLabel;

  @NonNull
  public final TextViewExtended treinstel;

  @NonNull
  public final TextViewExtended treinstelLabel;

  private RitInfoTreinInfoViewBinding(@NonNull View rootView, @NonNull Guideline first,
      @NonNull TextViewExtended lengte, @NonNull TextViewExtended lengteLabel,
      @NonNull Guideline second, @NonNull Guideline third, @NonNull TextViewExtended trainType,
      @NonNull TextViewExtended traintypeLabel, @NonNull TextViewExtended treinstel,
      @NonNull TextViewExtended treinstelLabel) {
    this.rootView = rootView;
    this.first = first;
    this.lengte = lengte;
    this.lengteLabel = lengteLabel;
    this.second = second;
    this.third = third;
    this.trainType = trainType;
    this.traintypeLabel = traintypeLabel;
    this.treinstel = treinstel;
    this.treinstelLabel = treinstelLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RitInfoTreinInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent" before the layout is added into it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.rit_info_trein_info_view, parent);
    // The parent is the search root, so views already inside it before this call are searched as
    // well.
    return bind(parent);
  }

  @NonNull
  public static RitInfoTreinInfoViewBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup below leaves its id in place and breaks to the throw, so the reported name
    // always matches the first view, in this order, that was not found.
    missingId: {
      id = R.id.first;
      // Guideline is a View subclass, so it is found with the same findViewById lookup as the text
      // views, even though it draws nothing.
      Guideline first = rootView.findViewById(id);
      if (first == null) {
        break missingId;
      }

      id = R.id.lengte;
      TextViewExtended lengte = rootView.findViewById(id);
      if (lengte == null) {
        break missingId;
      }

      id = R.id.lengteLabel;
      TextViewExtended lengteLabel = rootView.findViewById(id);
      if (lengteLabel == null) {
        break missingId;
      }

      id = R.id.second;
      Guideline second = rootView.findViewById(id);
      if (second == null) {
        break missingId;
      }

      id = R.id.third;
      Guideline third = rootView.findViewById(id);
      if (third == null) {
        break missingId;
      }

      id = R.id.trainType;
      TextViewExtended trainType = rootView.findViewById(id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.traintypeLabel;
      TextViewExtended traintypeLabel = rootView.findViewById(id);
      if (traintypeLabel == null) {
        break missingId;
      }

      id = R.id.treinstel;
      TextViewExtended treinstel = rootView.findViewById(id);
      if (treinstel == null) {
        break missingId;
      }

      id = R.id.treinstelLabel;
      TextViewExtended treinstelLabel = rootView.findViewById(id);
      if (treinstelLabel == null) {
        break missingId;
      }

      // Six arguments share the type TextViewExtended and three share Guideline, so a reordering
      // would compile without error. They must stay in the constructor's declared order.
      return new RitInfoTreinInfoViewBinding(rootView, first, lengte, lengteLabel, second, third,
          trainType, traintypeLabel, treinstel, treinstelLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
