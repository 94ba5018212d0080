/*
 * Looks up and deletes SystemIdInfo rows by splitting a WorkGenerationalId into its work spec id
 * and generation for the DAO. The lookup and delete aliases only call these two methods.
 */
package app.work

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

object SystemIdInfoHelper {

    fun querySystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return dao.getSystemIdInfo(id.workSpecId, id.generation)
    }

    fun removeSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        dao.removeSystemIdInfo(id.workSpecId, id.generation)
    }

    // Aliases with different naming
    fun lookupSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return querySystemIdInfo(dao, id)
    }

    fun deleteSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        removeSystemIdInfo(dao, id)
    }
}
