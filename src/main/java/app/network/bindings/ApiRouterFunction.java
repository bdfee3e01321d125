/*
 * Gathers many unrelated one-argument callbacks behind a single Kotlin function type, with no
 * captured state other than the opcode. invoke() switches on the opcode, casts the argument to the
 * type the chosen target expects, and returns its result. Opcode 0 and 1 through 6 go to vector
 * parsing, captcha state building and challenge messages. Opcodes 7 through 17 go to calendar and
 * profile helpers, 18 to Koin, and 19 through 28 to Ktor and OkHttp.
 */
package app.network.bindings;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.freeletics.flowredux2.InStateBuilder;
import com.yy.myuko.shared.domain.calendar.model.CalendarChannel;
import com.yy.myuko.shared.domain.challenge.CaptchaStateMachine;
import com.yy.myuko.shared.domain.challenge.ChallengeOverlay;
import com.yy.myuko.shared.domain.profile.model.PresetAvatar;
import com.yy.myuko.shared.presentation.screen.calendar.FilmUiModel;
import com.yy.myuko.shared.presentation.screen.calendar.mapper.CalendarUiMapperKt;
import com.yy.myuko.shared.presentation.screen.profileedit.ProfileEditScreenKt;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientJvmKt;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.HttpClientEngineConfig;
import io.ktor.client.engine.HttpClientEngineFactory;
import io.ktor.client.engine.okhttp.OkHttpConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.BodyProgressKt;
import io.ktor.client.plugins.DefaultRequest;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.http.URLBuilder;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import okhttp3.OkHttpClient;

import org.jetbrains.compose.resources.vector.XmlVectorParserKt;
import org.jetbrains.compose.resources.vector.xmldom.Element;
import org.koin.core.definition.BeanDefinition;

public final class ApiRouterFunction implements Function1 {
    // Selects which lambda body invoke() runs.
    public final int opcode;

    public ApiRouterFunction(int opcode) {
        this.opcode = opcode;
    }

    @Override
    public final Object invoke(Object object) {
        // Cases are written from 28 down to 0. Any opcode outside 0 to 28, for example 29 or -1,
        // reaches the default branch.
        switch (this.opcode) {
            default: {
                // The default branch is the only route to DefaultRequest.DefaultRequestBuilder, so
                // it also catches every unassigned opcode.
                return DefaultRequest.DefaultRequestBuilder.a((URLBuilder)object);
            }
            case 28: {
                return BodyProgressKt.a((ClientPluginBuilder)object);
            }
            case 27: {
                return OkHttpEngine.e((OkHttpClient)object);
            }
            case 26: {
                return OkHttpConfig.a((OkHttpClient.Builder)object);
            }
            case 25: {
                return HttpClientEngineFactory.a((HttpClientEngineConfig)object);
            }
            case 24: {
                return HttpClientKt.b((HttpClientConfig)object);
            }
            case 23: {
                return HttpClientJvmKt.a((HttpClientConfig)object);
            }
            case 22: {
                // Opcodes 22 and 20 pass the argument uncast, so no ClassCastException can come
                // from this class for them.
                return HttpClientConfig.a(object);
            }
            case 21: {
                return HttpClientConfig.c((HttpClientEngineConfig)object);
            }
            case 20: {
                return HttpClientConfig.h(object);
            }
            case 19: {
                return HttpClient.a((HttpClient)object);
            }
            case 18: {
                // This cast expects a KClass, unlike every other Koin-free case, which takes a
                // domain or client type.
                return BeanDefinition.a((KClass)object);
            }
            case 17: {
                return ProfileEditScreenKt.presetAvatarKey((PresetAvatar)object);
            }
            case 16: {
                return ProfileEditScreenKt.createViewModel((CreationExtras)object);
            }
            case 15: {
                // Opcodes 7 through 15 all take a CalendarChannel, except 11 (FilmUiModel) and 12
                // (String). A caller must pair each opcode with the matching argument type or the
                // cast fails.
                return CalendarUiMapperKt.channelGroupKey((CalendarChannel)object);
            }
            case 14: {
                return CalendarUiMapperKt.channelTitle((CalendarChannel)object);
            }
            case 13: {
                return CalendarUiMapperKt.channelSortKey((CalendarChannel)object);
            }
            case 12: {
                return CalendarUiMapperKt.normalizeName((String)object);
            }
            case 11: {
                return CalendarUiMapperKt.filmKey((FilmUiModel)object);
            }
            case 10: {
                return CalendarUiMapperKt.channelColor((CalendarChannel)object);
            }
            case 9: {
                return CalendarUiMapperKt.channelLogo((CalendarChannel)object);
            }
            case 8: {
                return CalendarUiMapperKt.channelName((CalendarChannel)object);
            }
            case 7: {
                return CalendarUiMapperKt.channelId((CalendarChannel)object);
            }
            case 6: {
                // The argument is cast to String, so null passes through the cast unchanged to
                // onChallengeMessage.
                return ChallengeOverlay.onChallengeMessage((String)object);
            }
            case 5: {
                return CaptchaStateMachine.buildErrorState((InStateBuilder)object);
            }
            case 4: {
                return CaptchaStateMachine.buildVerifyingState((InStateBuilder)object);
            }
            case 3: {
                return CaptchaStateMachine.buildChallengeState((InStateBuilder)object);
            }
            case 2: {
                return CaptchaStateMachine.buildLoadingState((InStateBuilder)object);
            }
            case 1: {
                // Opcodes 1 to 5 build the captcha states idle, loading, challenge, verifying and
                // error, each from an InStateBuilder.
                return CaptchaStateMachine.buildIdleState((InStateBuilder)object);
            }
            case 0: 
        }
        // Opcode 0 falls through its empty case to here and parses an Element.
        return XmlVectorParserKt.a((Element)object);
    }
}
