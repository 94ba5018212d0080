/*
 * Binds six TextViews of rit_info_trein_info_view to a caller's parent, into which inflate adds
 * the layout directly. The field names come in pairs, each with a matching Label name: lengte,
 * trainType and treinstel. bind looks them up in declaration order. The first missing view stops
 * the search and is named in a NullPointerException; otherwise the private constructor stores all
 * six, and getRoot returns the parent.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.spaghetti.R;

public final class RitInfoTreinInfoViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lengte;

  @NonNull
  public final TextView lengteLabel;

  @NonNull
  public final TextView trainType;

  @NonNull
  public final TextView traintypeLabel;

  @NonNull
  public final TextView treinstel;

  @NonNull
  public final TextView treinstelLabel;

  private RitInfoTreinInfoViewBinding(@NonNull View rootView, @NonNull TextView lengte,
      @NonNull TextView lengteLabel, @NonNull TextView trainType,
      @NonNull TextView traintypeLabel, @NonNull TextView treinstel,
      @NonNull TextView treinstelLabel) {
    this.rootView = rootView;
    this.lengte = lengte;
    this.lengteLabel = lengteLabel;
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
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent as they are inflated, so bind searches parent and the
    // resulting binding's root is parent.
    inflater.inflate(R.layout.rit_info_trein_info_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RitInfoTreinInfoViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.lengte;
      TextView lengte = ViewBindings.findChildViewById(rootView, id);
      if (lengte == null) {
        break missingId;
      }

      id = R.id.lengteLabel;
      TextView lengteLabel = ViewBindings.findChildViewById(rootView, id);
      if (lengteLabel == null) {
        break missingId;
      }

      // The casing differs between trainType and traintypeLabel; each field name matches its ID
      // exactly, so the lowercase t in traintypeLabel is needed to find R.id.traintypeLabel.
      id = R.id.trainType;
      TextView trainType = ViewBindings.findChildViewById(rootView, id);
      if (trainType == null) {
        break missingId;
      }

      id = R.id.traintypeLabel;
      TextView traintypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (traintypeLabel == null) {
        break missingId;
      }

      id = R.id.treinstel;
      TextView treinstel = ViewBindings.findChildViewById(rootView, id);
      if (treinstel == null) {
        break missingId;
      }

      id = R.id.treinstelLabel;
      TextView treinstelLabel = ViewBindings.findChildViewById(rootView, id);
      if (treinstelLabel == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, so every field of the result is non-null.
      return new RitInfoTreinInfoViewBinding(rootView, lengte, lengteLabel, trainType,
          traintypeLabel, treinstel, treinstelLabel);
    }
    // id holds the ID of the first view that was not found; views after it in the order above are
    // not checked, so only one missing name is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
