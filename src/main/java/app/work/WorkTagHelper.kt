/*
 * Stores tags for one work id by inserting one WorkTag per tag through the DAO, so an empty set
 * inserts nothing.
 */
package app.work

import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao

object WorkTagHelper {
    fun insertWorkTags(dao: WorkTagDao, id: String, tags: Set<String>) {
        for (tag in tags) {
            dao.insert(WorkTag(tag, id))
        }
    }

    // Alias with different naming
    fun insertTags(dao: WorkTagDao, id: String, tags: Set<String>) {
        insertWorkTags(dao, id, tags)
    }
}
