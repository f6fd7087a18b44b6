/*
 * Builds the Room database at app start and stores it in DbHolder, whose lateinit field throws if
 * read earlier.
 */
package cz.brarifen.wpcommentinbox

import android.app.Application
import androidx.room.Room
import cz.brarifen.wpcommentinbox.data.AppDatabase

class App : Application() {
  override fun onCreate() {
    super.onCreate()
    DbHolder.db = Room.databaseBuilder(this, AppDatabase::class.java, "inbox.db").build()
  }
}
