/*
 * Binds one List to a single-argument function, and kind decides how the argument and the list are
 * combined. The options are resolving a tag name, applying loaded categories to home state, taking
 * a page key by index, or configuring Ktor auth.
 */
package app.filters;

import com.yy.myuko.api.response.InstallApiAuthKt;
import com.yy.myuko.shared.domain.video.usecase.ResolveVideoStyleTagsUseCaseKt;
import com.yy.myuko.shared.presentation.screen.main.home.HomeState;
import com.yy.myuko.shared.presentation.screen.main.home.HomeViewModel;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.HomeScaffoldKt;

import io.ktor.client.plugins.auth.AuthConfig;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListBoundFunction1 implements Function1 {
    public final int kind;
    public final List list;

    public ListBoundFunction1(List list, int kind) {
        this.kind = kind;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        // The list is the second argument in kinds 0 and 2 and the first in kind 1 and the
        // default. The default also covers every kind above 2 and every negative kind.
        switch (this.kind) {
            case 0:
                List list = this.list;
                return ResolveVideoStyleTagsUseCaseKt.resolveTagByName((String) input, list);
            case 1:
                return HomeViewModel.applyLoadedCategories(this.list, (HomeState) input);
            case 2:
                return HomeScaffoldKt.pageKeyAt((Integer) input, this.list);
            default:
                return InstallApiAuthKt.configureAuth(this.list, (AuthConfig) input);
        }
    }
}
