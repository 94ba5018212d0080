/*
 * Creates the unsent feedback DAO over the shared SQLiteDatabase; the passive submission and
 * resubmission managers both resolve it.
 */
package com.lorrovia.sdk.ubform

import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDao
import com.lorrovia.sdk.ubform.db.unsent.UnsentFeedbackDaoImpl
import com.lorrovia.sdk.ubform.di.Component

internal object UnsentFeedbackDaoProvider : (Component) -> UnsentFeedbackDao {
    override fun invoke(component: Component): UnsentFeedbackDao {
        return UnsentFeedbackDaoImpl(component.get(SQLiteDatabase::class.java))
    }
}
