/*
 * A one-method action contract whose execute may receive a null Context.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.actions;

import android.content.Context;

import androidx.annotation.Nullable;

public interface Action {
    void execute(@Nullable Context context);
}
