/*
 * Binds the four views of the reisdeel_trainpart_message_row layout: an icon frame, a ruler, a
 * message text and a wrapper. inflate adds the layout to the given parent and then binds that
 * parent, so the root is the caller's group. bind looks the views up in a fixed order and throws,
 * naming the first missing id, instead of returning a partial binding.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ReisdeelTrainpartMessageRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout icon;

  @NonNull
  public final View ruler;

  @NonNull
  public final TextViewExtended trainPartMessage;

  @NonNull
  public final LinearLayout wrapper;

  /**
   * Private so that every field is known to be non-null, because bind calls this only after all
   * four lookups succeed.
   */
  private ReisdeelTrainpartMessageRowBinding(@NonNull View rootView, @NonNull FrameLayout icon,
      @NonNull View ruler, @NonNull TextViewExtended trainPartMessage,
      @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.icon = icon;
    this.ruler = ruler;
    this.trainPartMessage = trainPartMessage;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReisdeelTrainpartMessageRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since parent is both the attach target and the root that
    // bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.reisdeel_trainpart_message_row, parent);
    // The inflated views are attached under parent, so parent is what gets searched and stored as
    // the root.
    return bind(parent);
  }

  @NonNull
  public static ReisdeelTrainpartMessageRowBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its id.
    int id;
    // Every missing view leads to the same exit. id is reassigned before each lookup, so after a
    // break it holds the view that was absent.
    missingId: {
      id = R.id.icon;
      // The assignment casts the found view. A view with this id but another type throws
      // ClassCastException instead of the missing-view error.
      FrameLayout icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ruler;
      View ruler = rootView.findViewById(id);
      if (ruler == null) {
        break missingId;
      }

      id = R.id.trainPartMessage;
      TextViewExtended trainPartMessage = rootView.findViewById(id);
      if (trainPartMessage == null) {
        break missingId;
      }

      id = R.id.wrapper;
      LinearLayout wrapper = rootView.findViewById(id);
      if (wrapper == null) {
        break missingId;
      }

      // Argument order must match the constructor. ruler is a plain View, so passing another view
      // there would still compile.
      return new ReisdeelTrainpartMessageRowBinding(rootView, icon, ruler, trainPartMessage, wrapper);
    }
    // Reached only by a break. The resource name of id identifies which required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
