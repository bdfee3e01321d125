/*
 * Lets one object stand in for many callback interfaces. Each implementation casts a stored target
 * and a stored argument to the types its static helper needs, then adds the call's own parameters.
 * Both values are fixed at construction, so the helper later runs with the context captured when
 * the callback was created. Only methods whose casts fit the stored values can be called; the
 * others throw ClassCastException. Methods with several helpers switch on kind, and any unlisted
 * kind takes the default branch.
 */
package app.bridge2;

import androidx.compose.runtime.composer.RememberManager;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor;
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditorKt;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;

import com.freeletics.flowredux2.IdentityBuilder;
import com.freeletics.flowredux2.InStateBuilder;
import com.freeletics.flowredux2.sideeffects.SideEffect;
import com.freeletics.flowredux2.sideeffects.SideEffectBuilder;
import com.hjq.permissions.OnPermissionCallback;
import com.sigmob.sdk.base.common.ae;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.mraid.f_2;
import com.sigmob.sdk.mraid.k;
import com.sigmob.sdk.mraid.m;
import com.sigmob.sdk.videoAd.l;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import io.sentry.IScope;
import io.sentry.ITransaction;
import io.sentry.Scope;
import io.sentry.ScopeCallback;
import io.sentry.android.core.AnrV2Integration;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.cache.AndroidEnvelopeCache;
import io.sentry.android.core.internal.gestures.SentryGestureListener;
import io.sentry.protocol.SentryId;
import io.sentry.util.HintUtils;
import io.sentry.util.LazyEvaluator;

import java.util.List;
import java.util.UUID;

import kotlin.jvm.functions.Function1;
import kotlin.properties.PropertyDelegateProvider;

import org.json.JSONObject;

/**
 * One object serving many callback interfaces, each forwarding to a static method with
 * {@code target} and {@code argument}. Where an interface has several possible targets,
 * {@code kind} selects the one to call.
 */
public final class MultiCallbackBridge implements SideEffect.IsInState, SideEffectBuilder.IsInState, SlotTableEditor.VisitSlotsInRememberOrderCallback, PropertyDelegateProvider, ListenerSet.Event, ae.a, m.a, l, OnPermissionCallback, HintUtils.SentryConsumer, Scope.IWithTransaction, ScopeCallback, LazyEvaluator.Evaluator {
	/**
	 * Consulted only by check, evaluate, invoke and onAddExtra; the other methods ignore it.
	 */
	public final int kind;
	public final Object target;
	/**
	 * The second captured value. Its type depends on the method: for example, it is the event
	 * payload in invoke and the ad unit in onAddExtra.
	 */
	public final Object argument;

	public MultiCallbackBridge(int i, Object obj, Object obj2) {
		this.kind = i;
		this.target = obj;
		this.argument = obj2;
	}

	@Override
	public boolean check(Object obj) {
		switch (this.kind) {
			case 0:
				// Kind 0 passes the stored value to IdentityBuilder.k. Any other kind runs
				// InStateBuilder.k with argument cast to a Function1.
				return IdentityBuilder.k((IdentityBuilder) this.target, this.argument, obj);
			default:
				return InStateBuilder.k((InStateBuilder) this.target, (Function1) this.argument, obj);
		}
	}

	@Override
	public void accept(Object obj) {
		// The incoming hint must be an AnrV2Hint, or the cast fails before the cache helper is
		// reached.
		AnrV2Integration.AnrV2Hint hint = (AnrV2Integration.AnrV2Hint) obj;
		AndroidEnvelopeCache.d((AndroidEnvelopeCache) this.target, (SentryAndroidOptions) this.argument, hint);
	}

	@Override
	public void accept(ITransaction iTransaction) {
		// Here argument is the scope and target is the gesture listener. The helper receives the
		// scope, then the transaction, then the listener.
		SentryGestureListener.d((IScope) this.argument, iTransaction, (SentryGestureListener) this.target);
	}

	@Override
	public Object evaluate() {
		switch (this.kind) {
			case 24:
				// Kind 24 passes the target with a UUID argument; any other kind passes it with a
				// String argument.
				return SentryId.a((SentryId) this.target, (UUID) this.argument);
			default:
				return SentryId.c((SentryId) this.target, (String) this.argument);
		}
	}

	@Override
	public void invoke(Object obj) {
		// Kind selects the payload type that argument holds and the DefaultAnalyticsCollector
		// helper that delivers it. For example, kind 9 sends Tracks through w, while any kind
		// outside 4 to 13 sends a CueGroup through j0.
		int i = this.kind;
		// ListenerSet calls this once for each registered listener, so every AnalyticsListener
		// receives the same event time and payload.
		AnalyticsListener analyticsListener = (AnalyticsListener) obj;
		switch (i) {
			case 4:
				DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument, analyticsListener);
				return;
			case 5:
				DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, analyticsListener);
				return;
			case 6:
				DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument, analyticsListener);
				return;
			case 7:
				DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument, analyticsListener);
				return;
			case 8:
				DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, analyticsListener);
				return;
			case 9:
				DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.target, (Tracks) this.argument, analyticsListener);
				return;
			case 10:
				DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.argument, analyticsListener);
				return;
			case 11:
				DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (List) this.argument, analyticsListener);
				return;
			case 12:
				DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument, analyticsListener);
				return;
			case 13:
				DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument, analyticsListener);
				return;
			default:
				DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument, analyticsListener);
				return;
		}
	}

	@Override
	public void onAddExtra(Object obj) {
		switch (this.kind) {
			// Kinds 15 and 16 call two helpers on the same class: the first with an instance of
			// that class as target, the second with a String target. Any other kind passes a
			// JSONObject target. All branches receive the ad unit and the extra.
			case 15:
				com.sigmob.sdk.manager.b.a((com.sigmob.sdk.manager.b) this.target, (BaseAdUnit) this.argument, obj);
				return;
			case 16:
				com.sigmob.sdk.manager.b.e((String) this.target, (BaseAdUnit) this.argument, obj);
				return;
			default:
				com.sigmob.sdk.mraid.a.b((JSONObject) this.target, (BaseAdUnit) this.argument, obj);
				return;
		}
	}

	@Override
	public void onFailure(f_2 failure) {
		com.sigmob.sdk.mraid.c_2.b((com.sigmob.sdk.mraid.c_2) this.target, (k) this.argument, failure);
	}

	@Override
	public void onVideoAdRewarded(WindRewardInfo windRewardInfo, String str) {
		// Argument is itself a listener of type l and target is the reward video ad. The helper
		// receives them in the order argument, info, target, string.
		WindRewardVideoAd.j((l) this.argument, windRewardInfo, (WindRewardVideoAd) this.target, str);
	}

	@Override
	public void run(IScope iScope) {
		// Mirrors accept(ITransaction): here the transaction is the stored value and the scope
		// arrives with each call.
		SentryGestureListener.a(iScope, (ITransaction) this.argument, (SentryGestureListener) this.target);
	}

	@Override
	public boolean visit(int i, int i2, Object obj) {
		// The editor target and the remember-manager argument go along with the two ints and the
		// slot value, and the helper's boolean is returned to the caller.
		return SlotTableEditorKt.a((SlotTableEditor) this.target, (RememberManager) this.argument, i, i2, obj);
	}
}
