/*
 * Reads and clears business-account rows and reads the selected card straight from SQLite through
 * the adapter's database. Every method is synchronized on the repository, and each query's cursor
 * is closed before the method returns normally.
 */
package nl.ns.android.database;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.domein.zakelijk.account.EncryptedPasswordAccount;
import nl.ns.android.domein.zakelijk.card.Card;
import nl.ns.framework.storage.database.AbstractSQLiteAdapter;

public class ZakelijkRepository extends AbstractSQLiteAdapter {
    public ZakelijkRepository(Context context) {
        super(context);
    }

    public synchronized boolean deleteAllAccounts() {
        boolean deleted;
        getDatabase().beginTransaction();
        try {
            // An empty where clause applies no filter, so every account row is deleted; the result
            // is true only when at least one row was removed.
            deleted = getDatabase().delete("account", "", null) > 0;
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
        return deleted;
    }

    public synchronized List<EncryptedPasswordAccount> getAccounts() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Distinct query over id, name and password with no filter, order or limit.
        Cursor query = getDatabase().query(true, "account", new String[]{"_id", "name", "password"}, null, null, null, null, null, null);
        // An empty result skips the loop and returns an empty list.
        if (query.getCount() != 0) {
            query.moveToFirst();
            for (int i = 0; i < query.getCount(); i++) {
                EncryptedPasswordAccount encryptedPasswordAccount = new EncryptedPasswordAccount();
                // Columns are read by position in the projection above: 0 id, 1 name, 2 password.
                encryptedPasswordAccount.setId(query.getInt(0));
                encryptedPasswordAccount.setGebruikersnaam(query.getString(1));
                encryptedPasswordAccount.setWachtwoord(query.getString(2));
                arrayList.add(encryptedPasswordAccount);
                query.moveToNext();
            }
        }
        query.close();
        return arrayList;
    }

    /**
     * The card marked as selected in the ZAKELIJK_CARD table, or null when no card is selected.
     */
    public synchronized Card selectSelectedCard() {
        // Limit "1" returns at most one row even if several are marked selected.
        Cursor query = getDatabase().query("ZAKELIJK_CARD",
                new String[]{"ID", "NUMBER", "ACTIVE_CLASS", "CLASS_SWITCH_AVAILABLE", "NAME"},
                "SELECTED = ?", new String[]{"1"}, null, null, null, "1");
        try {
            if (!query.moveToFirst()) {
                return null;
            }
            Card card = new Card();
            card.setId(query.getLong(0));
            card.setNumber(query.getString(1));
            card.setActiveClass(query.getString(2));
            card.setClassSwitchAvailable(query.getString(3));
            card.setName(query.getString(4));
            // Set directly because the query only matches rows whose SELECTED column is 1.
            card.setSelected(true);
            return card;
        } finally {
            // Runs on the early null return too, so the cursor is closed on every path.
            query.close();
        }
    }
}
