/*
 * Gives typed access to six text views describing train material: length, train type and train
 * set, each as a value with its own label. They are inflated straight into a caller-given parent,
 * which then serves as the binding's root, so getRoot returns that parent rather than a separate
 * view. bind looks up all six by id and only constructs the binding when every one is found.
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

public final class TrainMaterialSpecsViewBinding implements ViewBinding {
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

  private TrainMaterialSpecsViewBinding(@NonNull View rootView, @NonNull TextView lengte,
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
  public static TrainMaterialSpecsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front with a message naming the argument, before any inflation, since
    // the parent doubles as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, which is why bind is called on parent
    // and not on the returned view.
    inflater.inflate(R.layout.train_material_specs_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TrainMaterialSpecsViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run value then label for each pair; id is updated before each one so a break reports
    // the first absent view.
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

      // No cast is applied to the root, so the parent may be any View subtype.
      return new TrainMaterialSpecsViewBinding(rootView, lengte, lengteLabel, trainType,
          traintypeLabel, treinstel, treinstelLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
