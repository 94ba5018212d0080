/*
 * Binds the ritinformatie_rit_view layout to six typed view fields plus its LinearLayout root.
 * Both inflate overloads create the tree and then call bind, and bind can also wrap a tree a
 * caller already has. A view that cannot be found stops binding with a NullPointerException that
 * names the missing id, so a finished instance never holds a null field.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.ritinformatie.TrainDetailsView;
import nl.ns.android.ui.components.BulletListView;
import nl.ns.commonandroid.customviews.TextViewExtended;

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
      @NonNull FrameLayout showHideDienstregelingHolder, @NonNull TrainDetailsView trainDetailsView) {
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
    // Shorthand for inflating without a parent: the tree stays unattached, and its root gets no
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinformatieRitViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses the parent to produce layout params, while the
    // caller's flag decides whether it is attached. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ritinformatie_rit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding always works on the newly inflated root, so findViewById searches only this layout's
    // tree.
    return bind(root);
  }

  @NonNull
  public static RitinformatieRitViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves it pointing at the first view not found. For
    // example, a tree with advies but without empty breaks while id equals R.id.empty, and later
    // views are not searched.
    missingId: {
      id = R.id.advies;
      BulletListView advies = rootView.findViewById(id);
      if (advies == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.melding;
      TextViewExtended melding = rootView.findViewById(id);
      if (melding == null) {
        break missingId;
      }

      id = R.id.showHideDienstregeling;
      TextViewExtended showHideDienstregeling = rootView.findViewById(id);
      if (showHideDienstregeling == null) {
        break missingId;
      }

      id = R.id.showHideDienstregelingHolder;
      FrameLayout showHideDienstregelingHolder = rootView.findViewById(id);
      if (showHideDienstregelingHolder == null) {
        break missingId;
      }

      id = R.id.trainDetailsView;
      TrainDetailsView trainDetailsView = rootView.findViewById(id);
      if (trainDetailsView == null) {
        break missingId;
      }

      // Reached only after all six views resolve; the cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new RitinformatieRitViewBinding((LinearLayout) rootView, advies, empty, melding,
          showHideDienstregeling, showHideDienstregelingHolder, trainDetailsView);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
