/*
 * Binds the ritinformatie_view layout, whose root is a CustomSwipeToRefresh, to typed references
 * to its parts. The inflate overloads create the tree and hand it to bind, and bind can also wrap
 * a tree built elsewhere. bind looks up seven views by id, but takes the swipe-refresh view from
 * the root itself, so the private root and the public swipeRefreshLayout field are the same
 * object. A view that cannot be found ends binding with a NullPointerException that names it.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.android.activity.trainradar.RitInformatieTreinView;
import nl.ns.android.activity.trainradar.ritinformatie.RitInformatieRitView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.CustomSwipeToRefresh;

public final class RitinformatieViewBinding implements ViewBinding {
  @NonNull
  private final CustomSwipeToRefresh rootView;

  @NonNull
  public final View extraScrollSpace;

  @NonNull
  public final LinearLayout meldingenLijst;

  @NonNull
  public final ClickThroughScrollView parentScroll;

  @NonNull
  public final View shadow;

  @NonNull
  public final CustomSwipeToRefresh swipeRefreshLayout;

  @NonNull
  public final RelativeLayout tooltipHolder;

  @NonNull
  public final RitInformatieRitView trajectinformatie;

  @NonNull
  public final RitInformatieTreinView treinsamenstelling;

  private RitinformatieViewBinding(@NonNull CustomSwipeToRefresh rootView,
      @NonNull View extraScrollSpace, @NonNull LinearLayout meldingenLijst,
      @NonNull ClickThroughScrollView parentScroll, @NonNull View shadow,
      @NonNull CustomSwipeToRefresh swipeRefreshLayout, @NonNull RelativeLayout tooltipHolder,
      @NonNull RitInformatieRitView trajectinformatie,
      @NonNull RitInformatieTreinView treinsamenstelling) {
    this.rootView = rootView;
    this.extraScrollSpace = extraScrollSpace;
    this.meldingenLijst = meldingenLijst;
    this.parentScroll = parentScroll;
    this.shadow = shadow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tooltipHolder = tooltipHolder;
    this.trajectinformatie = trajectinformatie;
    this.treinsamenstelling = treinsamenstelling;
  }

  @Override
  @NonNull
  public CustomSwipeToRefresh getRoot() {
    return rootView;
  }

  @NonNull
  public static RitinformatieViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the tree detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinformatieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ritinformatie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitinformatieViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labelled block with id set to the missing view, and the
    // code after the block builds the error from it.
    missingId: {
      id = R.id.extraScrollSpace;
      View extraScrollSpace = rootView.findViewById(id);
      if (extraScrollSpace == null) {
        break missingId;
      }

      id = R.id.meldingenLijst;
      LinearLayout meldingenLijst = rootView.findViewById(id);
      if (meldingenLijst == null) {
        break missingId;
      }

      id = R.id.parentScroll;
      ClickThroughScrollView parentScroll = rootView.findViewById(id);
      if (parentScroll == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // The root is the swipe-refresh view itself, so no lookup is done and id is not changed. A
      // root of another type throws ClassCastException here, before the remaining lookups run.
      CustomSwipeToRefresh swipeRefreshLayout = (CustomSwipeToRefresh) rootView;

      // If tooltipHolder is missing, id still holds R.id.tooltipHolder when the break happens,
      // because the cast above did not change it.
      id = R.id.tooltipHolder;
      RelativeLayout tooltipHolder = rootView.findViewById(id);
      if (tooltipHolder == null) {
        break missingId;
      }

      id = R.id.trajectinformatie;
      RitInformatieRitView trajectinformatie = rootView.findViewById(id);
      if (trajectinformatie == null) {
        break missingId;
      }

      id = R.id.treinsamenstelling;
      RitInformatieTreinView treinsamenstelling = rootView.findViewById(id);
      if (treinsamenstelling == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the same rootView goes into both the root and
      // swipeRefreshLayout fields.
      return new RitinformatieViewBinding((CustomSwipeToRefresh) rootView, extraScrollSpace,
          meldingenLijst, parentScroll, shadow, swipeRefreshLayout, tooltipHolder, trajectinformatie,
          treinsamenstelling);
    }
    // getResourceName gives the id's package:type/entry name, which is used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
