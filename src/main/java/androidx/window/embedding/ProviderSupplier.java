/*
 * Gathers thirty zero-argument suppliers behind one Function0 type, with the body picked by a
 * selector fixed at construction. Cases 0 to 15 call SafeActivityEmbeddingComponentProvider
 * helpers and case 16 a WindowInfoTracker companion helper. Cases 17 to 20 return favorite-model
 * serializers, and the rest produce auth screen nodes, actions and text field states. invoke takes
 * no input, so no argument cast can fail, and it returns whatever the chosen helper returns.
 */
package androidx.window.embedding;

import androidx.window.layout.WindowInfoTracker;

import com.yy.myuko.shared.data.favorite.model.FavoriteBatchDeleteRequest;
import com.yy.myuko.shared.data.favorite.model.FavoriteListApiData;
import com.yy.myuko.shared.data.favorite.model.FavoriteStatusApiData;
import com.yy.myuko.shared.data.favorite.model.FavoriteStatusRequest;
import com.yy.myuko.shared.presentation.screen.auth.AuthScreenKt;

import kotlin.jvm.functions.Function0;

public final class ProviderSupplier implements Function0 {
    // Chooses which of the bundled suppliers runs
    public final int selector;

    public ProviderSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // The number is the only link between a caller and its supplier. Reordering or inserting
        // cases silently changes what existing instances return.
        switch (selector) {
            case 0:
                // Sixteen consecutive cases call sixteen different
                // SafeActivityEmbeddingComponentProvider helpers. The mapping from number to
                // helper is fixed only by this switch.
                return SafeActivityEmbeddingComponentProvider.z();
            case 1:
                return SafeActivityEmbeddingComponentProvider.i0();
            case 2:
                return SafeActivityEmbeddingComponentProvider.G();
            case 3:
                return SafeActivityEmbeddingComponentProvider.r();
            case 4:
                return SafeActivityEmbeddingComponentProvider.Y();
            case 5:
                return SafeActivityEmbeddingComponentProvider.m();
            case 6:
                return SafeActivityEmbeddingComponentProvider.X();
            case 7:
                return SafeActivityEmbeddingComponentProvider.D();
            case 8:
                return SafeActivityEmbeddingComponentProvider.q();
            case 9:
                return SafeActivityEmbeddingComponentProvider.B();
            case 10:
                return SafeActivityEmbeddingComponentProvider.h0();
            case 11:
                return SafeActivityEmbeddingComponentProvider.J();
            case 12:
                return SafeActivityEmbeddingComponentProvider.f();
            case 13:
                return SafeActivityEmbeddingComponentProvider.v();
            case 14:
                return SafeActivityEmbeddingComponentProvider.W();
            case 15:
                return SafeActivityEmbeddingComponentProvider.a0();
            case 16:
                return WindowInfoTracker.Companion.a();
            case 17:
                // Each of cases 17 to 20 gets its serializer by calling the model's static factory
                // on every invoke.
                return FavoriteBatchDeleteRequest.stringListSerializer();
            case 18:
                return FavoriteListApiData.userFavoritesSerializer();
            case 19:
                return FavoriteStatusApiData.createSerializer();
            case 20:
                return FavoriteStatusRequest.createSerializer();
            case 21:
                return AuthScreenKt.createAuthScreenComponentNode();
            case 22:
                return AuthScreenKt.createDefaultTextFieldState2();
            case 23:
                return AuthScreenKt.noOpAction();
            case 24:
                return AuthScreenKt.createDefaultTextFieldState3();
            case 25:
                return AuthScreenKt.createDefaultTextFieldState4();
            case 26:
                return AuthScreenKt.createDefaultTextFieldState5();
            case 27:
                return AuthScreenKt.createDefaultTextFieldState6();
            case 28:
                return AuthScreenKt.createDefaultTextFieldState7();
            default:
                // Selectors above 28, and negative ones, land here and silently run
                // createDefaultTextFieldState8 instead of raising an error.
                return AuthScreenKt.createDefaultTextFieldState8();
        }
    }
}
