/*
 * Wraps the activity_eticketshop_proposition_details layout, holding its root RelativeLayout plus
 * two modal FrameLayouts and the PropositionPhoneMediator view as final fields. inflate builds the
 * hierarchy and hands its root to bind, which resolves every child by id before calling the
 * private constructor; callers that already have the inflated view can call bind directly.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.mobiletickets.eticketshop.propositiondetails.PropositionPhoneMediator;

public final class ActivityEticketshopPropositionDetailsBinding implements ViewBinding {
  /**
   * Private so that callers get the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout modalTransparancyLayer;

  @NonNull
  public final FrameLayout modalViewHolder;

  @NonNull
  public final PropositionPhoneMediator propositionPhoneMediator;

  private ActivityEticketshopPropositionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout modalTransparancyLayer, @NonNull FrameLayout modalViewHolder,
      @NonNull PropositionPhoneMediator propositionPhoneMediator) {
    this.rootView = rootView;
    this.modalTransparancyLayer = modalTransparancyLayer;
    this.modalViewHolder = modalViewHolder;
    this.propositionPhoneMediator = propositionPhoneMediator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEticketshopPropositionDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is a detached view without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEticketshopPropositionDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_eticketshop_proposition_details, parent, false);
    // Only this branch adds the view to parent, since the inflate call above never attaches;
    // attachToParent true needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEticketshopPropositionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that could not be found.
    int id;
    // The labelled block lets each failed lookup jump straight to the error path with id still
    // holding the missing view's id; reaching the return inside means all three were found.
    missingId: {
      id = R.id.modalTransparancyLayer;
      FrameLayout modalTransparancyLayer = rootView.findViewById(id);
      if (modalTransparancyLayer == null) {
        break missingId;
      }

      id = R.id.modalViewHolder;
      FrameLayout modalViewHolder = rootView.findViewById(id);
      if (modalViewHolder == null) {
        break missingId;
      }

      id = R.id.propositionPhoneMediator;
      PropositionPhoneMediator propositionPhoneMediator = rootView.findViewById(id);
      if (propositionPhoneMediator == null) {
        break missingId;
      }

      return new ActivityEticketshopPropositionDetailsBinding((RelativeLayout) rootView,
          modalTransparancyLayer, modalViewHolder, propositionPhoneMediator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, e.g. if modalViewHolder and propositionPhoneMediator
    // are both absent the message names modalViewHolder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
