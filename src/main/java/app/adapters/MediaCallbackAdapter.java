/*
 * Bundles twelve callback interfaces from media, image-loading and UI libraries into one class
 * whose only state is an integer kind fixed at construction. Methods with more than one possible
 * target switch on kind to pick a static helper or listener method. Methods with a single target
 * ignore kind and forward any arguments in order. An instance is meaningful only for the
 * interfaces whose switch lists its kind; any unlisted kind lands on that switch's default branch.
 */
package app.adapters;

import android.view.SurfaceView;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.common.audio.DefaultGainProvider;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.metadata.id3.Id3Decoder;
import androidx.media3.extractor.mp3.Mp3Extractor;

import coil3.EventListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class MediaCallbackAdapter implements
        EventListener.Factory,
        DoubleFunction,
        ShouldPauseCallback,
        TextInclusionStrategy,
        VisualTransformation,
        DebugViewProvider,
        ListenerSet.Event,
        DefaultGainProvider.FadeProvider,
        CacheKeyFactory,
        BundledChunkExtractor.ManifestFormatMerger,
        DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
        Id3Decoder.FramePredicate {

    /**
     * Every switch-based method reads this one value, so the same kind means different targets per
     * interface: kind 3 picks ColorSpaces.f in invoke(double) but falls to DefaultGainProvider.a
     * in getGainFactorAt.
     */
    public final int kind;

    public MediaCallbackAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public String buildCacheKey(DataSpec spec) {
        return CacheKeyFactory.a(spec);
    }

    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // Kind 28 routes the five ints, in order, to the ID3 helper; every other kind, such as 27,
        // routes them to the MP3 extractor helper.
        switch (this.kind) {
            case 28:
                return Id3Decoder.a(i, i2, i3, i4, i5);
            default:
                return Mp3Extractor.c(i, i2, i3, i4, i5);
        }
    }

    @Override
    public TransformedText filter(AnnotatedString annotatedString) {
        // Independent of kind; the annotated string goes unchanged to the companion helper.
        return VisualTransformation.Companion.a(annotatedString);
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 26 returns factory lookup b and every other kind lookup c; the declared checked
        // exceptions are not caught here and reach the caller.
        switch (this.kind) {
            case 26:
                return DefaultExtractorsFactory.b();
            default:
                return DefaultExtractorsFactory.c();
        }
    }

    @Override
    public SurfaceView getDebugPreviewSurfaceView(int i, int i2) {
        // Ignores kind; both ints pass through in order.
        return DebugViewProvider.b(i, i2);
    }

    @Override
    public float getGainFactorAt(long j, long j2) {
        // Kinds 15, 16 and 17 map to helpers d, c and b; any other kind, such as 18 or 0, falls to
        // helper a, with both longs passed in their original order.
        switch (this.kind) {
            case 15:
                return DefaultGainProvider.d(j, j2);
            case 16:
                return DefaultGainProvider.c(j, j2);
            case 17:
                return DefaultGainProvider.b(j, j2);
            default:
                return DefaultGainProvider.a(j, j2);
        }
    }

    @Override
    public boolean isIncluded(Rect rect, Rect rect2) {
        // Kind 9 picks companion helper c, kind 10 helper a, and every other kind helper b; both
        // rectangles pass through in order.
        switch (this.kind) {
            case 9:
                return TextInclusionStrategy.Companion.c(rect, rect2);
            case 10:
                return TextInclusionStrategy.Companion.a(rect, rect2);
            default:
                return TextInclusionStrategy.Companion.b(rect, rect2);
        }
    }

    @Override
    public Format merge(Format format, Format format2) {
        // Ignores kind; the two formats reach the merger helper in the same order they arrive.
        return BundledChunkExtractor.ManifestFormatMerger.d(format, format2);
    }

    @Override
    public boolean shouldPause() {
        // Takes no input and ignores kind, so every instance answers from the same static helper.
        return LayoutNodeSubcompositionsState.a();
    }

    @Override
    public double invoke(double v) {
        // Kinds 1 to 6 each select one ColorSpaces helper; kind 0, 7 or any other value falls to
        // Rgb.f.
        switch (this.kind) {
            case 1:
                return ColorSpaces.a(v);
            case 2:
                return ColorSpaces.e(v);
            case 3:
                return ColorSpaces.f(v);
            case 4:
                return ColorSpaces.c(v);
            case 5:
                return ColorSpaces.b(v);
            case 6:
                return ColorSpaces.d(v);
            default:
                return Rgb.f(v);
        }
    }

    @Override
    public void invoke(Object o) {
        // The argument's runtime type must match kind: 14 needs a Player.Listener, 20 to 23 an
        // AudioOutput.Listener, and anything else an AudioOutputProvider.Listener. Otherwise the
        // cast throws ClassCastException before any callback runs.
        switch (this.kind) {
            case 14:
                ((Player.Listener) o).onRenderedFirstFrame();
                break;
            case 20:
                ((AudioOutput.Listener) o).onUnderrun();
                break;
            case 21:
                ((AudioOutput.Listener) o).onReleased();
                break;
            case 22:
                ((AudioOutput.Listener) o).onOffloadDataRequest();
                break;
            case 23:
                ((AudioOutput.Listener) o).onOffloadPresentationEnded();
                break;
            default:
                ((AudioOutputProvider.Listener) o).onFormatSupportChanged();
                break;
        }
    }
}
