/*
 * Gives typed, final access to the eleven named views of the fragment_auto_suggest layout, whose
 * top view is a RelativeLayout. The two inflate overloads create the tree from the layout resource
 * and delegate to bind. bind looks up each id in a fixed sequence and stops at the first one not
 * present; otherwise it passes all eleven views, with the cast root, to the private constructor.
 * The holder keeps no other state, and its fields refer to views in that one inflated tree.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.ns.android.activity.R;
import nl.ns.android.activity.autosuggest.components.BasicLocationsView;
import nl.ns.android.commonandroid.AutoCompleteView;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class FragmentAutoSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteView autoComplete;

  @NonNull
  public final FrameLayout autoCompleteHolder;

  @NonNull
  public final ListView autoSuggestResults;

  @NonNull
  public final TextViewExtended close;

  @NonNull
  public final FloatingActionButton createLocation;

  /**
   * myLocations, nearbyLocations and recentLocations share the BasicLocationsView type but are
   * separate views, each looked up by its own id.
   */
  @NonNull
  public final BasicLocationsView myLocations;

  @NonNull
  public final BasicLocationsView nearbyLocations;

  @NonNull
  public final ImageView poweredByGoogle;

  @NonNull
  public final ScrollView preFilledSuggestions;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final BasicLocationsView recentLocations;

  /**
   * Private, so instances come only from bind, which ensures none of the arguments is null.
   */
  private FragmentAutoSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteView autoComplete, @NonNull FrameLayout autoCompleteHolder,
      @NonNull ListView autoSuggestResults, @NonNull TextViewExtended close,
      @NonNull FloatingActionButton createLocation, @NonNull BasicLocationsView myLocations,
      @NonNull BasicLocationsView nearbyLocations, @NonNull ImageView poweredByGoogle,
      @NonNull ScrollView preFilledSuggestions, @NonNull ProgressBar progress,
      @NonNull BasicLocationsView recentLocations) {
    this.rootView = rootView;
    this.autoComplete = autoComplete;
    this.autoCompleteHolder = autoCompleteHolder;
    this.autoSuggestResults = autoSuggestResults;
    this.close = close;
    this.createLocation = createLocation;
    this.myLocations = myLocations;
    this.nearbyLocations = nearbyLocations;
    this.poweredByGoogle = poweredByGoogle;
    this.preFilledSuggestions = preFilledSuggestions;
    this.progress = progress;
    this.recentLocations = recentLocations;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind; the ViewBinding interface exposes
    // it as the top of the bound tree.
    return rootView;
  }

  @NonNull
  public static FragmentAutoSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater has no container from which to create layout parameters for
    // the root view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the inflated root itself; with true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_auto_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSuggestBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Lookups run in this order; if several ids are absent, only the first in this sequence is
      // reported, e.g. autoComplete before progress.
      id = R.id.autoComplete;
      AutoCompleteView autoComplete = rootView.findViewById(id);
      if (autoComplete == null) {
        break missingId;
      }

      id = R.id.autoCompleteHolder;
      FrameLayout autoCompleteHolder = rootView.findViewById(id);
      if (autoCompleteHolder == null) {
        break missingId;
      }

      id = R.id.autoSuggestResults;
      ListView autoSuggestResults = rootView.findViewById(id);
      if (autoSuggestResults == null) {
        break missingId;
      }

      id = R.id.close;
      TextViewExtended close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.createLocation;
      FloatingActionButton createLocation = rootView.findViewById(id);
      if (createLocation == null) {
        break missingId;
      }

      id = R.id.myLocations;
      BasicLocationsView myLocations = rootView.findViewById(id);
      if (myLocations == null) {
        break missingId;
      }

      id = R.id.nearbyLocations;
      BasicLocationsView nearbyLocations = rootView.findViewById(id);
      if (nearbyLocations == null) {
        break missingId;
      }

      id = R.id.poweredByGoogle;
      ImageView poweredByGoogle = rootView.findViewById(id);
      if (poweredByGoogle == null) {
        break missingId;
      }

      id = R.id.preFilledSuggestions;
      ScrollView preFilledSuggestions = rootView.findViewById(id);
      if (preFilledSuggestions == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recentLocations;
      BasicLocationsView recentLocations = rootView.findViewById(id);
      if (recentLocations == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast requires the passed view to be a
      // RelativeLayout.
      return new FragmentAutoSuggestBinding((RelativeLayout) rootView, autoComplete,
          autoCompleteHolder, autoSuggestResults, close, createLocation, myLocations,
          nearbyLocations, poweredByGoogle, preFilledSuggestions, progress, recentLocations);
    }
    // id still holds the failing id here, because the break leaves the block right after that id
    // was assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
