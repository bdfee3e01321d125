/*
 * Adapts many single-argument static calls to the Kotlin Function1 interface through one class.
 * The constructor fixes an integer kind, and each invoke casts its argument to the type that kind
 * expects and returns whatever the selected static method returns. The targets include a feedback
 * state step, Koin Module setup, a Ktor timeout setup, video style tag and filter dimension
 * helpers, JSON builder setup, a feedback reply key and kotlinx-datetime format builder steps.
 * Kind is the only state, so one instance keeps the same routing however many times it is invoked.
 */
package app.adapters2;

import com.yy.myuko.business.videodownload.di.VideoDownloaderModuleKt;
import com.yy.myuko.business.videodownload.legacy.LegacyDownloadModelsKt;
import com.yy.myuko.feature.dynamiclayout.models.DynamicComponentKt;
import com.yy.myuko.shared.data.splash.api.SplashApi;
import com.yy.myuko.shared.data.splash.di.SplashDataModuleKt;
import com.yy.myuko.shared.domain.category.model.FilterDimension;
import com.yy.myuko.shared.domain.feedback.model.FeedbackReply;
import com.yy.myuko.shared.domain.video.model.VideoStyleTag;
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCaseKt;
import com.yy.myuko.shared.domain.welfare.di.WelfareDomainModuleKt;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackUiState;
import com.yy.myuko.shared.presentation.screen.feedback.commit.FeedbackViewModel;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailScreenKt;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailUiState;
import com.yy.myuko.shared.presentation.screen.feedback.detail.FeedbackDetailViewModel;

import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.LocalDateFormatKt;
import kotlinx.datetime.format.LocalDateTimeFormatKt;
import kotlinx.datetime.format.LocalTimeFormatKt;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

public final class ForwardingFunction1 implements Function1 {
    /**
     * Selects the target in invoke and is fixed at construction. Values 0 to 28 each pick one
     * case, and every other value, negative ones included, falls to the default branch.
     */
    public final int kind;

    public ForwardingFunction1(int kind) {
        this.kind = kind;
    }

