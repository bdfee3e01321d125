/*
 * Routes one untyped argument to one of many unrelated setup and helper functions chosen by a
 * fixed variant number. The argument types involved include a Koin Module, a Ktor
 * ClientPluginBuilder, a kotlinx.serialization ClassSerialDescriptorBuilder, a JsonBuilder, a Coil
 * ImageLoader.Builder, CreationExtras, WelfareActivity, and Integer, Long and Boolean values.
 * Nothing besides the variant is captured, so a result depends only on the variant, p1 and the
 * target. Each branch casts p1 to its target's type, so the caller must pass the matching type or
 * a ClassCastException is thrown.
 */
package app.episode.adapters;

import androidx.lifecycle.viewmodel.CreationExtras;

import coil3.ImageLoader;

import com.yy.myuko.api.secure.fingerprint.ApiDeviceFingerprintKt;
import com.yy.myuko.api.secure.sign.ApiSignRetryPluginConfig;
import com.yy.myuko.api.secure.sign.ApiSignRetryPluginKt;
import com.yy.myuko.core.ui.foundation.widgets.AnimatedDialogKt;
import com.yy.myuko.core.ui.foundation.widgets.AsyncImageKt;
import com.yy.myuko.core.ui.foundation.widgets.ModalDialogSheetKt;
import com.yy.myuko.shared.data.banner.di.BannerDataModuleKt;
import com.yy.myuko.shared.data.notification.di.NotificationDataModuleKt;
import com.yy.myuko.shared.data.notification.model.NoticeEnvelopeApiSerializer;
import com.yy.myuko.shared.data.playback.http.PlaybackDiagnosticTracePluginKt;
import com.yy.myuko.shared.domain.feedback.di.FeedbackDomainModuleKt;
import com.yy.myuko.shared.domain.guide.di.GuideDomainModuleKt;
import com.yy.myuko.shared.domain.home.di.HomeDomainModuleKt;
import com.yy.myuko.shared.domain.welfare.model.WelfareActivity;
import com.yy.myuko.shared.presentation.screen.episode.component.MoreSettingsPanelHostKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.NarrowNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.WideNormalLayoutKt;
import com.yy.myuko.shared.presentation.screen.welfare.hub.WelfareHubScreenKt;
import com.yy.myuko.shared.presentation.screen.welfare.invite.InviteScreenKt;
import com.yy.myuko.shared.presentation.util.ImageRequestHeadersKt;
import com.yy.myuko.shared.presentation.util.RelativeDateTextKt;

import io.ktor.client.plugins.api.ClientPluginBuilder;

import kotlin.jvm.functions.Function1;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

public final class SetupDispatcher implements Function1 {
    // Selects which setup body this instance runs.
    public final int variant;

    /**
     * No callback or state is captured, so instances with equal variants are interchangeable.
     */
    public SetupDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every branch uses a plain cast without unboxing, so a null p1 reaches the target
        // unchanged instead of failing here.
        switch (this.variant) {
            case 0:
                return MoreSettingsPanelHostKt.setError((Boolean) p1);
            case 1:
                // Variants 1, 11, 23 and 27 all take a ClientPluginBuilder. Swapping their numbers
                // would still compile and run, but would call a different setup function.
                return ApiDeviceFingerprintKt.setupDeviceFingerprintPlugin((ClientPluginBuilder) p1);
            case 2:
                // Variants 2, 3, 6, 8 and 24 each pass a Koin Module to a different defineModule.
                // Which definitions a module receives therefore depends only on the number the
                // caller chose.
                return NotificationDataModuleKt.defineModule((Module) p1);
            case 3:
                return FeedbackDomainModuleKt.defineModule((Module) p1);
            case 4:
                // Variants 4 and 9 take androidx lifecycle CreationExtras and return whatever the
                // initializer builds from them.
                return WelfareHubScreenKt.welfareHubViewModelInitializer((CreationExtras) p1);
            case 5:
                return WelfareHubScreenKt.handleWelfareActivity((WelfareActivity) p1);
            case 6:
                return BannerDataModuleKt.defineModule((Module) p1);
            case 7:
                return NoticeEnvelopeApiSerializer.buildDescriptor((ClassSerialDescriptorBuilder) p1);
            case 8:
                return GuideDomainModuleKt.defineModule((Module) p1);
            case 9:
                return InviteScreenKt.inviteViewModelInitializer((CreationExtras) p1);
            case 10:
                return ApiSignRetryPluginConfig.configureJson((JsonBuilder) p1);
            case 11:
                return ApiSignRetryPluginKt.setupSignRetryPlugin((ClientPluginBuilder) p1);
            case 12:
                // Variants 12, 13 and 15 to 22 all take an Integer, so a wrong variant would call
                // another helper of the same shape without any error.
                return AnimatedDialogKt.slideInOffset((Integer) p1);
            case 13:
                return AnimatedDialogKt.slideOutOffset((Integer) p1);
            case 14:
                return AsyncImageKt.configureImageLoader((ImageLoader.Builder) p1);
            case 15:
                return ModalDialogSheetKt.slideInFromTop((Integer) p1);
            case 16:
                return ModalDialogSheetKt.slideOutToTop((Integer) p1);
            case 17:
                return ModalDialogSheetKt.slideInFromBottom((Integer) p1);
            case 18:
                return ModalDialogSheetKt.slideOutToBottom((Integer) p1);
            case 19:
                return ModalDialogSheetKt.slideInFromStart((Integer) p1);
            case 20:
                return ModalDialogSheetKt.slideOutToStart((Integer) p1);
            case 21:
                return ModalDialogSheetKt.slideInFromEnd((Integer) p1);
            case 22:
                return ModalDialogSheetKt.slideOutToEnd((Integer) p1);
            case 23:
                return PlaybackDiagnosticTracePluginKt.setupDiagnosticTracePlugin((ClientPluginBuilder) p1);
            case 24:
                return HomeDomainModuleKt.defineModule((Module) p1);
            case 25:
                return NarrowNormalLayoutKt.doNothing((Boolean) p1);
            case 26:
                return WideNormalLayoutKt.onToggle((Boolean) p1);
            case 27:
                return ImageRequestHeadersKt.configureImageRequestHeaders((ClientPluginBuilder) p1);
            case 28:
                // Variant 28 and the default both take a Long, so any variant outside 0 to 28
                // lands on formatMinutesAgo.
                return RelativeDateTextKt.formatJustNow((Long) p1);
            default:
                return RelativeDateTextKt.formatMinutesAgo((Long) p1);
        }
    }
}
