/*
 * Returns the value of one of thirty parameterless static methods, chosen by the index fixed at
 * construction, so a single Function0 class can stand in for many suppliers. The targets span
 * comment, search, episode-screen, favorites, charset, skins and composition-local classes. Each
 * call invokes the target method again, and this class stores no result.
 */
package app.constants;

import com.fleeksoft.charset.Charsets;
import com.yy.myuko.business.skins.ui.SkinsCompositionLocalKt;
import com.yy.myuko.feature.dynamiclayout.composition.CompositionLocalsKt;
import com.yy.myuko.shared.data.comment.model.CommentListApiData;
import com.yy.myuko.shared.data.comment.model.CommentRepliesApiData;
import com.yy.myuko.shared.data.search.model.HotSearchDataApi;
import com.yy.myuko.shared.data.search.model.SearchVideoApiItem;
import com.yy.myuko.shared.data.search.model.SearchVideosApiData;
import com.yy.myuko.shared.presentation.screen.episode.widget.EpisodeContentKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.MovablePlayerWrapperKt;
import com.yy.myuko.shared.presentation.screen.episode.widget.VideoDetailPageKt;
import com.yy.myuko.shared.presentation.screen.favoritelist.FavoriteListViewModel;

import kotlin.jvm.functions.Function0;

/**
 * No-argument supplier; caseIndex selects which static factory provides the value.
 */
public final class StaticValueSupplier implements Function0 {
  /**
   * Values 0 to 28 map to the listed methods. Any other value, negatives included, returns
   * CompositionLocalsKt.fallbackCompositionValue().
   */
  public final int caseIndex;

  public StaticValueSupplier(int caseIndex) {
    this.caseIndex = caseIndex;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        return CommentListApiData.commentItemListSerializer();
      case 1:
        return CommentRepliesApiData.replyListSerializer();
      case 2:
        // An index identifies its method only through this switch, so reordering or inserting
        // cases changes what already-constructed instances return. Cases 2 to 9 all call
        // EpisodeContentKt.
        return EpisodeContentKt.noOpPlainE();

      case 3:
        return EpisodeContentKt.noOpSignal();

      case 4:
        return EpisodeContentKt.noOpPlainC();

      case 5:
        return EpisodeContentKt.noOpAction();

      case 6:
        return EpisodeContentKt.noOpPlain();

      case 7:
        return EpisodeContentKt.noOpPlainD();

      case 8:
        return EpisodeContentKt.noOpPlainB();

      case 9:
        return EpisodeContentKt.noOpVoid();

      case 10:
        return MovablePlayerWrapperKt.noOpCallback4();

      case 11:
        return MovablePlayerWrapperKt.noOpCallback5();

      case 12:
        return MovablePlayerWrapperKt.noOpCallback6();

      case 13:
        return MovablePlayerWrapperKt.noOpCallback7();

      case 14:
        return VideoDetailPageKt.noOpAction();

      case 15:
        return HotSearchDataApi.itemListSerializer();
      case 16:
        return SearchVideoApiItem.serializerFactory();

      case 17:
        return SearchVideoApiItem.alternateSerializerFactory();

      case 18:
        return SearchVideosApiData.videoListSerializer();
      case 19:
        return FavoriteListViewModel.defaultValueFactory();
      case 20:
        // Indexes 20 to 24 call the five single-letter Charsets methods in a different order from
        // their letters: 20→a, 21→e, 22→c, 23→b, 24→d.
        return Charsets.a();
      case 21:
        return Charsets.e();
      case 22:
        return Charsets.c();
      case 23:
        return Charsets.b();
      case 24:
        return Charsets.d();
      case 25:
        return SkinsCompositionLocalKt.initialLocalValue();
      case 26:
        return SkinsCompositionLocalKt.fallbackLocalValue();
      case 27:
        return SkinsCompositionLocalKt.emptyLocalValue();
      case 28:
        return CompositionLocalsKt.initialCompositionValue();
      default:
        return CompositionLocalsKt.fallbackCompositionValue();
    }
  }
}
