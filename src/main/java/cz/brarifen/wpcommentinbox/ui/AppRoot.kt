/*
 * Shows the view model's stored items as a scrollable list, with a dialog for the selected item
 * and a confirmation dialog before deleting everything. The list comes from the view model's item
 * flow. Tapping a row marks that item read through the view model and stores it as the local
 * selection, which opens the detail dialog. The delete button only raises a flag; the view model's
 * clearAll runs only after the user confirms. Each dialog closes by resetting its own state.
 */
package cz.brarifen.wpcommentinbox.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cz.brarifen.wpcommentinbox.data.InboxItem

@Composable
fun AppRoot(vm: InboxViewModel = viewModel()) {
    AppTheme {
        // Collection pauses while the lifecycle is below STARTED, and each new list the flow emits
        // recomposes the screen.
        val items by vm.items.collectAsStateWithLifecycle()

        // Held with remember, so it survives recomposition but resets if the activity is
        // recreated.
        var selected by remember { mutableStateOf<InboxItem?>(null) }
        var showClearConfirm by remember { mutableStateOf(false) }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text("Komentáře") },
                    actions = {
                        IconButton(onClick = { showClearConfirm = true }) { Icon(Icons.Default.Delete, "Smazat vše") }
                    }
                )
            },
            content = { padding ->
                LazyColumn(contentPadding = padding) {
                    // Keying by id keeps row identity when the list changes, but ids must be
                    // unique because LazyColumn rejects duplicate keys.
                    items(items, key = { it.id }) { item ->
                        ListItem(
                            modifier = Modifier.clickable {
                                vm.markRead(item.id)
                                // The dialog shows this captured item, so later changes to the
                                // list, such as the read flag, do not change its text.
                                selected = item
                            },
                            headlineContent = {
                                Text(
                                    text = item.title ?: "Nový komentář",
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        )
                    }
                }
            }
        )

        // Copying the delegated var into a local val allows the smart cast to non-null used below.
        val current = selected
        if (current != null) {
            AlertDialog(
                onDismissRequest = { selected = null },
                confirmButton = {
                    IconButton(onClick = {
                        selected = null
                    }) { Icon(Icons.Default.Close, "Zavřít") }
                },
                title = { Text(current.title ?: "Nový komentář") },
                text = { Text(current.body.orEmpty()) }
            )
        }

        // Dismissing or cancelling only resets the flag, so nothing is deleted unless the confirm
        // button is pressed.
        if (showClearConfirm) {
            AlertDialog(
                onDismissRequest = { showClearConfirm = false },
                confirmButton = {
                    IconButton(onClick = {
                        vm.clearAll()
                        showClearConfirm = false
                    }) { Icon(Icons.Default.Check, "Potvrdit") }
                },
                dismissButton = {
                    IconButton(onClick = { showClearConfirm = false }) { Icon(Icons.Default.Close, "Zrušit") }
                },
                title = { Text("Smazat vše?") },
                text = { Text("Všechny uložené komentáře budou smazány.") }
            )
        }
    }
}
