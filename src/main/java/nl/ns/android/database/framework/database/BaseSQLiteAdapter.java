/*
 * Gives every adapter one QueryTemplate bound to itself, so template calls reach the subclass's
 * getDatabase.
 */
package nl.ns.android.database.framework.database;

public abstract class BaseSQLiteAdapter implements SQLiteAdapter {

    private final QueryTemplate queryTemplate;

    public BaseSQLiteAdapter() {
        queryTemplate = new QueryTemplate(this);
    }

    protected final QueryTemplate getQueryTemplate() {
        return queryTemplate;
    }
}
