/*
 * Instrumented UI tests that seed two rows straight into SQLite, then drive the inbox screen
 * through MainActivity. Each test checks both the visible text and the stored read flags. The
 * seeding bypasses the DAO, so Room must be told to look for changes before the list shows them.
 */
package cz.brarifen.wpcommentinbox

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class InboxScreenTest {
  @get:Rule val rule = createAndroidComposeRule<MainActivity>()

  /**
   * Maps each stored id to its read flag as 0 or 1; an empty table gives an empty map.
   */
  private fun stored() = DbHolder.db.openHelper.readableDatabase.query("SELECT id, read FROM InboxItem").use { c ->
    List(c.count) { c.moveToNext(); c.getString(0) to c.getInt(1) }.toMap()
  }

  private fun shows(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

  private fun tap(description: String) = rule.onNodeWithContentDescription(description).performClick()

  @Before fun store() {
    val sql = "INSERT INTO InboxItem (id, title, body, read) VALUES (?, ?, ?, 0)"
    DbHolder.db.openHelper.writableDatabase.execSQL(sql, arrayOf("a", "První", "Text první"))
    DbHolder.db.openHelper.writableDatabase.execSQL(sql, arrayOf("b", null, "Text druhý"))
    // A raw execSQL does not schedule Room's change check, so this refresh makes the observed list
    // query again.
    DbHolder.db.invalidationTracker.refreshAsync()
    // Each test starts only once the seeded item a is on screen.
    rule.waitUntil { shows("První") }
  }

  @Test fun listsEveryItemNewestFirst() {
    val top = { text: String -> rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top }
    // b was stored second and has a null title, so it should show as Nový komentář above a; a
    // smaller top means higher on screen.
    assertTrue(top("Nový komentář") < top("První"))
  }

  @Test fun tapShowsItemAndMarksItAloneRead() {
    rule.onNodeWithText("První").performClick()
    rule.onNodeWithText("Text první").assertExists()
    // The read flag is written asynchronously, so this waits for it; b must stay 0.
    rule.waitUntil { stored() == mapOf("a" to 1, "b" to 0) }
    tap("Zavřít")
    rule.onNodeWithText("Text první").assertDoesNotExist()
  }

  @Test fun clearRunsOnlyAfterConfirm() {
    tap("Smazat vše")
    tap("Zrušit")
    // Lets any pending work finish, so a clear that ran despite the cancel would show up in the
    // stored map.
    rule.waitForIdle()
    assertEquals(mapOf("a" to 0, "b" to 0), stored())
    assertTrue(shows("První"))
    tap("Smazat vše")
    tap("Potvrdit")
    // Waits for both the rows to leave storage and the list to re-render without a.
    rule.waitUntil { stored().isEmpty() && !shows("První") }
  }
}
