/*
 * View holding a menu icon. Once a menu resource id is set, tapping the view opens a PopupMenu
 * anchored to the icon and reports the chosen item's id to a listener. The icon defaults to a
 * circular details drawable and can be replaced through the menuIcon XML attribute.
 * setContextMenuResourceId is what makes the view clickable.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import nl.ns.android.activity.R;

public class CardContextMenu extends FrameLayout {

    private OnContextMenuItemClickedListener onContextMenuItemClickedListener;
    private final ImageView menuIcon;

    /**
     * -1 means no menu has been set, and openContextMenu then does nothing.
     */
    private int contextMenuResourceId = -1;

    public CardContextMenu(@NonNull Context context) {
        this(context, null);
    }

    public CardContextMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        menuIcon = new AppCompatImageView(context);
        menuIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.more_details_circular_button));
        menuIcon.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ((LayoutParams) menuIcon.getLayoutParams()).gravity = Gravity.CENTER;

        addView(menuIcon);

        // A menuIcon attribute replaces the default drawable; the TypedArray is recycled once it
        // has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardContextMenu);

        if (typedArray != null) {
            if (typedArray.hasValue(R.styleable.CardContextMenu_menuIcon)) {
                menuIcon.setImageDrawable(typedArray.getDrawable(R.styleable.CardContextMenu_menuIcon));
            }

            typedArray.recycle();
        }
    }

    private boolean handleMenuItemClick(MenuItem item) {
        if (onContextMenuItemClickedListener != null) {
            onContextMenuItemClickedListener.onContextMenuItemClicked(item.getItemId());
        }

        // Returns true even without a listener, so the popup treats every selection as handled;
        // the listener's own result is ignored.
        return true;
    }

    private void handleMenuIconClick(View v) {
        openContextMenu();
    }

    private void openContextMenu() {
        if (contextMenuResourceId != -1) {
            // A new popup is inflated on every tap, so a changed resource id takes effect on the
            // next tap.
            PopupMenu popup = new PopupMenu(getContext(), menuIcon);
            popup.getMenuInflater().inflate(contextMenuResourceId, popup.getMenu());
            popup.setOnMenuItemClickListener(item -> handleMenuItemClick(item));
            popup.show();
        }
    }

    public void setContextMenuResourceId(int contextMenuResourceId) {
        this.contextMenuResourceId = contextMenuResourceId;
        // The listener is set on this whole frame rather than on the icon, so a tap anywhere in
        // the frame opens the menu.
        this.setOnClickListener(view -> handleMenuIconClick(view));
    }

    public void setOnContextMenuItemClickedListener(OnContextMenuItemClickedListener onContextMenuItemClickedListener) {
        this.onContextMenuItemClickedListener = onContextMenuItemClickedListener;
    }

    public interface OnContextMenuItemClickedListener {
        boolean onContextMenuItemClicked(int menuItemId);
    }
}
