/*
 * Binds a layout whose RelativeLayout root holds four custom views, a HorizontalScrollView and a
 * LinearLayout. inflate creates a detached root, adds it to a parent only on request, and then
 * passes it to bind. bind checks six ids in order and throws, naming the first one that is absent;
 * otherwise it keeps all six references plus the root.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.PerronVoorzieningenView;
import nl.ns.android.activity.trainradar.RitInfoTreinHeaderView;
import nl.ns.android.activity.trainradar.RitInfoTreinInfoView;
import nl.ns.android.activity.trainradar.TrainFacilitiesView;

public final class RitInformatieTreinViewBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so the overridden getRoot returns that concrete type rather than a
   * plain View.
   */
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
      @NonNull HorizontalScrollView samenstelling,
      @NonNull TrainFacilitiesView treinFaciliteiten,
      @NonNull RitInfoTreinHeaderView treinHeaderView,
      @NonNull RitInfoTreinInfoView treinInfoView, @NonNull LinearLayout treinimage) {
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
    // Produces a view that is not attached to any parent; its root's layout parameters stay
    // unresolved until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitInformatieTreinViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is what gets bound. A
    // non-null parent still supplies the layout parameters for that root.
    View root = inflater.inflate(R.layout.rit_informatie_trein_view, parent, false);
    // Attaching requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitInformatieTreinViewBinding bind(@NonNull View rootView) {
    int id;
    // Only when all six lookups succeed is the return reached. Any break skips it and lands on the
    // throw, with id holding the id that failed.
    missingId: {
      id = R.id.perronVoorzieningen;
      PerronVoorzieningenView perronVoorzieningen = rootView.findViewById(id);
      if (perronVoorzieningen == null) {
        break missingId;
      }

      id = R.id.samenstelling;
      HorizontalScrollView samenstelling = rootView.findViewById(id);
      if (samenstelling == null) {
        break missingId;
      }

      id = R.id.treinFaciliteiten;
      TrainFacilitiesView treinFaciliteiten = rootView.findViewById(id);
      if (treinFaciliteiten == null) {
        break missingId;
      }

      id = R.id.treinHeaderView;
      RitInfoTreinHeaderView treinHeaderView = rootView.findViewById(id);
      if (treinHeaderView == null) {
        break missingId;
      }

      id = R.id.treinInfoView;
      RitInfoTreinInfoView treinInfoView = rootView.findViewById(id);
      if (treinInfoView == null) {
        break missingId;
      }

      id = R.id.treinimage;
      LinearLayout treinimage = rootView.findViewById(id);
      if (treinimage == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a RelativeLayout; any other root type
      // raises ClassCastException here.
      return new RitInformatieTreinViewBinding((RelativeLayout) rootView, perronVoorzieningen,
          samenstelling, treinFaciliteiten, treinHeaderView, treinInfoView, treinimage);
    }
    // Resolves the failing id to its "package:type/entry" name. For example, if treinimage alone
    // is absent, the message ends in "id/treinimage".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
