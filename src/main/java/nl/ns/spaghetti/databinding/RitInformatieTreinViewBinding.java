/*
 * Binds rit_informatie_trein_view, whose root is a RelativeLayout; instead of inflating into a
 * parent, this layout gets its own root view, which may or may not be attached. The inflate
 * overloads create that root, optionally add it to a parent, and pass it to bind. bind finds six
 * child views in order, stops with a NullPointerException naming the first missing one, and casts
 * the root to RelativeLayout before construction. getRoot therefore returns a RelativeLayout-typed
 * value rather than a plain View.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.PerronVoorzieningenView;
import nl.ns.android.activity.trainradar.RitInfoTreinHeaderView;
import nl.ns.android.activity.trainradar.RitInfoTreinInfoView;
import nl.ns.android.activity.trainradar.TrainFacilitiesView;
import nl.ns.spaghetti.R;

public final class RitInformatieTreinViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PerronVoorzieningenView perronVoorzieningen;

  @NonNull
  public final HorizontalScrollView samenstelling;

  @NonNull
  public final TrainFacilitiesView treinFaciliteiten;

  @NonNull
  public final RitInfoTreinHeaderView treinHeaderView;

  @NonNull
  public final RitInfoTreinInfoView treinInfoView;

  @NonNull
  public final LinearLayout treinimage;

  private RitInformatieTreinViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PerronVoorzieningenView perronVoorzieningen,
      @NonNull HorizontalScrollView samenstelling, @NonNull TrainFacilitiesView treinFaciliteiten,
      @NonNull RitInfoTreinHeaderView treinHeaderView, @NonNull RitInfoTreinInfoView treinInfoView,
      @NonNull LinearLayout treinimage) {
    this.rootView = rootView;
    this.perronVoorzieningen = perronVoorzieningen;
    this.samenstelling = samenstelling;
    this.treinFaciliteiten = treinFaciliteiten;
    this.treinHeaderView = treinHeaderView;
    this.treinInfoView = treinInfoView;
    this.treinimage = treinimage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RitInformatieTreinViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to resolve against and the view
    // stays detached; the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitInformatieTreinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout_ attributes become LayoutParams suited to it, but
    // attaching is always done separately below, giving one path for both cases.
    View root = inflater.inflate(R.layout.rit_informatie_trein_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the inflated root, not the parent, so the lookups stay inside this layout even
    // when parent holds other children.
    return bind(root);
  }

  @NonNull
  public static RitInformatieTreinViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.perronVoorzieningen;
      PerronVoorzieningenView perronVoorzieningen = ViewBindings.findChildViewById(rootView, id);
      if (perronVoorzieningen == null) {
        break missingId;
      }

      id = R.id.samenstelling;
      HorizontalScrollView samenstelling = ViewBindings.findChildViewById(rootView, id);
      if (samenstelling == null) {
        break missingId;
      }

      id = R.id.treinFaciliteiten;
      TrainFacilitiesView treinFaciliteiten = ViewBindings.findChildViewById(rootView, id);
      if (treinFaciliteiten == null) {
        break missingId;
      }

      id = R.id.treinHeaderView;
      RitInfoTreinHeaderView treinHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (treinHeaderView == null) {
        break missingId;
      }

      id = R.id.treinInfoView;
      RitInfoTreinInfoView treinInfoView = ViewBindings.findChildViewById(rootView, id);
      if (treinInfoView == null) {
        break missingId;
      }

      id = R.id.treinimage;
      LinearLayout treinimage = ViewBindings.findChildViewById(rootView, id);
      if (treinimage == null) {
        break missingId;
      }

      // The cast happens only after every child was found; a root that is not a RelativeLayout
      // then fails with a ClassCastException rather than the missing-view message.
      return new RitInformatieTreinViewBinding((RelativeLayout) rootView, perronVoorzieningen,
          samenstelling, treinFaciliteiten, treinHeaderView, treinInfoView, treinimage);
    }
    // Example: if treinInfoView is the first view not found, id holds R.id.treinInfoView, and the
    // message names it; treinimage is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
