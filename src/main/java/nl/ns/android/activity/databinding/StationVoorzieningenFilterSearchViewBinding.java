/*
 * Binds a search-filter layout that inflate places directly into a caller-supplied container, so
 * the container becomes the binding's root. inflate adds the layout's views to the parent and then
 * passes the parent to bind. bind looks up the text button, its holder, the edit field and the
 * icon by ID and keeps them as public final fields. It throws a NullPointerException naming the
 * first ID it cannot find, so a binding exists only when all four views were found.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class StationVoorzieningenFilterSearchViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind. When the binding comes from inflate, it is the parent
   * container, not a view created by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewExtended button;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final AppCompatEditText filterText;

  @NonNull
  public final ImageView icon;

  private StationVoorzieningenFilterSearchViewBinding(@NonNull View rootView,
      @NonNull TextViewExtended button, @NonNull LinearLayout buttonHolder,
      @NonNull AppCompatEditText filterText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.button = button;
    this.buttonHolder = buttonHolder;
    this.filterText = filterText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StationVoorzieningenFilterSearchViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // which skips the constructor call.
    missingId: {
      id = R.id.button;
      TextViewExtended button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonHolder;
      LinearLayout buttonHolder = rootView.findViewById(id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.filterText;
      AppCompatEditText filterText = rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      return new StationVoorzieningenFilterSearchViewBinding(rootView, button, buttonHolder,
          filterText, icon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StationVoorzieningenFilterSearchViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent, and its return value is not
    // used.
    inflater.inflate(R.layout.station_voorzieningen_filter_search_view, parent);
    return StationVoorzieningenFilterSearchViewBinding.bind(parent);
  }
}
