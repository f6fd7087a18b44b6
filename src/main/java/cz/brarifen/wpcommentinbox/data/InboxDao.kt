/*
 * Room queries over InboxItem: a Flow that re-emits when the table changes, a single-row read flag
 * update, and a full wipe.
 */
package cz.brarifen.wpcommentinbox.data

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface InboxDao {
  /** All items, the newest stored first. */
  @Query("SELECT * FROM InboxItem ORDER BY rowid DESC")
  fun observeAll(): Flow<List<InboxItem>>

  /**
   * Matches on the primary key, so at most one row changes; an unknown id updates nothing.
   */
  @Query("UPDATE InboxItem SET read = 1 WHERE id = :id")
  suspend fun markRead(id: String)

  @Query("DELETE FROM InboxItem")
  suspend fun clear()
}
