/*
 * Binds a header layout with a drag handle, an icon and three text views. inflate places the
 * layout's children directly inside the caller's parent, then binds that parent, so the parent
 * becomes the binding's root. bind searches the root's subtree for five ids in a fixed order and
 * throws naming the first id it cannot find. bind can also be used alone on any view whose subtree
 * already contains these children.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class OvRitHeaderViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; when created through inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView dragHandle;

  @NonNull
  public final TextViewExtended headsign;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewExtended routeShortName;

  @NonNull
  public final TextViewExtended showLine;

  private OvRitHeaderViewBinding(@NonNull View rootView, @NonNull ImageView dragHandle,
      @NonNull TextViewExtended headsign, @NonNull ImageView icon,
      @NonNull TextViewExtended routeShortName, @NonNull TextViewExtended showLine) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.headsign = headsign;
    this.icon = icon;
    this.routeShortName = routeShortName;
    this.showLine = showLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OvRitHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null: the two-argument inflate attaches the layout's children to it,
    // and the binding uses it as its root.
    Objects.requireNonNull(parent, "parent");
    // The inflater's return value, which is this same parent, is ignored because bind is called on
    // the parent directly.
    inflater.inflate(R.layout.ov_rit_header_view, parent);
    return bind(parent);
  }

  @NonNull
  public static OvRitHeaderViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its id.
    int id;
    // The id is assigned before each lookup, so at a break it names the view that failed. For
    // example, if dragHandle and headsign are found but icon is not, the exception reports
    // R.id.icon.
    missingId: {
      id = R.id.dragHandle;
      ImageView dragHandle = rootView.findViewById(id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.headsign;
      TextViewExtended headsign = rootView.findViewById(id);
      if (headsign == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.routeShortName;
      TextViewExtended routeShortName = rootView.findViewById(id);
      if (routeShortName == null) {
        break missingId;
      }

      id = R.id.showLine;
      TextViewExtended showLine = rootView.findViewById(id);
      if (showLine == null) {
        break missingId;
      }

      // rootView is stored as is, with no cast, since it is whatever the caller's parent was.
      return new OvRitHeaderViewBinding(rootView, dragHandle, headsign, icon, routeShortName,
          showLine);
    }
    // getResourceName produces the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
