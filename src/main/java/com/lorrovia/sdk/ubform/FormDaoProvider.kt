/*
 * Creates the form DAO over the SQLiteDatabase that the db module obtains from DatabaseHelper.
 */
package com.lorrovia.sdk.ubform

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.form.FormDao
import com.lorrovia.sdk.ubform.db.form.FormDaoImpl
import com.lorrovia.sdk.ubform.di.Component

internal object FormDaoProvider : (Component) -> FormDao {
    override fun invoke(component: Component): FormDao {
        return FormDaoImpl(component.get(SQLiteDatabase::class.java))
    }
}
