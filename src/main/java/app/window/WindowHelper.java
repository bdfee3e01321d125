/*
 * Collects static one-line wrappers around Android platform APIs for animated image drawables,
 * window display cutout modes and text classification requests.
 */
package app.window;

import android.graphics.drawable.AnimatedImageDrawable;
import android.view.WindowManager;
import android.view.textclassifier.TextClassification;

public abstract class WindowHelper {
    public static void setInfiniteRepeat(AnimatedImageDrawable drawable) {
        drawable.setRepeatCount(AnimatedImageDrawable.REPEAT_INFINITE);
    }

    /**
     * Lets the window extend into the cutout on short edges only. allowCutoutAlways below lets it
     * extend into cutouts on every edge.
     */
    public static void useShortEdgesCutout(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void allowCutoutAlways(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static void doNothing() {
    }

    /**
     * endIndex is exclusive, so the request covers text from startIndex up to but not including
     * endIndex.
     */
    public static TextClassification.Request.Builder createRequestBuilder(
        CharSequence text,
        int startIndex,
        int endIndex
    ) {
        return new TextClassification.Request.Builder(text, startIndex, endIndex);
    }

}
