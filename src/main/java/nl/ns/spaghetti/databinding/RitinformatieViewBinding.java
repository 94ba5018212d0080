/*
 * Wraps ritinformatie_view, whose root is a CustomSwipeToRefresh, and exposes eight view
 * references besides the root. bind resolves seven of them by id. The swipe-refresh reference is
 * the root itself, taken by a cast rather than a lookup. An instance therefore exists only when
 * all seven lookups succeed, and swipeRefreshLayout and getRoot return the same object.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.android.activity.trainradar.RitInformatieTreinView;
import nl.ns.android.activity.trainradar.ritinformatie.RitInformatieRitView;
import nl.ns.android.commonandroid.ClickThroughScrollView;
import nl.ns.android.commonandroid.CustomSwipeToRefresh;
import nl.ns.spaghetti.R;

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
    // Passes a null parent and no attachment, so the root is returned detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RitinformatieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent only to resolve its layout parameters. It is added
    // to the parent afterwards when attachToParent is true, and in that case the parent must not
    // be null.
    View root = inflater.inflate(R.layout.ritinformatie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RitinformatieViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the error below names the first missing view.
    int id;
    // Each failed lookup breaks out of this block to the error code. The only way to leave the
    // block normally is the return at its end, which needs every lookup to have succeeded.
    missingId: {
      id = R.id.extraScrollSpace;
      View extraScrollSpace = ViewBindings.findChildViewById(rootView, id);
      if (extraScrollSpace == null) {
        break missingId;
      }

      id = R.id.meldingenLijst;
      LinearLayout meldingenLijst = ViewBindings.findChildViewById(rootView, id);
      if (meldingenLijst == null) {
        break missingId;
      }

      id = R.id.parentScroll;
      ClickThroughScrollView parentScroll = ViewBindings.findChildViewById(rootView, id);
      if (parentScroll == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds R.id.shadow. This step cannot trigger the
      // missing-view error; it can only throw ClassCastException if the root is not a
      // CustomSwipeToRefresh.
      CustomSwipeToRefresh swipeRefreshLayout = (CustomSwipeToRefresh) rootView;

      id = R.id.tooltipHolder;
      RelativeLayout tooltipHolder = ViewBindings.findChildViewById(rootView, id);
      if (tooltipHolder == null) {
        break missingId;
      }

      id = R.id.trajectinformatie;
      RitInformatieRitView trajectinformatie = ViewBindings.findChildViewById(rootView, id);
      if (trajectinformatie == null) {
        break missingId;
      }

      id = R.id.treinsamenstelling;
      RitInformatieTreinView treinsamenstelling = ViewBindings.findChildViewById(rootView, id);
      if (treinsamenstelling == null) {
        break missingId;
      }

      // The root is cast a second time here, giving the same object that is passed as
      // swipeRefreshLayout.
      return new RitinformatieViewBinding((CustomSwipeToRefresh) rootView, extraScrollSpace,
          meldingenLijst, parentScroll, shadow, swipeRefreshLayout, tooltipHolder, trajectinformatie,
          treinsamenstelling);
    }
    // For example, if tooltipHolder is missing, id was set to R.id.tooltipHolder just before the
    // break. The message names that id, even though the swipeRefreshLayout step ran between the
    // shadow lookup and this one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
