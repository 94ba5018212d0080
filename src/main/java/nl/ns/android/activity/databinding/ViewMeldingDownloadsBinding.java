/*
 * Binds the view_melding_downloads layout: a LinearLayout root with a downloaditems LinearLayout
 * and two TextViewExtended children, header and titel. inflate creates the root detached,
 * optionally adds it to a parent, then binds it. Children are looked up in a fixed order, and the
 * first one absent becomes the name in a NullPointerException.
 */
package nl.ns.android.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.customviews.TextViewExtended;

public final class ViewMeldingDownloadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout downloaditems;

  @NonNull
  public final TextViewExtended header;

  @NonNull
  public final TextViewExtended titel;

  private ViewMeldingDownloadsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout downloaditems, @NonNull TextViewExtended header,
      @NonNull TextViewExtended titel) {
    this.rootView = rootView;
    this.downloaditems = downloaditems;
    this.header = header;
    this.titel = titel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeldingDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeldingDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the returned root is the layout's own LinearLayout and
    // attaching happens only through addView below.
    View root = inflater.inflate(R.layout.view_melding_downloads, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which makes a non-null parent a precondition of
      // that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeldingDownloadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is downloaditems, header, titel; if header alone is missing, downloaditems has
      // already been found and header is reported.
      LinearLayout downloaditems = rootView.findViewById(R.id.downloaditems);
      if (downloaditems == null) {
        id = R.id.downloaditems;
        break missingId;
      }

      TextViewExtended header = rootView.findViewById(R.id.header);
      if (header == null) {
        id = R.id.header;
        break missingId;
      }

      TextViewExtended titel = rootView.findViewById(R.id.titel);
      if (titel == null) {
        id = R.id.titel;
        break missingId;
      }

      // The cast needs a LinearLayout root; bind called on another view type throws
      // ClassCastException.
      return new ViewMeldingDownloadsBinding((LinearLayout) rootView, downloaditems, header, titel);
    }
    // Converts the failed ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
