package cz.brarifen.wpcommentinbox.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * App theme. Wraps [content] in [MaterialTheme] with its default colours, shapes and typography.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
  // No colour scheme is passed, so Material 3 defaults apply everywhere.
  MaterialTheme(content = content)
}
