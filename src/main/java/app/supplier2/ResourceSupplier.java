/*
 * A zero-argument Function0 whose index, fixed at construction, picks one of 30 static factories
 * and returns whatever that factory returns. The targets are an EngagementCountRequest serializer,
 * a run of create...Vector icon factories, two NoticeDialogKt values, and default or empty
 * property objects. They also include an About Us state. The instance keeps no state between
 * calls, so each invoke calls the factory again; whether a new object comes back depends on that
 * factory.
 */
package app.supplier2;

import com.yy.myuko.component.room.RoomProperties;
import com.yy.myuko.component.sentry.SentryProperties;
import com.yy.myuko.component.sentry.SentryPropertiesDslKt;
import com.yy.myuko.shared.data.engagement.model.EngagementCountRequest;
import com.yy.myuko.shared.presentation.res.icon.ArrowRightKt;
import com.yy.myuko.shared.presentation.res.icon.AuthLineKt;
import com.yy.myuko.shared.presentation.res.icon.CastScreenDividerKt;
import com.yy.myuko.shared.presentation.res.icon.DeviceKt;
import com.yy.myuko.shared.presentation.res.icon.DeviceMirroringKt;
import com.yy.myuko.shared.presentation.res.icon.DeviceWifiKt;
import com.yy.myuko.shared.presentation.res.icon.EmptyFavoriteItemKt;
import com.yy.myuko.shared.presentation.res.icon.EmptyItem1Kt;
import com.yy.myuko.shared.presentation.res.icon.EmptyItem2Kt;
import com.yy.myuko.shared.presentation.res.icon.EmptyPlaceholder2Kt;
import com.yy.myuko.shared.presentation.res.icon.EmptyPlaceholderKt;
import com.yy.myuko.shared.presentation.res.icon.EmptyVideoHolderKt;
import com.yy.myuko.shared.presentation.res.icon.ImagePlaceholderKt;
import com.yy.myuko.shared.presentation.res.icon.PasswordHindKt;
import com.yy.myuko.shared.presentation.res.icon.PasswordHindeKt;
import com.yy.myuko.shared.presentation.res.icon.ReturnKt;
import com.yy.myuko.shared.presentation.res.icon.SmallWindow1Kt;
import com.yy.myuko.shared.presentation.res.icon.Vector25Kt;
import com.yy.myuko.shared.presentation.res.icon.ViewMore3Kt;
import com.yy.myuko.shared.presentation.res.icon.ViewMoreKt;
import com.yy.myuko.shared.presentation.screen.aboutus.AboutUsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.notice.NoticeDialogKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldProperties;

import kotlin.jvm.functions.Function0;

/**
 * Plain Function0 kapsayicisi; index hangi saglayicinin cagrilacagini secer.
 */
public final class ResourceSupplier implements Function0 {
    /**
     * Values 0 to 28 each have their own branch, and any other value, negative included, returns
     * HomeScaffoldProperties.createDefaultProperties().
     */
    public final int index;

    public ResourceSupplier(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return EngagementCountRequest.createSerializer();
            // Indexes 1 to 21 each call one icon vector factory. Indexes 10 and 11 both use
            // EmptyPlaceholder2Kt, which has two such factories.
            case 1: return ArrowRightKt.createArrowRightVector();
            case 2: return AuthLineKt.createAuthLineVector();
            case 3: return CastScreenDividerKt.createCastScreenDividerVector();
            case 4: return DeviceKt.createDeviceVector();
            case 5: return DeviceMirroringKt.createDeviceMirroringVector();
            case 6: return DeviceWifiKt.createDeviceWifiVector();
            case 7: return EmptyFavoriteItemKt.createEmptyFavoriteItemVector();
            case 8: return EmptyItem1Kt.createEmptyItem1Vector();
            case 9: return EmptyItem2Kt.createEmptyItem2Vector();
            case 10: return EmptyPlaceholder2Kt.createEmptyPlaceholder2Vector();
            case 11: return EmptyPlaceholder2Kt.createEmptyPlaceholder2SecondaryVector();
            case 12: return EmptyPlaceholderKt.createEmptyPlaceholderVector();
            case 13: return EmptyVideoHolderKt.createEmptyVideoHolderVector();
            case 14: return ImagePlaceholderKt.createImagePlaceholderVector();
            case 15: return PasswordHindKt.createPasswordHindVector();
            case 16: return PasswordHindeKt.createPasswordHindeVector();
            case 17: return ReturnKt.createReturnVector();
            case 18: return SmallWindow1Kt.createSmallWindow1Vector();
            case 19: return Vector25Kt.createVector25Vector();
            case 20: return ViewMore3Kt.createViewMore3Vector();
            case 21: return ViewMoreKt.createViewMoreVector();
            // Indexes 22 and 23 return the results of two separate NoticeDialogKt members, noOp
            // and noOpUnit.
            case 22: return NoticeDialogKt.noOp();
            case 23: return NoticeDialogKt.noOpUnit();
            // Indexes 24 and 25 give the default and the empty RoomProperties. Indexes 26 and 27
            // reach Sentry properties by two routes: the SentryProperties factory and the
            // SentryPropertiesDslKt helper.
            case 24: return RoomProperties.createDefaultProperties();
            case 25: return RoomProperties.createEmptyProperties();
            case 26: return SentryProperties.createDefaultProperties();
            case 27: return SentryPropertiesDslKt.createDefaultSentryProperties();
            // Index 28 returns the About Us state, and the default below serves every unlisted
            // index.
            case 28: return AboutUsKt.createAboutUsState();
            default: return HomeScaffoldProperties.createDefaultProperties();
        }
    }
}