    /**
     * Each case's cast throws ClassCastException if the argument has another type, so the caller
     * and the chosen kind must agree. For example, an instance built with kind 3 expects a
     * VideoStyleTag and returns mapStyleTag's result, while kind 7 expects a FilterDimension.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        switch (this.kind) {
            // Kind 0 passes a FeedbackUiState to the view model's startSubmitting and returns its
            // result.
            case 0: {
                FeedbackUiState feedbackUiState = (FeedbackUiState) input;
                return FeedbackViewModel.startSubmitting(feedbackUiState);
            }
            // Kinds 1, 10 and 11 all take a Koin Module but hand it to three different
            // configureModule helpers, so only the kind decides which one runs.
            case 1: {
                Module module = (Module) input;
                return VideoDownloaderModuleKt.configureModule(module);
            }
            // Kind 2 passes the Ktor HttpTimeoutConfig to the splash API's timeout helper.
            case 2: {
                HttpTimeoutConfig httpTimeoutConfig = (HttpTimeoutConfig) input;
                return SplashApi.configureTimeout(httpTimeoutConfig);
            }
            // Kinds 3 to 6 all take one VideoStyleTag and differ only in the helper that handles
            // it, so swapping two of these numbers changes the behaviour without any type error.
            case 3: {
                VideoStyleTag videoStyleTag = (VideoStyleTag) input;
                return ResolveVideoStyleTagsUseCaseKt.mapStyleTag(videoStyleTag);
            }
            case 4: {
                VideoStyleTag videoStyleTag = (VideoStyleTag) input;
                return ResolveVideoStyleTagsUseCaseKt.filterStyleTag(videoStyleTag);
            }
            case 5: {
                VideoStyleTag videoStyleTag = (VideoStyleTag) input;
                return ResolveVideoStyleTagsUseCaseKt.sortStyleTag(videoStyleTag);
            }
            case 6: {
                VideoStyleTag videoStyleTag = (VideoStyleTag) input;
                return ResolveVideoStyleTagsUseCaseKt.groupStyleTag(videoStyleTag);
            }
            case 7: {
                FilterDimension filterDimension = (FilterDimension) input;
                return ResolveVideoStyleTagsUseCaseKt.mapFilterDimension(filterDimension);
            }
            case 8: {
                JsonBuilder jsonBuilder = (JsonBuilder) input;
                return LegacyDownloadModelsKt.configureJson(jsonBuilder);
            }
            // Kinds 8 and 9 both accept a JsonBuilder but send it to separate configureJson
            // helpers, so the two configurations come from different places.
            case 9: {
                JsonBuilder jsonBuilder = (JsonBuilder) input;
                return DynamicComponentKt.configureJson(jsonBuilder);
            }
            case 10: {
                Module module = (Module) input;
                return SplashDataModuleKt.configureModule(module);
            }
            case 11: {
                Module module = (Module) input;
                return WelfareDomainModuleKt.configureModule(module);
            }
            // Kind 12 maps a FeedbackReply to whatever feedbackReplyKey returns for it.
            case 12: {
                FeedbackReply feedbackReply = (FeedbackReply) input;
                return FeedbackDetailScreenKt.feedbackReplyKey(feedbackReply);
            }
            // Kind 13 passes a FeedbackDetailUiState to the detail view model's markSending.
            case 13: {
                FeedbackDetailUiState feedbackDetailUiState = (FeedbackDetailUiState) input;
                return FeedbackDetailViewModel.markSending(feedbackDetailUiState);
            }
            // Kinds 14 to 28 and the default each pass a kotlinx-datetime format builder straight
            // to one helper in the matching format file. The cast narrows the builder to the date,
            // date-time, time or UTC-offset variant, and the argument must be that variant.
            case 14: {
                DateTimeFormatBuilder.WithDate withDate = (DateTimeFormatBuilder.WithDate) input;
                return LocalDateFormatKt.c(withDate);
            }
            case 15: {
                DateTimeFormatBuilder.WithDate withDate = (DateTimeFormatBuilder.WithDate) input;
                return LocalDateFormatKt.b(withDate);
            }
            case 16: {
                DateTimeFormatBuilder.WithDateTime withDateTime = (DateTimeFormatBuilder.WithDateTime) input;
                return LocalDateTimeFormatKt.c(withDateTime);
            }
            case 17: {
                DateTimeFormatBuilder.WithDateTime withDateTime = (DateTimeFormatBuilder.WithDateTime) input;
                return LocalDateTimeFormatKt.a(withDateTime);
            }
            case 18: {
                DateTimeFormatBuilder.WithDateTime withDateTime = (DateTimeFormatBuilder.WithDateTime) input;
                return LocalDateTimeFormatKt.d(withDateTime);
            }
            case 19: {
                DateTimeFormatBuilder.WithTime withTime = (DateTimeFormatBuilder.WithTime) input;
                return LocalTimeFormatKt.d(withTime);
            }
            case 20: {
                DateTimeFormatBuilder.WithTime withTime = (DateTimeFormatBuilder.WithTime) input;
                return LocalTimeFormatKt.a(withTime);
            }
            case 21: {
                DateTimeFormatBuilder.WithTime withTime = (DateTimeFormatBuilder.WithTime) input;
                return LocalTimeFormatKt.b(withTime);
            }
            case 22: {
                DateTimeFormatBuilder.WithTime withTime = (DateTimeFormatBuilder.WithTime) input;
                return LocalTimeFormatKt.c(withTime);
            }
            case 23: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.c(withUtcOffset);
            }
            case 24: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.g(withUtcOffset);
            }
            case 25: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.i(withUtcOffset);
            }
            case 26: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.m(withUtcOffset);
            }
            case 27: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.e(withUtcOffset);
            }
            case 28: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.o(withUtcOffset);
            }
            // Handles kind 29 as well as any value above 28 or below 0, and treats every such
            // input as a UTC-offset builder.
            default: {
                DateTimeFormatBuilder.WithUtcOffset withUtcOffset = (DateTimeFormatBuilder.WithUtcOffset) input;
                return UtcOffsetFormatKt.a(withUtcOffset);
            }
        }
    }
}
