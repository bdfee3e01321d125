/*
 * Static shims over the window-insets controller APIs and SDK extensions, letting callers pass
 * listeners as Object and fixing the alpha and duration arguments.
 */
package app.compat;

public abstract class WindowInsetsCompat2 {
    /**
     * Reads the extension level for API level 30.
     */
    public static int getSdkExtensionVersion() { return android.os.ext.SdkExtensions.getExtensionVersion(30); }
    public static android.view.WindowInsetsAnimationControlListener asAnimationControlListener(Object l) { return (android.view.WindowInsetsAnimationControlListener) l; }
    /**
     * Alpha is fixed at 1.0f and fraction at 0f.
     */
    public static void applyInsetsAndAlpha(android.view.WindowInsetsAnimationController controller, android.graphics.Insets insets) { controller.setInsetsAndAlpha(insets, 1.0f, 0f); }
    // Duration -1 lets the caller drive the animation manually.
    public static void controlInsetsAnimation(android.view.WindowInsetsController controller, int types, android.os.CancellationSignal cs, android.view.WindowInsetsAnimationControlListener l) {
        controller.controlWindowInsetsAnimation(types, -1, null, cs, l);
    }
}
