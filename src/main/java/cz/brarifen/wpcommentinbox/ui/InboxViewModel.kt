package cz.brarifen.wpcommentinbox.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.brarifen.wpcommentinbox.DbHolder
import cz.brarifen.wpcommentinbox.data.InboxItem
import cz.brarifen.wpcommentinbox.data.InboxRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel for the inbox. Exposes a hot [StateFlow] of all locally stored
 * items and runs side effects (mark read, clear all) on `viewModelScope`.
 */
class InboxViewModel : ViewModel() {
  private val repo = InboxRepository(DbHolder.db.inboxDao())

  /**
   * Keeps upstream alive 5 seconds after the last collector leaves, so resubscribes reuse it;
   * collectors see the empty list until the first load.
   */
  val items: StateFlow<List<InboxItem>> = repo.observeAll()
      .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

  fun markRead(id: String) {
    // Runs in viewModelScope, so it is cancelled with the ViewModel; no result is reported.
    viewModelScope.launch { repo.markRead(id) }
  }

  fun clearAll() {
    viewModelScope.launch { repo.clear() }
  }
}
