/*
 * Holds typed references to the views of the proposition_view layout so callers avoid repeated id
 * lookups. inflate adds the layout's views straight into a given parent and then hands that parent
 * to bind. bind finds each required view by id and builds the binding only when all eight are
 * present. The parent thus becomes the root returned by getRoot.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mijnns.overview.views.NsButton;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class PropositionViewBinding implements ViewBinding {
  /**
   * With inflate this is the parent the layout was added to, not a view from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NsButton buyTicket;

  @NonNull
  public final TextViewExtended explanation;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextViewExtended price;

  @NonNull
  public final TextViewExtended subTitle;

  @NonNull
  public final TextViewExtended title;

  @NonNull
  public final LinearLayout titleLayout;

  private PropositionViewBinding(@NonNull View rootView, @NonNull NsButton buyTicket,
      @NonNull TextViewExtended explanation, @NonNull TextViewExtended header,
      @NonNull AppCompatImageView icon, @NonNull TextViewExtended price,
      @NonNull TextViewExtended subTitle, @NonNull TextViewExtended title,
      @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.buyTicket = buyTicket;
    this.explanation = explanation;
    this.header = header;
    this.icon = icon;
    this.price = price;
    this.subTitle = subTitle;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PropositionViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // This overload attaches the inflated views to parent and its return value is not kept, so
    // bind searches the whole parent, including any children it already held.
    inflater.inflate(R.layout.proposition_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PropositionViewBinding bind(@NonNull View rootView) {
    // Stops at the first view that is missing; id then names that view.
    int id;
    // Ids are tried in the order written, so if both header and icon are missing, the message
    // names header and icon is never searched.
    missingId: {
      id = R.id.buyTicket;
      NsButton buyTicket = rootView.findViewById(id);
      if (buyTicket == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextViewExtended explanation = rootView.findViewById(id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.header;
      TextViewExtended header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.price;
      TextViewExtended price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextViewExtended subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextViewExtended title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new PropositionViewBinding(rootView, buyTicket, explanation, header, icon, price,
          subTitle, title, titleLayout);
    }
    // The resource name of the missing id goes into the message so the absent view can be told
    // apart from the others.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
