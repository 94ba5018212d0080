package nl.ns.android.database.framework.database;

import android.database.sqlite.SQLiteStatement;

/**
 * Callback that fills in the ? placeholders of a compiled statement, numbered from 1.
 */
public interface ParamBinder<T> {

    /**
     * Bind the parameters on the given statement.
     *
     * @param data Statement to bind the parameters on.
     */
    void bindParams(SQLiteStatement data);
}
