/*
 * Opens one SQLite database shared by all adapter instances in the process. It creates every table
 * on a fresh install and hands schema upgrades to a migrator. The constructor keeps the
 * application context and builds an open helper. getDatabase opens the writable database lazily
 * and stores it in a static field, so every instance and subclass reuses the same connection. The
 * table and column name constants are shared with subclasses that build their queries on this
 * adapter.
 */
package nl.ns.android.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.annotation.Nonnull;

import nl.ns.android.database.framework.database.BaseSQLiteAdapter;
import nl.ns.android.database.migrations.DatabaseMigrator;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class AbstractSqliteAdapter extends BaseSQLiteAdapter {

    protected static final String DATABASE_CREATE_FAVORIETEN = "create table favorieten (" +
													                "_id integer primary key autoincrement, "
													              + "value blob not null);";

	public static final String DATABASE_TABLE_PROPERTY = "property";
	public static final String DATABASE_TABLE_FAVORIETEN = "favorieten";

	protected static final String KEY = "key";
	public static final String VALUE = "value";
	public static final String ID = "_id";

	@Nonnull
	protected Context context;
	@Nonnull
	private final DatabaseHelper databaseHelper;

	private static final String DATABASE_NAME = "reisplanner";
	private static final int DATABASE_VERSION = 48;
    protected static final String DATABASE_TABLE_ACCOUNT = "account";

    protected static final String NAME = "name";
    protected static final String PASSWORD = "password";
    protected static final String DATABASE_CREATE_ACCOUNT = "create table account (_id integer primary key autoincrement, "
													            + "name text not null, password text not null);";
	/**
	 * Static and volatile so the double-checked locking in getDatabase publishes a fully opened
	 * database to every thread; since it is static, only the helper of whichever instance calls
	 * first ever opens it.
	 */
	private static volatile SQLiteDatabase db;

	public AbstractSqliteAdapter(@Nonnull final Context context) {
        // The helper can outlive the caller, so it is given the application-wide context rather
        // than the passed one.
        this.context = context.getApplicationContext();
		databaseHelper = new DatabaseHelper(this.context);
	}

    private static class DatabaseHelper extends SQLiteOpenHelper {
        private final Context context;

        DatabaseHelper(Context context) {
            // SQLiteOpenHelper compares DATABASE_VERSION with the version stored on disk to choose
            // between onCreate and onUpgrade; no cursor factory is used.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL(context.getString(R.string.create_table_property));

            database.execSQL(DATABASE_CREATE_ACCOUNT);

			database.execSQL(DATABASE_CREATE_FAVORIETEN);

			database.execSQL(context.getString(R.string.create_zakelijk_card_table));

			database.execSQL(context.getString(R.string.createLocationsTable));

			database.execSQL(context.getString(R.string.create_tickets_table));
			database.execSQL(context.getString(R.string.createTableTrajecten));
        }

		@Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            Timber.i("Database has changed from version %d to %d", oldVersion, newVersion);

            // The migrator gets only the old version; newVersion is logged but not passed, so the
            // migrator decides on its own how far to migrate.
            DatabaseMigrator migrator = new DatabaseMigrator(db, oldVersion);
            migrator.migrate();
        }
    }

	@Override
	@Nonnull
	public final SQLiteDatabase getDatabase() {
        // Unsynchronized first check keeps the common path lock-free; the second check inside the
        // lock stops two threads from both opening the database.
        if (db == null) {
            synchronized (AbstractSqliteAdapter.class) {
                if (db == null) {
                    db = databaseHelper.getWritableDatabase();
                }
            }
        }
        return db;
	}
}
