/*
 * Pass-through layer whose every method delegates unchanged to the same-named InboxDao query.
 */
package cz.brarifen.wpcommentinbox.data

class InboxRepository(private val dao: InboxDao) {
  fun observeAll() = dao.observeAll()

  suspend fun markRead(id: String) = dao.markRead(id)

  suspend fun clear() = dao.clear()
}
