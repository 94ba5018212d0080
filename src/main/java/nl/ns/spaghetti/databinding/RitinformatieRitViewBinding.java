/*
 * Wraps ritinformatie_rit_view, a LinearLayout root with six required children, among them a
 * BulletListView, a TrainDetailsView and a nested LinearLayout called empty. Both inflate variants
 * create the layout and pass its root to bind. bind resolves the children in field order and
 * builds the instance only when all six are present. A caller that already holds an inflated view
 * can call bind directly; since the references are final, binding a different view means calling
 * bind again.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsView;
import nl.ns.android.ui.components.BulletListView;
import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.spaghetti.R;

public final class RitinformatieRitViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletListView advies;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextViewExtended melding;

  @NonNull
  public final TextViewExtended showHideDienstregeling;

  @NonNull
  public final FrameLayout showHideDienstregelingHolder;

  @NonNull
  public final TrainDetailsView trainDetailsView;

  private RitinformatieRitViewBinding(@NonNull LinearLayout rootView, @NonNull BulletListView advies,
      @NonNull LinearLayout empty, @NonNull TextViewExtended melding,
      @NonNull TextViewExtended showHideDienstregeling,
      @NonNull FrameLayout showHideDienstregelingHolder,
      @NonNull TrainDetailsView trainDetailsView) {
    this.rootView = rootView;
    this.advies = advies;
    this.empty = empty;
    this.melding = melding;
    this.showHideDienstregeling = showHideDienstregeling;
    this.showHideDienstregelingHolder = showHideDienstregelingHolder;
    this.trainDetailsView = trainDetailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RitinformatieRitViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root is detached and has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinformatieRitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then calling addView keeps the returned view as the
    // layout's own root. If inflate attached the view itself, it would return the parent, and bind
    // would then search from the wrong view.
    View root = inflater.inflate(R.layout.ritinformatie_rit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitinformatieRitViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // Control leaves this block in one of two ways. It returns from inside the block when all
    // lookups succeed, or it breaks out to the error code at the first null.
    missingId: {
      id = R.id.advies;
      BulletListView advies = ViewBindings.findChildViewById(rootView, id);
      if (advies == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.melding;
      TextViewExtended melding = ViewBindings.findChildViewById(rootView, id);
      if (melding == null) {
        break missingId;
      }

      id = R.id.showHideDienstregeling;
      TextViewExtended showHideDienstregeling = ViewBindings.findChildViewById(rootView, id);
      if (showHideDienstregeling == null) {
        break missingId;
      }

      id = R.id.showHideDienstregelingHolder;
      FrameLayout showHideDienstregelingHolder = ViewBindings.findChildViewById(rootView, id);
      if (showHideDienstregelingHolder == null) {
        break missingId;
      }

      id = R.id.trainDetailsView;
      TrainDetailsView trainDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (trainDetailsView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // rather than the missing-view NullPointerException.
      return new RitinformatieRitViewBinding((LinearLayout) rootView, advies, empty, melding,
          showHideDienstregeling, showHideDienstregelingHolder, trainDetailsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException here marks a layout that lacks a required id. For example, if
    // trainDetailsView is absent while the other five are found, the message ends with the
    // resource name of R.id.trainDetailsView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
