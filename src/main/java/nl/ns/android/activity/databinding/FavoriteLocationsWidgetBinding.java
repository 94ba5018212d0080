/*
 * Gives typed access to the nine child views of the favorite_locations_widget layout, among them a
 * list, a progress bar, an empty-state block and a menu bar. bind searches a root for each id in a
 * fixed order and builds the holder only if every one is found; otherwise it throws with the name
 * of the first missing id. inflate puts the layout's views directly into a non-null parent and
 * binds against that parent, which then serves as the root. The fields never change after
 * construction.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.CardMenuBarView;

public final class FavoriteLocationsWidgetBinding implements ViewBinding {
  /**
   * The view that bind searched. After inflate, this is the parent that received the layout's
   * views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * Declared as a plain View, so any view type carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout empty;

  @NonNull
  public final TextView favoriteLocationsEmptySubtitle;

  @NonNull
  public final RecyclerView favorites;

  @NonNull
  public final CardMenuBarView menu;

  @NonNull
  public final AppCompatTextView myLocationLastUpdated;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView title;

  /**
   * Called only from the end of bind, after all nine lookups have succeeded, so every field is set
   * to a found view.
   */
  private FavoriteLocationsWidgetBinding(@NonNull View rootView, @NonNull FrameLayout content,
      @NonNull View divider, @NonNull LinearLayout empty,
      @NonNull TextView favoriteLocationsEmptySubtitle, @NonNull RecyclerView favorites,
      @NonNull CardMenuBarView menu, @NonNull AppCompatTextView myLocationLastUpdated,
      @NonNull ProgressBar progress, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.divider = divider;
    this.empty = empty;
    this.favoriteLocationsEmptySubtitle = favoriteLocationsEmptySubtitle;
    this.favorites = favorites;
    this.menu = menu;
    this.myLocationLastUpdated = myLocationLastUpdated;
    this.progress = progress;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up content, divider, empty, favoriteLocationsEmptySubtitle, favorites, menu,
   * myLocationLastUpdated, progress and title in that order. If only menu and title are absent,
   * menu is reported, because the search stops at the first failure.
   */
  @NonNull
  public static FavoriteLocationsWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.empty;
      LinearLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.favoriteLocationsEmptySubtitle;
      TextView favoriteLocationsEmptySubtitle = rootView.findViewById(id);
      if (favoriteLocationsEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.favorites;
      RecyclerView favorites = rootView.findViewById(id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.menu;
      CardMenuBarView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.myLocationLastUpdated;
      AppCompatTextView myLocationLastUpdated = rootView.findViewById(id);
      if (myLocationLastUpdated == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Each lookup result is used as found, with no extra checks, and passed straight to the
      // constructor.
      return new FavoriteLocationsWidgetBinding(rootView, content, divider, empty,
          favoriteLocationsEmptySubtitle, favorites, menu, myLocationLastUpdated, progress, title);
    }
    // Turns the numeric id of the first missing view into its resource name, then throws a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must not be null; requireNonNull checks this before inflating. The two-argument inflate
   * attaches the layout's views to parent, and bind then searches parent for them.
   */
  @NonNull
  public static FavoriteLocationsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.favorite_locations_widget, parent);
    return FavoriteLocationsWidgetBinding.bind(parent);
  }
}
