/*
 * Text view that sets a typeface from FontCache when it is built: the font named by the
 * textViewFont attribute, or the NsLight font file when that attribute is absent.
 * setCustomFont(String) swaps the typeface later.
 */
package nl.ns.commonandroid.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import nl.ns.commonandroid.R;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.font.FontCache;

public class TextViewExtended extends AppCompatTextView {
    public TextViewExtended(Context context) {
        this(context, null);
    }

    public TextViewExtended(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewExtended(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(context, attrs);
    }

    private void setCustomFont(Context context, AttributeSet attrs) {
        // In the layout editor no font is loaded and the default typeface stays.
        if (!isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewExtended);
            if (a.hasValue(R.styleable.TextViewExtended_textViewFont)) {
                final String customFont = a.getString(R.styleable.TextViewExtended_textViewFont);
                Typeface tf = FontCache.getTypeFace(context, customFont);
                setTypeface(tf);
            } else {
                Typeface tf = FontCache.getTypeFace(context, PrivateFonts.NsLight.getFontFile());
                setTypeface(tf);
            }

            a.recycle();
        }
    }

    /**
     * Passes the name to FontCache in the same form the attribute uses, such as a PrivateFonts
     * font file.
     */
    public void setCustomFont(final String fontName) {
        Typeface tf = FontCache.getTypeFace(getContext(), fontName);
        setTypeface(tf);
    }
}
