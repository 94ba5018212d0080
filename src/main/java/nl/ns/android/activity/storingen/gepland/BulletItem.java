/*
 * A list row with a dot view and a text line, where the dot can be pushed right by an indent
 * level. Both constructors inflate the row layout into this view. The setters each return this, so
 * a caller can chain colour, indent and text in any order after construction.
 */
package nl.ns.android.activity.storingen.gepland;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.activity.R;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class BulletItem extends FrameLayout {

    public static final int INDENT_SPACE_IN_DP = 18;
    private SuperAndroidQuery saq;

    public BulletItem(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BulletItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        View view = View.inflate(getContext(), R.layout.storingen_item_bullet, this);
        saq = new SuperAndroidQuery(view);
    }

    public BulletItem setBulletColor(@ColorInt int bulletColor) {
        saq.id(R.id.dot).backgroundColor(bulletColor);

        return this;
    }

    /**
     * The left margin is indentLevel times 18 dp, converted to pixels for the current screen
     * density, so level 2 gives 36 dp and level 0 removes the indent. The cast requires
     * dotContainer to sit inside a RelativeLayout. setLayoutParams is called again so that the
     * changed margin triggers a new layout pass.
     */
    public BulletItem setIndentLevel(int indentLevel) {
        View view = saq.id(R.id.dotContainer).getView();

        int indentSpaceInPixels = ScreenDensityUtil.convertToPixels(indentLevel * INDENT_SPACE_IN_DP, getContext());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(indentSpaceInPixels, 0, 0, 0);
        view.setLayoutParams(layoutParams);

        return this;
    }

    public BulletItem setText(String text) {
        saq.id(R.id.text).text(text);

        return this;
    }
}
