/*
 * Provides thirty argument-free factories behind one Function0 type: the variant set at
 * construction picks which static helper invoke calls, and that helper's result is returned
 * unchanged. An instance carries nothing but the variant. The targets span transitions, content
 * receiving, context menus, text selection and its colors, ripple theming, pull-to-refresh,
 * retained values, composition tooling, span style, the tooling view adapter, lifecycle and
 * view-model owners, back-stack entries and Room invalidation tracking.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.content.internal.ReceiveContentConfigurationKt;
import androidx.compose.foundation.contextmenu.ContextMenuAreaKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProviderKt;
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarKt;
import androidx.compose.foundation.text.selection.TextSelectionColorsKt;
import androidx.compose.material.ripple.RippleThemeKt;
import androidx.compose.material3.pulltorefresh.PullToRefreshKt;
import androidx.compose.runtime.retain.LocalRetainedValuesStoreKt;
import androidx.compose.runtime.retain.ManagedRetainedValuesStoreKt;
import androidx.compose.runtime.retain.RetainedValuesStoreRegistryKt;
import androidx.compose.runtime.tooling.CompositionErrorContextKt;
import androidx.compose.runtime.tooling.InspectionTablesKt;
import androidx.compose.ui.text.SpanStyleKt;
import androidx.compose.ui.tooling.ComposeViewAdapter;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.room.TriggerBasedInvalidationTracker;

import kotlin.jvm.functions.Function0;

public final class n_2 implements Function0 {
    /**
     * The only state: values 0 to 28 pick a numbered case, and every other value falls to the
     * default.
     */
    public final int variant;

    /**
     * No range check occurs here, so an unexpected variant only shows up later as the default
     * call.
     */
    public n_2(int variant) {
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each case returns its target's result directly with no caching, so every invoke calls
        // the helper again.
        switch (this.variant) {
            case 0:
                return TransitionKt.a();
            case 1:
                return ReceiveContentConfigurationKt.a();
            case 2:
                return ContextMenuAreaKt.a();
            case 3:
                return TextContextMenuProviderKt.a();
            case 4:
                return TextContextMenuProviderKt.b();
            case 5:
                return PlatformSelectionBehaviors_androidKt.a();
            case 6:
                return SelectionContainerKt.e();
            case 7:
                return SelectionRegistrarKt.a();
            case 8:
                return TextSelectionColorsKt.a();
            case 9:
                return RippleThemeKt.a();
            case 10:
                return PullToRefreshKt.b();
            case 11:
                return LocalRetainedValuesStoreKt.b();
            case 12:
                return ManagedRetainedValuesStoreKt.a();
            case 13:
                return RetainedValuesStoreRegistryKt.a();
            case 14:
                return CompositionErrorContextKt.a();
            case 15:
                return InspectionTablesKt.a();
            case 16:
                return SpanStyleKt.a();
            // Several classes contribute more than one entry (TextContextMenuProviderKt at 3 and
            // 4, ComposeViewAdapter at 17 to 19, TriggerBasedInvalidationTracker at 25 to 28 and
            // the default), so the variant rather than the class identifies the call.
            case 17:
                return ComposeViewAdapter.c();
            case 18:
                return ComposeViewAdapter.d();
            case 19:
                return ComposeViewAdapter.a();
            case 20:
                return ViewModelLazy.a();
            case 21:
                return LocalLifecycleOwnerKt.a();
            case 22:
                return LocalViewModelStoreOwner.a();
            case 23:
                return NavBackStackEntryImpl.c();
            case 24:
                return NavBackStackEntryImpl.b();
            case 25:
                return TriggerBasedInvalidationTracker.d();
            case 26:
                return TriggerBasedInvalidationTracker.a();
            case 27:
                return TriggerBasedInvalidationTracker.f();
            case 28:
                return TriggerBasedInvalidationTracker.e();
            // The default also serves out-of-range values: 29, 30 or -1 all call
            // TriggerBasedInvalidationTracker.b rather than failing.
            default:
                return TriggerBasedInvalidationTracker.b();
        }
    }
}
