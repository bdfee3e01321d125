/*
 * Implements a no-argument Kotlin function whose result is fixed by the integer kind, letting one
 * class supply many argument-free lambdas. It captures nothing but kind and takes no input, so
 * each call returns whatever the selected static target returns. Kinds 1 to 10 reach API property
 * defaults, kinds 11 to 19 reach static members of membership data classes, and kinds 0 and 20
 * upward reach comment and subscription screen targets. Any kind above 28 or below 0 reaches the
 * default branch.
 */
package app.episode.lambdas;

import com.yy.myuko.api.secure.ApiPropertiesDslKt;
import com.yy.myuko.shared.data.membership.model.MemberBenefitApiData;
import com.yy.myuko.shared.data.membership.model.MemberCapabilitiesApiData;
import com.yy.myuko.shared.data.membership.model.MemberColorTokensApiData;
import com.yy.myuko.shared.data.membership.model.MembershipCatalogApiData;
import com.yy.myuko.shared.data.membership.model.MembershipLevelApiData;
import com.yy.myuko.shared.presentation.screen.episode.EpisodeScreenKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentDetailsKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.CommentsPageKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentDetailContentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentInputComponentKt;
import com.yy.myuko.shared.presentation.screen.episode.comment.widget.CommentItemCardKt;
import com.yy.myuko.shared.presentation.screen.subscription.ComposableSingletons$SubscriptionScreenKt;
import com.yy.myuko.shared.presentation.screen.subscription.SubscriptionViewModel;

import kotlin.jvm.functions.Function0;

/**
 * No-argument lambda that dispatches to one of several lambda bodies chosen by kind.
 */
public final class SwitchFunction0Module implements Function0 {
    /**
     * kind is the only state. Two instances with the same kind route to the same target and differ
     * only in identity.
     */
    public final int kind;

    public SwitchFunction0Module(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // No arguments are cast here, so this router cannot fail on input types; only the target
        // itself can throw.
        switch (kind) {
            case 0:
                return EpisodeScreenKt.noopUnit();
            case 1:
                return ApiPropertiesDslKt.defaultHeaders();
            case 2:
                return ApiPropertiesDslKt.defaultQuery();
            case 3:
                return ApiPropertiesDslKt.defaultBody();
            case 4:
                return ApiPropertiesDslKt.defaultToken();
            case 5:
                return ApiPropertiesDslKt.defaultSignature();
            case 6:
                return ApiPropertiesDslKt.defaultTimestamp();
            case 7:
                return ApiPropertiesDslKt.defaultDevice();
            case 8:
                return ApiPropertiesDslKt.defaultNonce();
            case 9:
                return ApiPropertiesDslKt.defaultChannel();
            case 10:
                return ApiPropertiesDslKt.defaultProperties();
            case 11:
                // Kinds 14 and 15 sit on the same class as kind 13, and kinds 18 and 19 on the
                // same class as kind 17. Within a class, only the kind number decides which member
                // runs.
                return MemberBenefitApiData.childSerializers();
            case 12:
                return MemberCapabilitiesApiData.childSerializers();
            case 13:
                return MemberColorTokensApiData.childSerializers();
            case 14:
                return MemberColorTokensApiData.lightTokensSerializer();
            case 15:
                return MemberColorTokensApiData.darkTokensSerializer();
            case 16:
                return MembershipCatalogApiData.childSerializers();
            case 17:
                return MembershipLevelApiData.childSerializers();
            case 18:
                return MembershipLevelApiData.benefitsSerializer();
            case 19:
                return MembershipLevelApiData.capabilitiesSerializer();
            case 20:
                return CommentDetailsKt.noopDetailsAction();
            case 21:
                return CommentsPageKt.noopPageAction();
            case 22:
                return ComposableSingletons$SubscriptionScreenKt.noOpCallbackOne();
            case 23:
                return ComposableSingletons$SubscriptionScreenKt.noOpCallbackTwo();
            case 24:
                return ComposableSingletons$SubscriptionScreenKt.noOpCallbackThree();
            // Kind 25 is the only entry from 20 upward that goes to a view model class rather than
            // a screen or component holder.
            case 25:
                return SubscriptionViewModel.defaultValue();
            case 26:
                return CommentDetailContentKt.noopReplyAction();
            case 27:
                return CommentDetailContentKt.noopLikeAction();
            case 28:
                return CommentInputComponentKt.noopSubmitAction();
            // Every kind not listed above lands here, including negatives and values above 28.
            default:
                return CommentItemCardKt.noopCardAction();
        }
    }
}
