/*
 * Adds typed view access, font setting and a show-or-hide toggle to the AndroidQuery base, each
 * acting on the view the query currently holds; the setters return this for chaining.
 */
package nl.ns.component.legacy.commonandroid.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;

import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;

@Deprecated
public class SuperAndroidQuery extends AbstractAQuery<SuperAndroidQuery> {

    public SuperAndroidQuery(View view) {
        super(view);
    }

    public SuperAndroidQuery(Activity activity) {
        super(activity);
    }

    public RadioButton getRadioButton(){
        return (RadioButton) getView();
    }

    /**
     * The class argument only fixes T; the cast is unchecked, so a wrong type fails with
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T> T getView(Class<T> clazz) {
        return (T) getView();
    }

    public SuperAndroidQuery textStyle(Typeface typeface) {
        ((TextView) view).setTypeface(typeface);
        return this;
    }

    /**
     * Builds a new Typeface from the asset file on every call instead of going through
     * PrivateFonts.getTypeFace.
     */
    public SuperAndroidQuery textStyle(PrivateFonts font) {
        Typeface myTypeface = Typeface.createFromAsset(view.getContext().getAssets(), font.getFontFile());
        ((TextView) view).setTypeface(myTypeface);
        return this;
    }

    public void visibleOrGone(boolean shouldBeVisible) {
        if(shouldBeVisible){
            visible();
        }else{
            gone();
        }
    }
}
