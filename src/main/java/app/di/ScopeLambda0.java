/*
 * Defers one of four Koin dependency lookups until invoke runs. It captures the Scope to resolve
 * from and an index that picks the lookup. Any index other than 0 to 2 takes the default branch,
 * which resolves the exception handlers.
 */
package app.di;

import com.yy.myuko.api.KtorApiAutoConfigurationKt;
import com.yy.myuko.shared.data.cast.di.CastDataModuleKt;

import kotlin.jvm.functions.Function0;

import org.koin.core.scope.Scope;

public final class ScopeLambda0 implements Function0 {
    public final int index;
    public final Scope scope;

    public ScopeLambda0(Scope Scope, int index) {
        this.index = index;
        this.scope = Scope;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: return CastDataModuleKt.resolveCastDependency(scope);
            case 1: return Scope.a(scope);
            case 2: return KtorApiAutoConfigurationKt.resolveHttpClient(scope);
            default: return KtorApiAutoConfigurationKt.resolveExceptionHandlers(scope);
        }
    }
}
