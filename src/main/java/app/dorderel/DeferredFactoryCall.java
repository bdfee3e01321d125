/*
 * Captures up to two objects and an int so that one static factory call can run later, with kind
 * choosing the call and how the stored values are cast. Two constructors fix the kind to 0 or 1
 * for the regex and enum-descriptor calls; the four-argument constructor accepts any kind. invoke
 * casts firstArg and secondArg to the types its case expects and passes them with intArg,
 * sometimes in a different order from storage.
 */
package app.dorderel;

import com.yy.myuko.core.ui.foundation.widgets.EdgeConfig;
import com.yy.myuko.core.ui.foundation.widgets.LodeEdge;
import com.yy.myuko.core.ui.foundation.widgets.VerticalPullTLoadLayoutKt;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.VerticalPlayerContentKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankTabsKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.ranking.RankTabsUiItem;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

import kotlinx.serialization.internal.EnumDescriptor;

import okhttp3.internal.http2.Http2Connection;

public final class DeferredFactoryCall implements Function0 {
    public final int kind;
    public final Object firstArg;
    public final int intArg;
    public final Object secondArg;

    /**
     * Always kind 1; the int and string are later passed to the descriptor helper in this same
     * order, followed by the descriptor.
     */
    public DeferredFactoryCall(int intArg, String firstArg, EnumDescriptor secondArg) {
        this.kind = 1;
        this.intArg = intArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    public DeferredFactoryCall(Object firstArg, int intArg, Object secondArg, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.intArg = intArg;
        this.secondArg = secondArg;
    }

    /**
     * Always kind 0; for example (regex, "abc", 2) later runs Regex.a(regex, "abc", 2).
     */
    public DeferredFactoryCall(Regex firstArg, CharSequence secondArg, int intArg) {
        this.kind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
    }

    @Override
    public final Object invoke() {
        // A cast throws ClassCastException when the stored objects do not fit the case, so the
        // four-argument constructor must receive the types its kind expects.
        switch (this.kind) {
            case 0:
                CharSequence text = (CharSequence) this.secondArg;
                return Regex.a((Regex) this.firstArg, text, this.intArg);
            case 1:
                EnumDescriptor descriptor = (EnumDescriptor) this.secondArg;
                return EnumDescriptor.d(this.intArg, (String) this.firstArg, descriptor);
            case 2:
                RankTabsUiItem item = (RankTabsUiItem) this.secondArg;
                return RankTabsKt.rankTabsItem((Function1) this.firstArg, this.intArg, item);
            case 3:
                // Kind 3 keeps storage order: connection, then int, then list.
                return Http2Connection.a((Http2Connection) this.firstArg, this.intArg, (List) this.secondArg);
            case 4:
                EdgeConfig config = (EdgeConfig) this.secondArg;
                return VerticalPullTLoadLayoutKt.edgeLayout((LodeEdge) this.firstArg, this.intArg, config);
            // Reached for kind 5 and any other unmatched kind; the int leads and the callback goes
            // last, reversing storage order.
            default:
                String id = (String) this.secondArg;
                Function1 callback = (Function1) this.firstArg;
                return VerticalPlayerContentKt.onItemSelected(this.intArg, id, callback);
        }
    }
}
