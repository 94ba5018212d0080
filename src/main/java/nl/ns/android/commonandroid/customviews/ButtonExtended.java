/*
 * Button whose typeface comes from FontCache: the font named by the buttonExtendedFont attribute,
 * or the NsLight private font file when that attribute is absent.
 */
package nl.ns.android.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.spaghetti.R;

@Deprecated
public class ButtonExtended extends AppCompatButton {

    public ButtonExtended(Context context) {
        this(context, null);
    }

    public ButtonExtended(final Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fonts are not loaded in the layout editor preview, where isInEditMode is true, so the
        // default typeface is kept there.
        if (!isInEditMode()) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonExtended);

            if (attributes.hasValue(R.styleable.ButtonExtended_buttonExtendedFont)) {
                String fontCustomBold = attributes.getString(R.styleable.ButtonExtended_buttonExtendedFont);
                setTypeface(
                        FontCache.getTypeFace(context,
                                fontCustomBold)
                );
            } else {
                setTypeface(FontCache.getTypeFace(context,
                        PrivateFonts.NsLight.getFontFile()));
            }

            attributes.recycle();
        }
    }

}
