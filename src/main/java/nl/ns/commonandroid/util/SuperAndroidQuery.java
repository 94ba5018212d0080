/*
 * Adds view-tree walks and a few fluent setters on top of the AndroidQuery AbstractAQuery base,
 * starting from the query's current view field. Callers pass a Function callback to applyToAll,
 * applyToAllViewsOfType or applyToAllViewsWithTag. These walk the descendants depth first, test
 * each view against a class or tag rule, and call the callback on each hit. findAllViewsWithTag
 * reuses the same walk with a callback that collects the views. SET_GONE, SET_VISIBLE and SET_BOLD
 * are stateless callbacks ready to pass into these walks.
 */
package nl.ns.commonandroid.util;

import nl.ns.component.legacy.commonandroid.util.Preconditions;
import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.androidquery.AbstractAQuery;

import java.util.ArrayList;
import java.util.List;

public class SuperAndroidQuery extends AbstractAQuery<SuperAndroidQuery> {

    /**
     * Stateless, so one shared instance can go into any number of walks; GONE also drops the
     * view's space from the layout, unlike INVISIBLE.
     */
    public static final Function<View> SET_GONE = new Function<View>() {

        @Override
        public void apply(View item) {
            item.setVisibility(View.GONE);
        }
    };
    public static final Function<View> SET_VISIBLE = new Function<View>() {

        @Override
        public void apply(View item) {
            item.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Typed for TextView, but the walks cast each match without a check, so a match that is not a
     * TextView fails with ClassCastException inside apply.
     */
    public static final Function<TextView> SET_BOLD = new Function<TextView>() {

        @Override
        public void apply(TextView item) {
            item.setTypeface(Typeface.DEFAULT_BOLD);
        }
    };

    public SuperAndroidQuery(Activity activity) {
        super(activity);
    }

    public SuperAndroidQuery(View view) {
        super(view);
    }

    /**
     * Passes only non-ViewGroup descendants whose runtime class name equals the type's name
     * exactly, so subclasses do not match and no ViewGroup is ever passed; if the root is not a
     * ViewGroup nothing happens.
     */
    private <T> void applyRecursively(Class<T> type, View item, Function<T> function) {

        if (item instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) item;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    applyRecursively(type, child, function);
                } else {
                    if (type.getName().equals(
                            child.getClass().getName())) {
                        function.apply((T) child);
                    }
                }
            }
        }
    }

    /**
     * A ViewGroup root is never tested, only its descendants, and a leaf root is tested alone;
     * matching groups are applied before their children are searched, so for root R holding tagged
     * group A (containing tagged B) and tagged C, the order is A, B, C.
     */
    private <T> void findAndApplyRecursively(Matcher matcher, View item, Function<T> function) {
        if (item instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) item;

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    if (matcher.matches(child)) {
                        function.apply((T) child);
                    }
                    findAndApplyRecursively(matcher, child, function);
                } else if (matcher.matches(child)) {
                    function.apply((T) child);
                }
            }
        } else if (matcher.matches(item)) {
            function.apply((T) item);
        }
    }

    /**
     * Unlike applyToAllViewsOfType this uses the leaf-only walk, so ViewGroups of the requested
     * type are skipped, and it checks nothing for null.
     */
    public <T> void applyToAll(Class<T> type, Function<T> function) {
        applyRecursively(type, view, function);
    }

    public <T> void applyToAllViewsOfType(Class<T> type, final Function<T> function) {
        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(type, "type is null");
        findAndApplyRecursively(new TypeMatcher(type), view, function);
    }

    /**
     * Tags are compared ignoring case after casting each view's tag to String, so a view holding a
     * non-String tag throws ClassCastException, and a view with no tag never matches.
     */
    public <T> void applyToAllViewsWithTag(String tag, final Function<T> function) {
        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(tag, "tag is null");
        findAndApplyRecursively(new TagMatcher(tag), view, function);
    }

    @SuppressWarnings("unused")
    public SuperAndroidQuery clearAnimation() {
        view.clearAnimation();

        return this;
    }

    /**
     * Returns the views applyToAllViewsWithTag would visit, in the same pre-order; tag is not
     * checked here, so a null tag throws NullPointerException at the first view tested, and 6 is
     * only the starting capacity.
     */
    public <T> List<T> findAllViewsWithTag(final String tag) {
        final List<T> views = new ArrayList<T>(6);

        final Function<T> function = new Function<T>() {
            @Override
            public void apply(T item) {
                views.add(item);
            }
        };

        findAndApplyRecursively(new TagMatcher(tag), view, function);

        return views;
    }

    /**
     * Casts the current view without a check, so it throws ClassCastException when that view is
     * not a RadioButton.
     */
    public RadioButton getRadioButton() {
        return (RadioButton) getView();
    }

    /**
     * The type argument only fixes T for the caller and is never compared with the view, so a
     * mismatch shows up where the result is used.
     */
    @SuppressWarnings("unused")
    public <T> T getView(Class<T> type) {
        return (T) getView();
    }

    /**
     * Looks up each id through id(int) in array order and hands the found view, cast without a
     * check, to the function.
     */
    public <T> SuperAndroidQuery ids(Function<T> function, int... ids) {
        Preconditions.checkNotNull(function, "function is null");
        Preconditions.checkNotNull(ids, "ids is null");
        for (int id : ids) {
            function.apply((T) id(id).getView());
        }
        return this;
    }

    /**
     * The current view must be a TextView, or the cast throws ClassCastException.
     */
    public SuperAndroidQuery textStyle(Typeface typeface) {
        ((TextView) view).setTypeface(typeface);
        return this;
    }

    /**
     * Loads a new Typeface from the asset file named by fontType on every call, so repeated calls
     * read the font again.
     */
    @SuppressWarnings("unused")
    public SuperAndroidQuery textStyle(PrivateFonts fontType) {
        Typeface typeFace = Typeface.createFromAsset(view.getContext().getAssets(),
                fontType.getFontFile());
        ((TextView) view).setTypeface(typeFace);
        return this;
    }

    @SuppressWarnings("unused")
    public SuperAndroidQuery touched(View.OnTouchListener touchListener) {
        view.setOnTouchListener(touchListener);
        return this;
    }

    /**
     * GONE frees the view's layout space, while visibleOrInvisble below uses INVISIBLE, which
     * keeps it; neither returns the query, so both end a chain.
     */
    @SuppressWarnings("unused")
    public void visibleOrGone(boolean visible) {
        if (visible) {
            this.visible();
        } else {
            this.gone();
        }
    }

    @SuppressWarnings("unused")
    public void visibleOrInvisble(boolean visible) {
        if (visible) {
            this.visible();
        } else {
            this.invisible();
        }
    }

    private interface Matcher {

        boolean matches(View item);
    }

    private static class TypeMatcher implements Matcher {

        private final Class type;

        private TypeMatcher(Class type) {
            this.type = type;
        }

        @Override
        public boolean matches(View item) {
            // Compares class names exactly, so an instance of a subclass of type does not match.
            return type.getName().equals(item.getClass().getName());
        }
    }

    private static class TagMatcher implements Matcher {

        private final String tag;

        private TagMatcher(String tag) {
            this.tag = tag;
        }

        @Override
        public boolean matches(View item) {
            return tag.equalsIgnoreCase((String) item.getTag());
        }
    }

    /**
     * Callback used by every walk; because matches are cast without a check, T is not verified
     * against the views it receives.
     */
    public interface Function<T> {

        void apply(T item);
    }
}
