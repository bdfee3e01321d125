/*
 * Lets one Function2 class stand for three composables, each taking four captured values plus the
 * caller's Composer and changed int. The fields are typed Object so the same slots can hold
 * different things: for index 0, a danmaku host state, list and player; for index 1, a skip
 * configuration, callback and color scheme; for any other index, two content lambdas and a film
 * model. invoke casts each slot back to the type its target expects. A mismatch between the
 * constructor's values and the index therefore shows up only as a ClassCastException at invoke
 * time.
 */
package app.compose.lambda3;

import androidx.compose.runtime.Composer;

import com.yy.myuko.core.ui.foundation.theme.MyukoColorScheme;
import com.yy.myuko.feature.danmaku.ui.DanmakuHostState;
import com.yy.myuko.shared.domain.playback.model.SkipConfiguration;
import com.yy.myuko.shared.presentation.screen.episode.layout.narrowfull.panel.VerticalMoreSettingsPanelKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.widget.film.FilmItemKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.tallator.mediamp.MediampPlayer;

/**
 * Composable callback (Composer, changed) with three captured values and a flag; caseIndex selects
 * the composable.
 */
public final class PlayerPanelComposable implements Function2 {
  public final int caseIndex;

  public final Object hostState;
  public final Object danmakuList;
  public final Object player;
  public final boolean flag;

  /**
   * Fixes the index at 0, so the three values must be the danmaku player's host state, list and
   * player.
   */
  public PlayerPanelComposable(DanmakuHostState ds, List list, MediampPlayer pl, boolean bool) {
    this.caseIndex = 0;
    this.hostState = ds;
    this.danmakuList = list;
    this.player = pl;
    this.flag = bool;
  }

  /**
   * With this general form the caller chooses the index and must put the matching type in each
   * slot. For example, index 1 needs a SkipConfiguration in hostState, a Function1 in danmakuList
   * and a color scheme in player.
   */
  public PlayerPanelComposable(Object hostState, boolean flag, Object danmakuList, Object player, int caseIndex) {
    this.caseIndex = caseIndex;
    this.hostState = hostState;
    this.flag = flag;
    this.danmakuList = danmakuList;
    this.player = player;
  }

  @Override
  public final Object invoke(Object rawComposer, Object rawChanged) {
    switch (this.caseIndex) {
      case 0: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;

        return MovablePlayerWrapperKt.renderEpisodeDanmakuPlayer(
                (DanmakuHostState) hostState,
                (List) danmakuList,
                (MediampPlayer) player,
                flag,
                composer,
                changed);
      }
      case 1: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;

        // The slot names follow index 0. Here hostState carries the skip configuration,
        // danmakuList the callback and player the color scheme.
        return VerticalMoreSettingsPanelKt.skipSettingsSection(
                (SkipConfiguration) hostState,
                flag,
                (Function1) danmakuList,
                (MyukoColorScheme) player,
                composer,
                changed);
      }
      default: {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // For any index other than 0 or 1, hostState and player must hold Function2 content
        // lambdas and danmakuList the film model.
        return FilmItemKt.filmItemContent(
                (Function2) hostState,
                flag,
                (FilmUiModel) danmakuList,
                (Function2) player,
                composer,
                changed);
      }
    }
  }
}
