package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.ButtonExtended;
import nl.ns.commonandroid.customviews.TextViewExtended;

/**
 * A view binding class for the tickets_empty_view.xml layout file.
 *
 * <p>This class provides a type-safe way to access the views
 * defined in the tickets_empty_view.xml layout.
 */
public final class TicketsEmptyViewBinding implements ViewBinding {
  /**
   * The root view of the associated layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view corresponding to the element with an "explanation" id attribute.
   */
  @NonNull
  public final TextViewExtended explanation;

  /**
   * The view corresponding to the element with a "reisplanner" id attribute.
   */
  @NonNull
  public final ButtonExtended reisplanner;

  /**
   * The view corresponding to the element with a "title" id attribute.
   */
  @NonNull
  public final TextViewExtended title;

  /**
   * The view corresponding to the element with a "welcomImage" id attribute.
   */
  @NonNull
  public final ImageView welcomImage;

  private TicketsEmptyViewBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextViewExtended explanation,
      @NonNull ButtonExtended reisplanner,
      @NonNull TextViewExtended title,
      @NonNull ImageView welcomImage
  ) {
    this.rootView = rootView;
    this.explanation = explanation;
    this.reisplanner = reisplanner;
    this.title = title;
    this.welcomImage = welcomImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, the failing id is stored only at the point of failure, so missingId
   * is always set when the block is left through a break.
   */
  @NonNull
  public static TicketsEmptyViewBinding bind(@NonNull View view) {
    int missingId;
    missingId: {
      TextViewExtended explanation = view.findViewById(R.id.explanation);
      if (explanation == null) {
        missingId = R.id.explanation;
        break missingId;
      }
      ButtonExtended reisplanner = view.findViewById(R.id.reisplanner);
      if (reisplanner == null) {
        missingId = R.id.reisplanner;
        break missingId;
      }
      TextViewExtended title = view.findViewById(R.id.title);
      if (title == null) {
        missingId = R.id.title;
        break missingId;
      }
      ImageView welcomImage = view.findViewById(R.id.welcomImage);
      if (welcomImage == null) {
        missingId = R.id.welcomImage;
        break missingId;
      }
      // The cast throws ClassCastException if view is not a LinearLayout, which inflate guarantees
      // only for this layout's root.
      return new TicketsEmptyViewBinding((LinearLayout) view, explanation, reisplanner, title,
          welcomImage);
    }
    // The message uses the full resource name of the first view not found.
    throw new NullPointerException("Missing required view with ID: ".concat(
        view.getResources().getResourceName(missingId)));
  }

  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.tickets_empty_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
