/*
 * Bundles many unrelated no-argument static calls behind one Function0 type, so one class can
 * serve wherever a zero-argument lambda is expected. The int fixed at construction selects the
 * call. Each invoke reads that int and returns whatever the selected static method returns, with
 * nothing cached here. The object holds no other state, and kind is final, so an instance takes
 * the same branch on every call.
 */
package app.lookup.factories;

import coil3.network.NetworkFetcher;

import com.fleeksoft.charset.internal.CharsetNameMapping;
import com.fleeksoft.ksoup.internal.SoftPool;
import com.fleeksoft.ksoup.internal.StringUtil;
import com.yy.myuko.business.videodownload.legacy.LegacyDownloadInfo;
import com.yy.myuko.business.videodownload.legacy.LegacyDownloadTask;
import com.yy.myuko.feature.dynamiclayout.composition.CompositionLocalsKt;
import com.yy.myuko.feature.dynamiclayout.event.ClickEvent;
import com.yy.myuko.feature.dynamiclayout.event.LongPressEvent;
import com.yy.myuko.feature.dynamiclayout.models.ComponentDescriptor;
import com.yy.myuko.feature.dynamiclayout.models.ComponentGroup;
import com.yy.myuko.feature.dynamiclayout.models.ComponentNode;
import com.yy.myuko.shared.data.config.model.ClientConfigBatchSetApiData;
import com.yy.myuko.shared.data.config.model.ClientConfigBatchSetRequest;
import com.yy.myuko.shared.data.config.model.ClientConfigResolveApiData;
import com.yy.myuko.shared.presentation.screen.feedback.detail.ComposableSingletons$FeedbackDetailScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.UtcOffsetJvmKt;
import kotlinx.datetime.YearMonthJvmKt;

/** Zero-argument supplier that forwards to one of many static factories; {@code kind} picks which. */
public final class FactorySupplier implements Function0 {
    /**
     * Selector for invoke. Values 0 to 28 each map to a fixed call, and any other value, negatives
     * included, falls through to the last branch.
     */
    public final int kind;

    public FactorySupplier(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a raw Object because Function0 is used here without a type argument, so callers must
     * cast the result to the type they expect from the chosen factory.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every case returns directly, so control never falls through from one case into the next.
        switch (this.kind) {
            // Cases 0 to 4 call five separate providers on one class. Whether each gives a fresh
            // or shared value is decided by that method, not by this class.
            case 0:
                return CompositionLocalsKt.firstLocalDefault();
            case 1:
                return CompositionLocalsKt.secondLocalDefault();
            case 2:
                return CompositionLocalsKt.thirdLocalDefault();
            case 3:
                return CompositionLocalsKt.fourthLocalDefault();
            case 4:
                return CompositionLocalsKt.fifthLocalDefault();
            case 5:
                return ClientConfigBatchSetApiData.getChildSerializers();
            case 6:
                return ClientConfigBatchSetRequest.createSerializer();
            case 7:
                return ClientConfigResolveApiData.createSerializer();
            case 8:
                return CharsetNameMapping.b();
            case 9:
                return CharsetNameMapping.a();
            case 10:
                return ClickEvent.createSerializer();
            case 11:
                return LongPressEvent.createSerializer();
            case 12:
                return UtcOffsetJvmKt.a();
            case 13:
                return UtcOffsetJvmKt.b();
            case 14:
                return UtcOffsetJvmKt.c();
            case 15:
                return YearMonthJvmKt.a();
            case 16:
                return NetworkFetcher.Factory.c();
            case 17:
                return NetworkFetcher.Factory.b();
            case 18:
                return SoftPool.a();
            case 19:
                return StringUtil.a();
            case 20:
                return LegacyDownloadInfo.createSerializer();
            case 21:
                return LegacyDownloadTask.partTaskSerializer();
            case 22:
                return ComponentDescriptor.groupSerializer();
            case 23:
                return ComponentDescriptor.categorySerializer();
            case 24:
                return ComponentGroup.enumSerializer();
            case 25:
                return ComponentNode.createSerializer();
            case 26:
                return ComposableSingletons$FeedbackDetailScreenKt.firstLambda();
            case 27:
                return ComposableSingletons$FeedbackDetailScreenKt.secondLambda();
            case 28:
                return ComposableSingletons$FeedbackDetailScreenKt.thirdLambda();
            // The default branch also serves as case 29, so kind 29, 100 or -1 all return the
            // fourth lambda. A new kind therefore needs its own case placed before default.
            default:
                return ComposableSingletons$FeedbackDetailScreenKt.fourthLambda();
        }
    }
}
