/*
 * Adapts a captured action callback into four-argument item content lambdas of the form (scope,
 * item, Composer, changed), with the index fixed at construction choosing which composable draws
 * the item. Indexes 0 and 1 expect a BoxScope and a film model for the recommendation card body
 * and footer. Index 2 expects a lazy list scope and a feedback record, and all others a lazy grid
 * scope and a film model. Only the callback is captured; the scope, item and recomposition values
 * come from the caller on each call.
 */
package app.compose.lambda3;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import com.yy.myuko.shared.domain.feedback.model.FeedbackRecord;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeRecommendationsSectionKt;
import com.yy.myuko.shared.presentation.screen.feedback.list.FeedbackListScreenKt;
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/** Scoped item content (scope, item, Composer, changed); caseIndex selects the composable. */
public final class ScopedItemComposable implements Function4 {
  public final int caseIndex;

  /**
   * Passed as the first argument to every target, so the same callback receives actions from
   * whichever item composable the index selects.
   */
  public final Function1 onAction;

  public ScopedItemComposable(Function1 onAction, int caseIndex) {
    this.caseIndex = caseIndex;
    this.onAction = onAction;
  }

  @Override
  public final Object invoke(Object rawScope, Object rawItem, Object rawComposer, Object rawChanged) {
    // The scope and item types differ by branch. A lambda built with an index that does not match
    // its container therefore fails on the first cast at invoke, not at construction.
    switch (caseIndex) {
      case 0: {
        BoxScope scope = (BoxScope) rawScope;
        FilmUiModel film = (FilmUiModel) rawItem;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return EpisodeRecommendationsSectionKt.recommendationCardContent(onAction, scope, film, composer, changed);
      }
      case 1: {
        BoxScope scope = (BoxScope) rawScope;
        FilmUiModel film = (FilmUiModel) rawItem;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return EpisodeRecommendationsSectionKt.recommendationCardFooter(onAction, scope, film, composer, changed);
      }
      case 2: {
        LazyItemScope scope = (LazyItemScope) rawScope;
        FeedbackRecord record = (FeedbackRecord) rawItem;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // Only this branch casts the item to FeedbackRecord; every other branch expects a
        // FilmUiModel.
        return FeedbackListScreenKt.feedbackRecordItem(onAction, scope, record, composer, changed);
      }
      default: {
        LazyGridItemScope scope = (LazyGridItemScope) rawScope;
        FilmUiModel film = (FilmUiModel) rawItem;
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        return FilmFlowKt.filmGridItem(onAction, scope, film, composer, changed);
      }
    }
  }
}
