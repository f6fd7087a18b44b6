package cz.brarifen.wpcommentinbox.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A comment notification stored on the phone. */
@Entity
data class InboxItem(
  @PrimaryKey val id: String,
  val title: String?,
  val body: String?,
  val read: Boolean,
)
