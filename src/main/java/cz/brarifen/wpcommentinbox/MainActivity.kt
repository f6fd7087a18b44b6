/*
 * Hosts the Compose user interface by setting AppRoot as the activity's whole content.
 */
package cz.brarifen.wpcommentinbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import cz.brarifen.wpcommentinbox.ui.AppRoot

class MainActivity : ComponentActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs again on each recreation, such as rotation, and rebuilds the composition from
    // AppRoot.
    setContent { AppRoot() }
  }
}
