/*
 * Lets one small object stand in for many unrelated listener, factory and consumer interfaces.
 * Each implementation casts the stored target to the type its static helper expects and passes the
 * call's arguments along unchanged. An instance can only be used through methods whose cast fits
 * its target; calling any other method throws ClassCastException. Methods with more than one
 * possible helper switch on kind: a listed value picks a specific helper, and every other value
 * falls to the default branch.
 */
package app.bridge2;

import android.app.Activity;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;
import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewStartUpResult;

import com.freeletics.flowredux2.BaseBuilder;
import com.freeletics.flowredux2.FlowReduxBuilder;
import com.freeletics.flowredux2.sideeffects.SideEffect;
import com.freeletics.flowredux2.sideeffects.SideEffectBuilder;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.AsyncFunction;
import com.qq.e.comm.compliance.DownloadConfirmCallBack;
import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.sigmob.sdk.base.common.ac;
import com.sigmob.sdk.newInterstitial.i_2;
import com.windmill.gdt.GDTInterstitialAdapter;
import com.yy.myuko.core.system.window.PlatformWindow;

import io.sentry.ILogger;
import io.sentry.IScope;
import io.sentry.PropagationContext;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.android.replay.capture.BufferCaptureStrategy;
import io.sentry.android.replay.capture.SessionCaptureStrategy;
import io.sentry.util.HintUtils;
import io.sentry.util.TracingUtils;

import java.util.List;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KClass;
import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

/**
 * One object serving many callback interfaces, each forwarding to a static method with {@code target}.
 * Where an interface has several possible targets, {@code kind} selects the one to call.
 */
public final class CallbackBridge implements SideEffect.IsInState, SideEffectBuilder.IsInState, EventListener.Factory, InputConnectionCompat.OnCommitContentListener, ReadOnlyProperty, AsyncFunction, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, BinarySearchSeeker.SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer, WebViewCompat.WebViewStartUpCallback, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ac, DownloadConfirmListener, OnApplyWindowInsetsListener, ScopeCallback, HintUtils.SentryHintFallback, Scope.IWithPropagationContext {
	/**
	 * Set once per instance and read only by check, accept(Object), accept(Object, Class) and the
	 * two run overloads; every other method ignores it.
	 */
	public final int kind;
	/**
	 * The receiver or context for the forwarded call. Its runtime type must match the cast in
	 * whichever method gets invoked.
	 */
	public final Object target;

	/**
	 * Takes the target first and the kind second, the reverse of MultiCallbackBridge, whose
	 * constructor takes the kind first.
	 */
	public CallbackBridge(Object obj, int i) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public boolean check(Object obj) {
		// Kind 0 treats target as a BaseBuilder; any other kind treats it as a KClass and passes
		// it to FlowReduxBuilder.a.
		switch (this.kind) {
			case 0:
				return BaseBuilder.d((BaseBuilder) this.target, obj);
			default:
				return FlowReduxBuilder.a((KClass) this.target, obj);
		}
	}

	@Override
	public void consume(long j, ParsableByteArray parsableByteArray) {
		FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, j, parsableByteArray);
	}

	@Override
	public List create(int i, TrackGroup trackGroup, int[] iArr) {
		// The stored parameters object goes first, and the index, track group and int array pass
		// straight through to DefaultTrackSelector.b.
		return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
	}

	@Override
	public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
		return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
	}

	@Override
	public EventListener create(Call call) {
		// Runs once for each new OkHttp call, passing the stored listener together with that call.
		return _UtilJvmKt.b((EventListener) this.target, call);
	}

	@Override
	public Object getValue(Object obj, KProperty kProperty) {
		// On every read of the delegated property, the target, the owning object and the property
		// descriptor go to SavedStateHandleSaverKt.b; nothing is cached here.
		return SavedStateHandleSaverKt.b(this.target, obj, kProperty);
	}

	@Override
	public void onAdClick(boolean z, com.sigmob.sdk.base.a ad) {
		i_2.v((i_2) this.target, z, ad);
	}

	@Override
	public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
		// Returns whatever insets PlatformWindow.applyWindowInsets gives back, and these become
		// this listener's result for the view.
		return PlatformWindow.applyWindowInsets((PlatformWindow) this.target, view, windowInsetsCompat);
	}

	@Override
	public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
		// Here target is the View that receives the committed content, and the boolean tells the
		// input connection whether the content was handled.
		return InputConnectionCompat.a((View) this.target, inputContentInfoCompat, i, bundle);
	}

	@Override
	public void onDownloadConfirm(Activity activity, int i, String str, DownloadConfirmCallBack downloadConfirmCallBack) {
		GDTInterstitialAdapter.g((GDTInterstitialAdapter) this.target, activity, i, str, downloadConfirmCallBack);
	}

	@Override
	public void onSuccess(WebViewStartUpResult webViewStartUpResult) {
		// The target is itself a start-up callback, so this forwards the result to WebViewCompat.c
		// together with that callback.
		WebViewCompat.c((WebViewCompat.WebViewStartUpCallback) this.target, webViewStartUpResult);
	}

	@Override
	public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
		return BottomSheetDragHandleView.a((BottomSheetDragHandleView) this.target, view, commandArguments);
	}

	@Override
	public long timeUsToTargetTime(long j) {
		// The binary-search seeker compares target values, and for FLAC that value is the sample
		// number for the given time in microseconds, read from the stream metadata.
		return ((FlacStreamMetadata) this.target).getSampleNumber(j);
	}

	@Override
	public void accept(Object obj) {
		switch (this.kind) {
			// Kind 10 hands each cue batch to the subtitle extractor. Any other kind appends the
			// batch to the list builder, so cues are collected in the order they arrive.
			case 10:
				SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
				return;
			default:
				((ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
				return;
		}
	}

	@Override
	public void accept(Object obj, Class cls) {
		switch (this.kind) {
			// Kind 22 uses a logger target with HintUtils.a; other kinds treat target as a
			// nullable consumer for HintUtils.b.
			case 22:
				HintUtils.a((ILogger) this.target, obj, cls);
				return;
			default:
				HintUtils.b((HintUtils.SentryNullableConsumer) this.target, obj, cls);
				return;
		}
	}

	@Override
	public void accept(PropagationContext propagationContext) {
		TracingUtils.b((IScope) this.target, propagationContext);
	}

	@Override
	public void run(Canvas canvas) {
		switch (this.kind) {
			// Kind 14 draws through MaskableFrameLayout.b; any other kind draws through
			// NavigationView.a.
			case 14:
				MaskableFrameLayout.b((MaskableFrameLayout) this.target, canvas);
				return;
			default:
				NavigationView.a((NavigationView) this.target, canvas);
				return;
		}
	}

	@Override
	public void run(IScope iScope) {
		switch (this.kind) {
			// Kinds 19, 20 and 21 each cast target to a different Sentry component. The default
			// branch reverses the roles: it passes the scope first and the target as a
			// PropagationContext.
			case 19:
				SentryGestureListener.c((SentryGestureListener) this.target, iScope);
				return;
			case 20:
				BufferCaptureStrategy.b((BufferCaptureStrategy) this.target, iScope);
				return;
			case 21:
				SessionCaptureStrategy.c((SessionCaptureStrategy) this.target, iScope);
				return;
			default:
				TracingUtils.c(iScope, (PropagationContext) this.target);
				return;
		}
	}
}
