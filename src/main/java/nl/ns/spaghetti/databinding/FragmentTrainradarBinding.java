/*
 * Gives typed access to the fragment_trainradar layout: a RelativeLayout root holding filter and
 * search views, a map wrapper, a TrainDetailsView, its actions view and a TouchableWrapper. Both
 * inflate overloads end in bind. bind looks the six children up in a fixed order and builds the
 * instance only when all are present. Otherwise it throws a NullPointerException naming the first
 * one missing.
 */
package nl.ns.spaghetti.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import nl.ns.android.activity.trainradar.TrainDetailsView;
import nl.ns.android.activity.trainradar.TrainRadarFilterView;
import nl.ns.android.activity.trainradar.TrainRadarSearchView;
import nl.ns.android.activity.vertrektijden.TrainDetailsActionsView;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.spaghetti.R;

public final class FragmentTrainradarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TrainRadarFilterView filters;

  @NonNull
  public final GoogleMapWrapperView mapWrapper;

  @NonNull
  public final TrainDetailsActionsView ritInfoActions;

  @NonNull
  public final TrainDetailsView ritInformatie;

  @NonNull
  public final TrainRadarSearchView search;

  @NonNull
  public final TouchableWrapper touchableWrapper;

  /**
   * Only bind calls this, after every lookup has succeeded, so each public field holds a found
   * view.
   */
  private FragmentTrainradarBinding(@NonNull RelativeLayout rootView,
      @NonNull TrainRadarFilterView filters, @NonNull GoogleMapWrapperView mapWrapper,
      @NonNull TrainDetailsActionsView ritInfoActions, @NonNull TrainDetailsView ritInformatie,
      @NonNull TrainRadarSearchView search, @NonNull TouchableWrapper touchableWrapper) {
    this.rootView = rootView;
    this.filters = filters;
    this.mapWrapper = mapWrapper;
    this.ritInfoActions = ritInfoActions;
    this.ritInformatie = ritInformatie;
    this.search = search;
    this.touchableWrapper = touchableWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrainradarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrainradarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching is done by hand just after, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_trainradar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrainradarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so when a check breaks out, id names the view that failed. The
    // order filters, mapWrapper, ritInfoActions, ritInformatie, search, touchableWrapper decides
    // which is reported when several are absent.
    missingId: {
      id = R.id.filters;
      TrainRadarFilterView filters = ViewBindings.findChildViewById(rootView, id);
      if (filters == null) {
        break missingId;
      }

      id = R.id.mapWrapper;
      GoogleMapWrapperView mapWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapWrapper == null) {
        break missingId;
      }

      // For example, with filters and mapWrapper found but this view absent, the break leaves id
      // at R.id.ritInfoActions. That is the name in the message, even if search is also missing.
      id = R.id.ritInfoActions;
      TrainDetailsActionsView ritInfoActions = ViewBindings.findChildViewById(rootView, id);
      if (ritInfoActions == null) {
        break missingId;
      }

      id = R.id.ritInformatie;
      TrainDetailsView ritInformatie = ViewBindings.findChildViewById(rootView, id);
      if (ritInformatie == null) {
        break missingId;
      }

      id = R.id.search;
      TrainRadarSearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.touchableWrapper;
      TouchableWrapper touchableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (touchableWrapper == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentTrainradarBinding((RelativeLayout) rootView, filters, mapWrapper,
          ritInfoActions, ritInformatie, search, touchableWrapper);
    }
    // Reached only by a break. The numeric id is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
