/*
 * Holds typed references to the views of the fragment_auto_suggest layout, whose root is a
 * RelativeLayout, so callers reach the autocomplete field, the suggestion list, the three location
 * sections, the progress bar and the buttons without their own lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up eleven child views in a fixed
 * order and stops at the first one missing. All fields are final and point at the views of that
 * one inflated tree.
 */
package nl.ns.spaghetti.databinding;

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
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.ns.android.activity.autosuggest.components.BasicLocationsView;
import nl.ns.android.commonandroid.AutoCompleteView;
import nl.ns.spaghetti.R;

public final class FragmentAutoSuggestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout autoCompleteHolder;

  @NonNull
  public final AutoCompleteView autoCompleteView;

  @NonNull
  public final ListView autoSuggestListView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final FloatingActionButton createLocation;

  /**
   * myLocations, nearbyLocations and recentLocations share the BasicLocationsView type and are
   * told apart only by the id each was found under.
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

  private FragmentAutoSuggestBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout autoCompleteHolder, @NonNull AutoCompleteView autoCompleteView,
      @NonNull ListView autoSuggestListView, @NonNull MaterialButton close,
      @NonNull FloatingActionButton createLocation, @NonNull BasicLocationsView myLocations,
      @NonNull BasicLocationsView nearbyLocations, @NonNull ImageView poweredByGoogle,
      @NonNull ScrollView preFilledSuggestions, @NonNull ProgressBar progress,
      @NonNull BasicLocationsView recentLocations) {
    this.rootView = rootView;
    this.autoCompleteHolder = autoCompleteHolder;
    this.autoCompleteView = autoCompleteView;
    this.autoSuggestListView = autoSuggestListView;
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
    return rootView;
  }

  @NonNull
  public static FragmentAutoSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching was requested: parent only supplies layout params, and
    // the view is added below instead, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_auto_suggest, parent, false);
    if (attachToParent) {
      // parent must not be null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoSuggestBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its id.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that was not
    // found. If all eleven lookups succeed, the return inside the block skips the error path.
    missingId: {
      id = R.id.autoCompleteHolder;
      // This cast is not checked here: a view with this id but of another type throws
      // ClassCastException instead of the missing-view error.
      FrameLayout autoCompleteHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteHolder == null) {
        break missingId;
      }

      id = R.id.autoCompleteView;
      AutoCompleteView autoCompleteView = (AutoCompleteView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteView == null) {
        break missingId;
      }

      id = R.id.autoSuggestListView;
      ListView autoSuggestListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestListView == null) {
        break missingId;
      }

      id = R.id.close;
      MaterialButton close = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.createLocation;
      FloatingActionButton createLocation = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (createLocation == null) {
        break missingId;
      }

      id = R.id.myLocations;
      BasicLocationsView myLocations = (BasicLocationsView) ViewBindings.findChildViewById(rootView, id);
      if (myLocations == null) {
        break missingId;
      }

      id = R.id.nearbyLocations;
      BasicLocationsView nearbyLocations = (BasicLocationsView) ViewBindings.findChildViewById(rootView, id);
      if (nearbyLocations == null) {
        break missingId;
      }

      id = R.id.poweredByGoogle;
      ImageView poweredByGoogle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (poweredByGoogle == null) {
        break missingId;
      }

      id = R.id.preFilledSuggestions;
      ScrollView preFilledSuggestions = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (preFilledSuggestions == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recentLocations;
      BasicLocationsView recentLocations = (BasicLocationsView) ViewBindings.findChildViewById(rootView, id);
      if (recentLocations == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException if
      // bind was handed a view that is not a RelativeLayout.
      return new FragmentAutoSuggestBinding((RelativeLayout) rootView, autoCompleteHolder,
          autoCompleteView, autoSuggestListView, close, createLocation, myLocations,
          nearbyLocations, poweredByGoogle, preFilledSuggestions, progress, recentLocations);
    }
    // getResourceName turns the numeric id into its full resource name, so if the progress bar is
    // absent the message ends with id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
