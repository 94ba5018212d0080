/*
 * Button that sets its typeface from the font cache when created: the font file named by the
 * buttonExtendedFont attribute if present, otherwise the NsLight font file.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.font.FontCache;

public class ButtonExtended extends Button {

    public ButtonExtended(Context context) {
        this(context, null);
    }

    public ButtonExtended(Context context, AttributeSet attrs) {
        super(context, attrs);
		// Skipped in the layout editor preview, where the custom font is not loaded.
		if (!isInEditMode())
		{
			TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ButtonExtended);
			if(attributes.hasValue(R.styleable.ButtonExtended_buttonExtendedFont)){
				this.setTypeface(FontCache.getTypeFace(context,  attributes.getString(R.styleable.ButtonExtended_buttonExtendedFont)));
			}
			else{
				this.setTypeface(FontCache.getTypeFace(context,  PrivateFonts.NsLight.getFontFile()));
			}
			attributes.recycle();
		}
    }
}
