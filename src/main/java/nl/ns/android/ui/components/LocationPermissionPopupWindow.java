/*
 * Shows a screen-sized popup with an explanation text, an OK button and a close button. Both
 * buttons notify the optional listener through okClicked and then dismiss the popup. All layout,
 * sizing and click wiring happens once, in the constructor.
 */
package nl.ns.android.ui.components;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.PopupWindow;

import com.androidquery.AbstractAQuery;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * Full-screen PopupWindow explaining why location permission is needed.
 */

public class LocationPermissionPopupWindow extends PopupWindow {

  /**
   * May be null; the click handlers check for null before calling it.
   */
  private final OnPopupWindowClickedListener onPopupWindowClickedListener;

  public LocationPermissionPopupWindow(final Context context,
                                       final OnPopupWindowClickedListener onPopupWindowClickedListener,
                                       final String explanation) {
    super(context);
    this.onPopupWindowClickedListener = onPopupWindowClickedListener;
    init(context, explanation);
  }

  private void init(final Context context, final String explanation) {
    final View contentView = View.inflate(context, R.layout.location_permission_explanation_dialog, null);
    final AbstractAQuery<SuperAndroidQuery> aq = new SuperAndroidQuery(contentView);

    aq.id(R.id.explanation).text(explanation);

    aq.id(R.id.okButton).clicked(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        if (onPopupWindowClickedListener != null) onPopupWindowClickedListener.okClicked();
        dismiss();
      }
    });

    aq.id(R.id.close).clicked(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // The close button reports okClicked too, so the listener cannot tell the two buttons
        // apart.
        if (onPopupWindowClickedListener != null) onPopupWindowClickedListener.okClicked();
        dismiss();
      }
    });

    setContentView(contentView);
    // Width and height are read from the display metrics once, when the popup is built, so it
    // covers the whole screen at that moment.
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    setHeight(metrics.heightPixels);
    setWidth(metrics.widthPixels);
    // A null background drawable leaves no drawable behind the inflated layout.
    setBackgroundDrawable(null);
    setAnimationStyle(R.style.PopupWindowAnimation);
  }

  /**
   * Called once per button press, just before the popup dismisses itself.
   */
  public interface OnPopupWindowClickedListener {

    void okClicked();

  }

}
