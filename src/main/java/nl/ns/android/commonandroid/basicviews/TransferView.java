/*
 * A text view with the transfer icon on its left that shows a transfer count followed by a
 * multiplication sign. setColor applies a single color to both the text and that icon.
 */
package nl.ns.android.commonandroid.basicviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import nl.ns.component.common.legacy.ui.views.TextViewExtended;
import nl.ns.nessie.icons.R;

/**
 * Text view showing a number of transfers next to a transfer icon.
 */
public class TransferView extends TextViewExtended {

    public TransferView(Context context) {
        super(context);
        initView(context);
    }

    public TransferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_nes_16x16_transfer), null, null, null);
        setGravity(Gravity.CENTER);
    }

    public void setColor(@ColorInt int color) {
        this.setTextColor(color);
        if (getCompoundDrawables().length > 0) {
            // Index 0 is the left compound drawable, set in initView.
            getCompoundDrawables()[0].setTint(color);
        }
    }

    public void setTransfers(int transferCount) {
        // A count of 3 is shown as "3×"; the number is not checked or formatted.
        setText(transferCount + "\u00D7");
    }
}
