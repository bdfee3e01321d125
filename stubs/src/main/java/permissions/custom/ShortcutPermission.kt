// Stands in for the vendor shortcut-permission checker (package permissions.custom), which no
// registry here serves: on stock Android the launcher's pin-shortcut support is the answer.
package permissions.custom

import android.content.Context
import androidx.core.content.pm.ShortcutManagerCompat

enum class ShortcutPermissionResult { Granted, Denied, Ask, Unknown }

object ShortcutPermission {
    /** Granted when the default launcher accepts pinned shortcuts, else Denied. */
    fun check(context: Context): ShortcutPermissionResult =
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutPermissionResult.Granted
        } else {
            ShortcutPermissionResult.Denied
        }
}
