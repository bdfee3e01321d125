/*
 * Forwards a film item event, with a captured handler and FilmUiModel, to one of four event
 * functions chosen by the index given at construction. This lets one Function1 class serve
 * recommendation rows, recommendation cards, home module lists and film grids. invoke only casts
 * the argument to FilmItemEvent and passes the three values on, returning whatever the target
 * returns.
 */
package app.compose.lambda3;

import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeRecommendationsSectionKt;
import com.yy.myuko.shared.presentation.screen.main.home.component.scaffold.VideoModulesListKt;
import com.yy.myuko.shared.presentation.widget.film.FilmGridKt;
import com.yy.myuko.shared.presentation.widget.film.FilmItemEvent;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import kotlin.jvm.functions.Function1;

/** Bridging for FilmItemEvent-based handlers (1-arity). */
public final class FilmItemEventHandler implements Function1 {
  /**
   * 0 and 1 go to the two recommendation section functions and 2 to the module list. Every other
   * value, negatives included, goes to the grid.
   */
  public final int caseIndex;

  public final Function1 handler;
  public final FilmUiModel model;

  public FilmItemEventHandler(Function1 handler, int caseIndex, FilmUiModel model) {
    this.caseIndex = caseIndex;
    this.handler = handler;
    this.model = model;
  }

  @Override
  public final Object invoke(Object rawEvent) {
    // Both the index and the captured fields are final, so a given instance sends every event to
    // the same target.
    int caseIndex = this.caseIndex;
    switch (caseIndex) {
      case 0: {
        FilmItemEvent event = (FilmItemEvent) rawEvent;
        return EpisodeRecommendationsSectionKt.onRecommendationEvent(handler, model, event);
      }
      case 1: {
        FilmItemEvent event = (FilmItemEvent) rawEvent;
        return EpisodeRecommendationsSectionKt.onRecommendationCardEvent(handler, model, event);
      }
      case 2: {
        FilmItemEvent event = (FilmItemEvent) rawEvent;
        return VideoModulesListKt.onModuleFilmEvent(handler, model, event);
      }
      default: {
        FilmItemEvent event = (FilmItemEvent) rawEvent;
        return FilmGridKt.onGridFilmEvent(handler, model, event);
      }
    }
  }
}
