/*
 * Stands in for thirty zero-argument suppliers: each kind calls one static function with no
 * arguments and returns its result as an untyped Object. The results include default
 * configurations, serializers, callbacks and a vault key. Apart from kind, nothing is cached here,
 * so every invoke calls the target again; whether that yields a new object or a shared one depends
 * on the target.
 */
package app.startup2;

import coil3.util.ServiceLoaderComponentRegistry;

import com.google.accompanist.drawablepainter.DrawablePainterKt;
import com.yy.myuko.component.hotplug.HotplugArc1AuthConfig;
import com.yy.myuko.component.kermit.KermitProperties;
import com.yy.myuko.component.kermit.KermitPropertiesDslKt;
import com.yy.myuko.component.kermit.KermitPropertiesExtKt;
import com.yy.myuko.component.koin.AppProperties$Logger;
import com.yy.myuko.component.koin.AppPropertiesDslKt;
import com.yy.myuko.component.koin.AppPropertiesExtKt;
import com.yy.myuko.component.koin.KoinBoot;
import com.yy.myuko.component.koin.KoinBootContext;
import com.yy.myuko.feature.encryptionsdk.security.VaultKt;
import com.yy.myuko.shared.data.danmaku.model.DanmakuListApiData;
import com.yy.myuko.shared.data.danmaku.model.DanmakuPreferences;
import com.yy.myuko.shared.data.device.model.DeviceListApiData;
import com.yy.myuko.shared.data.video.model.VideoInfoApiItem;
import com.yy.myuko.shared.presentation.component.exchange.ExchangeBottomSheetKt;
import com.yy.myuko.shared.presentation.component.exchange.VipUnlockBottomSheetKt;
import com.yy.myuko.shared.presentation.membership.LocalMembershipCatalogKt;
import com.yy.myuko.shared.presentation.screen.main.MainPage;
import com.yy.myuko.shared.presentation.screen.main.MainScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.io.files.FileSystemJvmKt;

public final class StartupProviders implements Function0 {
    // Selects which provider this instance forwards to.
    public final int kind;

    /**
     * The kind is not validated; values outside 0–28 fall to the default branch and return
     * emptyCallback11's result.
     */
    public StartupProviders(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0, 10, 18 and 22 each call a createDefault on a different class, so their
                // results are not interchangeable.
                return HotplugArc1AuthConfig.createDefault();
            case 1:
                // Kind 1 calls deriveVaultKey on every invoke and returns its result without
                // keeping it.
                return VaultKt.deriveVaultKey();
            case 2:
                // Kinds 2–5, 23 and 25 return serializers; because invoke returns Object, callers
                // must cast to the serializer type they expect.
                return DanmakuListApiData.createListSerializer();
            case 3:
                return DanmakuPreferences.stringListSerializer();
            case 4:
                return VideoInfoApiItem.createFieldSerializer();
            case 5:
                return VideoInfoApiItem.createExtraFieldSerializer();
            case 6:
                return FileSystemJvmKt.a();
            case 7:
                // Kinds 7 and 8 call two different functions on the same registry class, so they
                // are not interchangeable.
                return ServiceLoaderComponentRegistry.b();
            case 8:
                return ServiceLoaderComponentRegistry.a();
            case 9:
                return DrawablePainterKt.a();
            case 10:
                // Kinds 10–12 for Kermit and 18–20 for AppProperties follow the same pattern: a
                // default object, an empty DSL configuration, then default properties.
                return KermitProperties.createDefault();
            case 11:
                return KermitPropertiesDslKt.emptyConfig();
            case 12:
                return KermitPropertiesExtKt.defaultProperties();
            case 13:
                // Kinds 13–17 supply callbacks for the exchange and VIP unlock bottom sheets.
                // Kinds 26–29 supply MainScreenKt callbacks, whose numeric suffixes are used as
                // they stand.
                return ExchangeBottomSheetKt.emptyOnDismiss();
            case 14:
                return ExchangeBottomSheetKt.emptyOnConfirm();
            case 15:
                return VipUnlockBottomSheetKt.emptyOnDismiss();
            case 16:
                return VipUnlockBottomSheetKt.emptyOnUnlock();
            case 17:
                return VipUnlockBottomSheetKt.emptyOnExchange();
            case 18:
                return AppProperties$Logger.createDefault();
            case 19:
                return AppPropertiesDslKt.emptyConfig();
            case 20:
                return AppPropertiesExtKt.defaultProperties();
            case 21:
                // Kind 21 asks KoinBoot for a context, while kind 22 builds a default
                // KoinBootContext directly.
                return KoinBoot.createContext();
            case 22:
                return KoinBootContext.createDefault();
            case 23:
                return DeviceListApiData.createDevicesSerializer();
            case 24:
                return LocalMembershipCatalogKt.defaultCatalog();
            case 25:
                return MainPage.createSerializer();
            case 26:
                return MainScreenKt.emptyCallback18();
            case 27:
                return MainScreenKt.emptyCallback16();
            case 28:
                return MainScreenKt.emptyCallback5();
            // Kind 29 and every unlisted kind end here.
            default:
                return MainScreenKt.emptyCallback11();
        }
    }
}
