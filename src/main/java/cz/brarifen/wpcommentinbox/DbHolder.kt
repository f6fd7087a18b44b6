package cz.brarifen.wpcommentinbox

import cz.brarifen.wpcommentinbox.data.AppDatabase

/** The app's one Room database, built by [App.onCreate]. */
object DbHolder {
  lateinit var db: AppDatabase
}
