/*
 * A no-argument function object whose int, fixed at construction, selects which static factory or
 * accessor runs each time invoke is called. The result is returned as an Object and nothing is
 * cached, so every invocation calls the target again. Cases 0 through 28 each map to one target.
 * Any other value, including a negative one, falls to the default branch and returns
 * HotplugArc1AuthConfig.createDefault(). The opcode is the only state and is final.
 */
package app.dispatch2;

import com.fleeksoft.ksoup.parser.CharacterReader;
import com.fleeksoft.ksoup.select.StructuralEvaluator;
import com.yy.myuko.component.hotplug.HotplugArc1AuthConfig;
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicBase64Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicBlowfishKt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicChaCha20Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicRc4Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicTeaKt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicXorKt;
import com.yy.myuko.shared.data.splash.model.SplashApiData;
import com.yy.myuko.shared.data.splash.model.SplashItem;
import com.yy.myuko.shared.presentation.app.MyukoAppContentKt;
import com.yy.myuko.shared.presentation.screen.film.AllWelteDorKt;
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt;
import com.yy.myuko.shared.presentation.screen.history.ComposableSingletons$HistoryScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.datetime.serializers.DateBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.DateTimeUnitSerializer;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.io.SourcesJvmKt;

public final class StaticCallDispatcher0 implements Function0 {
  /**
   * Read on every invoke. A caller must pass the number of the intended target, because an
   * out-of-range value silently selects the default rather than failing.
   */
  public final int opcode;

  public StaticCallDispatcher0(int opcode) {
    this.opcode = opcode;
  }

  @Override
  public final Object invoke() {
    // Each case maps one number to one target. For example, opcode 14 returns
    // MagicBase64Kt.getAlgorithmId() and opcode 19 returns MagicXorKt.getAlgorithmId(), so the six
    // Magic getAlgorithmId targets sit at the consecutive values 14 to 19.
    switch (opcode) {
      case 0:
        return CharacterReader.f();
      case 1:
        return SplashApiData.splashListSerializer();
      case 2:
        return SplashItem.itemSerializer();
      case 3:
        return AllWelteDorKt.createInitialState();
      case 4:
        return StructuralEvaluator.a();
      case 5:
        return StructuralEvaluator.Has.b();
      case 6:
        return EncryptionSDK.Builder.createDefault();
      case 7:
        return MyukoAppContentKt.defaultOverlayCompleted();
      case 8:
        return FilmFlowKt.createInitialState();
      case 9:
        return DateBasedDateTimeUnitSerializer.a();
      case 10:
        return DateTimeUnitSerializer.a();
      case 11:
        return DayBasedDateTimeUnitSerializer.b();
      case 12:
        return MonthBasedDateTimeUnitSerializer.a();
      case 13:
        return TimeBasedDateTimeUnitSerializer.b();
      case 14:
        return MagicBase64Kt.getAlgorithmId();
      case 15:
        return MagicBlowfishKt.getAlgorithmId();
      case 16:
        return MagicChaCha20Kt.getAlgorithmId();
      case 17:
        return MagicRc4Kt.getAlgorithmId();
      case 18:
        return MagicTeaKt.getAlgorithmId();
      case 19:
        return MagicXorKt.getAlgorithmId();
      // Opcodes 20 through 27 all read from ComposableSingletons$HistoryScreenKt, but the accessor
      // names are not in alphabetical order. Renumbering or reordering these cases changes which
      // value an existing caller receives.
      case 20:
        return ComposableSingletons$HistoryScreenKt.i();
      case 21:
        return ComposableSingletons$HistoryScreenKt.o();
      case 22:
        return ComposableSingletons$HistoryScreenKt.m();
      case 23:
        return ComposableSingletons$HistoryScreenKt.g();
      case 24:
        return ComposableSingletons$HistoryScreenKt.b();
      case 25:
        return ComposableSingletons$HistoryScreenKt.c();
      case 26:
        return ComposableSingletons$HistoryScreenKt.e();
      case 27:
        return ComposableSingletons$HistoryScreenKt.a();
      case 28:
        return SourcesJvmKt.a();
      // Reached for opcode 29 and for every value outside 0 to 28. A new target needs its own case
      // above this branch, or its number keeps returning this default.
      default:
        return HotplugArc1AuthConfig.createDefault();
    }
  }
}
