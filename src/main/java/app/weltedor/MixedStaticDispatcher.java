/*
 * A one-argument function whose only state is its opcode. It routes the argument to one of thirty
 * static targets, after casting it to the parameter type that target expects. The targets come
 * from many unrelated parts of the program, so the opcode is the only link between a caller and
 * its target. If the argument type does not match the opcode, the call throws ClassCastException
 * before the target runs.
 */
package app.weltedor;

import android.content.Context;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.lifecycle.viewmodel.CreationExtras;

import coil3.svg.SvgDecoder;

import com.fleeksoft.ksoup.nodes.Node;
import com.fleeksoft.ksoup.select.Evaluator;
import com.fleeksoft.ksoup.select.Nodes;
import com.fleeksoft.ksoup.select.QueryParser;
import com.freeletics.flowredux2.BaseBuilder;
import com.yy.myuko.component.datastore.DataStoreAutoConfigurationKt;
import com.yy.myuko.component.datastore.KoinExtKt;
import com.yy.myuko.component.koin.configuration.KoinAutoConfigurationScope;
import com.yy.myuko.feature.encryptionsdk.DeviceKt;
import com.yy.myuko.feature.encryptionsdk.EncryptionSDK;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicBase64Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicBlowfishKt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicChaCha20Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicRc4Kt;
import com.yy.myuko.feature.encryptionsdk.crypto.MagicTeaKt;
import com.yy.myuko.shared.data.danmaku.di.DanmakuDataModuleKt;
import com.yy.myuko.shared.data.subscription.di.SubscriptionDataModuleKt;
import com.yy.myuko.shared.presentation.app.AppViewModel;
import com.yy.myuko.shared.presentation.app.MyukoAppContentKt;
import com.yy.myuko.shared.presentation.app.MyukoAppKt;
import com.yy.myuko.shared.presentation.screen.film.AllFilmState;
import com.yy.myuko.shared.presentation.screen.film.AllFilmViewModel;
import com.yy.myuko.shared.presentation.screen.film.component.FilmFlowKt;
import com.yy.myuko.shared.presentation.screen.film.component.FilterRowKt;
import com.yy.myuko.shared.presentation.widget.film.FilmUiModel;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpTimeoutConfig;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.internal.format.parser.ParseError;
import kotlinx.datetime.internal.format.parser.ParserKt;
import kotlinx.datetime.serializers.DayBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.MonthBasedDateTimeUnitSerializer;
import kotlinx.datetime.serializers.TimeBasedDateTimeUnitSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

import org.koin.core.module.Module;

public final class MixedStaticDispatcher implements Function1 {
  public final int opcode;

  public MixedStaticDispatcher(int opcode) {
    this.opcode = opcode;
  }

  @Override
  public final Object invoke(Object arg0) {
    switch (opcode) {
      case 0:
        // Opcodes 0 and 1 both take an AllFilmState, so mixing up the two numbers calls the other
        // transition without any cast error.
        return AllFilmViewModel.toLoadingState((AllFilmState) arg0);
      case 1:
        return AllFilmViewModel.toRefreshingState((AllFilmState) arg0);
      case 2:
        return ParserKt.a((ParseError) arg0);
      case 3:
        return Nodes.a((Node) arg0);
      case 4:
        return QueryParser.a((Evaluator) arg0);
      case 5:
        return QueryParser.b((Evaluator) arg0);
      case 6:
        // The argument must be the nested EncryptionSDK.Builder type, not EncryptionSDK itself.
        return DeviceKt.configureDevice((EncryptionSDK.Builder) arg0);
      case 7:
        return DanmakuDataModuleKt.defineDanmakuModule((Module) arg0);
      case 8:
        return SubscriptionDataModuleKt.defineSubscriptionModule((Module) arg0);
      case 9:
        return AppViewModel.configureHttpClient((HttpClientConfig) arg0);
      case 10:
        return AppViewModel.configureTimeout((HttpTimeoutConfig) arg0);
      case 11:
        return AppViewModel.configureRetry((HttpRequestRetryConfig) arg0);
      case 12:
        // Opcodes 12 and 13 both take CreationExtras but call createAppViewModel from two
        // different classes. They are not interchangeable, although the cast would accept either.
        return MyukoAppContentKt.createAppViewModel((CreationExtras) arg0);
      case 13:
        return MyukoAppKt.createAppViewModel((CreationExtras) arg0);
      case 14:
        return FilmFlowKt.filmKey((FilmUiModel) arg0);
      case 15:
        return FilmFlowKt.itemSpan((LazyGridItemSpanScope) arg0);
      case 16:
        // The argument is cast to Integer here and stays boxed until the target receives it.
        return FilterRowKt.filterKey((Integer) arg0);
      case 17:
        // Opcodes 17 to 19 each take a ClassSerialDescriptorBuilder. The accessor letter differs
        // by serializer: a, then b, then a.
        return DayBasedDateTimeUnitSerializer.a((ClassSerialDescriptorBuilder) arg0);
      case 18:
        return MonthBasedDateTimeUnitSerializer.b((ClassSerialDescriptorBuilder) arg0);
      case 19:
        return TimeBasedDateTimeUnitSerializer.a((ClassSerialDescriptorBuilder) arg0);
      case 20:
        // Opcodes 20 and 21 both take a Context and call two different SvgDecoder members.
        return SvgDecoder.a((Context) arg0);
      case 21:
        return SvgDecoder.b((Context) arg0);
      case 22:
        // The only case with no cast: any object, including null, reaches BaseBuilder.f unchanged.
        return BaseBuilder.f(arg0);
      case 23:
        return DataStoreAutoConfigurationKt.configureDataStoreModule((KoinAutoConfigurationScope) arg0);
      case 24:
        return KoinExtKt.configureJsonBuilder((JsonBuilder) arg0);
      case 25:
        // Opcodes 25 to 28 and the default each cast the argument to byte[] and call createNode on
        // a different cipher helper. A null array passes the cast.
        return MagicBase64Kt.createNode((byte[]) arg0);
      case 26:
        return MagicBlowfishKt.createNode((byte[]) arg0);
      case 27:
        return MagicChaCha20Kt.createNode((byte[]) arg0);
      case 28:
        return MagicRc4Kt.createNode((byte[]) arg0);
      // Reached for opcode 29 and every value outside 0 to 28, all of which end in
      // MagicTeaKt.createNode.
      default:
        return MagicTeaKt.createNode((byte[]) arg0);
    }
  }
}
