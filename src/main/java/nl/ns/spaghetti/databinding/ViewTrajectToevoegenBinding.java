/*
 * Binds the view_traject_toevoegen layout, whose RelativeLayout root holds two MaterialSwitch
 * toggles, a MaterialButton, a LinearLayout, a TextView and a FromToLocationsView. inflate builds
 * the tree and passes it to bind, and bind finds all six children by id before constructing the
 * binding; if any is absent it throws and names the first one it did not find. The binding keeps
 * no state beyond these final view references.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import nl.ns.framework.nessiex.fromto.FromToLocationsView;
import nl.ns.spaghetti.R;

public final class ViewTrajectToevoegenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialSwitch automatic;

  @NonNull
  public final MaterialSwitch internationalTrains;

  @NonNull
  public final MaterialButton opslaanTraject;

  @NonNull
  public final LinearLayout optiesHolder;

  @NonNull
  public final TextView textView;

  @NonNull
  public final FromToLocationsView vanNaarView;

  private ViewTrajectToevoegenBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialSwitch automatic, @NonNull MaterialSwitch internationalTrains,
      @NonNull MaterialButton opslaanTraject, @NonNull LinearLayout optiesHolder,
      @NonNull TextView textView, @NonNull FromToLocationsView vanNaarView) {
    this.rootView = rootView;
    this.automatic = automatic;
    this.internationalTrains = internationalTrains;
    this.opslaanTraject = opslaanTraject;
    this.optiesHolder = optiesHolder;
    this.textView = textView;
    this.vanNaarView = vanNaarView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root comes back unattached, without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrajectToevoegenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately keeps root as the inflated layout rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at the addView below.
    View root = inflater.inflate(R.layout.view_traject_toevoegen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrajectToevoegenBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked in this order; with automatic and vanNaarView both missing, id still holds
      // R.id.automatic at the break, so the message names automatic.
      id = R.id.automatic;
      // The type comes from the local variable, so a view with this id but another class throws
      // ClassCastException rather than the missing-id message.
      MaterialSwitch automatic = ViewBindings.findChildViewById(rootView, id);
      if (automatic == null) {
        break missingId;
      }

      id = R.id.internationalTrains;
      MaterialSwitch internationalTrains = ViewBindings.findChildViewById(rootView, id);
      if (internationalTrains == null) {
        break missingId;
      }

      id = R.id.opslaanTraject;
      MaterialButton opslaanTraject = ViewBindings.findChildViewById(rootView, id);
      if (opslaanTraject == null) {
        break missingId;
      }

      id = R.id.optiesHolder;
      LinearLayout optiesHolder = ViewBindings.findChildViewById(rootView, id);
      if (optiesHolder == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.vanNaarView;
      FromToLocationsView vanNaarView = ViewBindings.findChildViewById(rootView, id);
      if (vanNaarView == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout or this cast throws.
      return new ViewTrajectToevoegenBinding((RelativeLayout) rootView, automatic,
          internationalTrains, opslaanTraject, optiesHolder, textView, vanNaarView);
    }
    // Runs only after a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
