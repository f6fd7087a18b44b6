/*
 * Declares the Room schema: one InboxItem table at version 1, reached through its DAO.
 */
package cz.brarifen.wpcommentinbox.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [InboxItem::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
  abstract fun inboxDao(): InboxDao
}
