/*
 * Gathers stateless static helpers. Some append values to a string builder in a fixed order, some
 * size Compose modifiers and arrangements from the MyukoTheme padding scale, some write into maps
 * and SparseArrays, and some thinly wrap reflection, Ktor request typing and Room table info. No
 * method shares state with another, so they can be called in any order. The file-level suppression
 * lets the code reach members that are not normally visible, such as mapCapacity, the Result
 * constructor and throwOnFailure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.common.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.SparseArray
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.unit.Dp
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.TableInfo
import arrow.core.raise.DefaultRaise
import com.fleeksoft.ksoup.parser.CharacterReader
import com.fleeksoft.ksoup.parser.Tokeniser
import com.yy.myuko.core.ui.foundation.theme.MyukoTheme
import com.yy.myuko.core.ui.navigation.RouteComposeEffect
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import java.io.File
import kotlin.collections.mapCapacity
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.throwOnFailure

/** 字符串拼接、Compose 间距与若干集合写入的零散辅助方法。 */
object CommonHelpers {
    /** 依次追加 prefix、text、flag、suffix */
    @JvmStatic
    fun appendFlagged(builder: StringBuilder, prefix: String?, text: String?, flag: Boolean, suffix: String?) {
        // Each value goes through StringBuilder's append with no separator, so a null prefix, text
        // or suffix adds the word null, and the flag adds true or false; for example a=, x, true
        // and ; give a=xtrue;.
        builder.append(prefix)
        builder.append(text)
        builder.append(flag)
        builder.append(suffix)
    }

    /** 设置请求体类型信息 */
    @JvmStatic
    @OptIn(InternalAPI::class)
    fun setBodyType(kClass: KClass<*>, type: KType?, builder: HttpRequestBuilder) {
        // bodyType is marked InternalAPI, hence the opt-in; the new TypeInfo replaces any type
        // info set earlier on this builder, and a null type leaves only the class recorded.
        builder.bodyType = TypeInfo(kClass, type)
    }

    /** 以主题 large 间距排列 */
    @JvmStatic
    @Composable
    fun largeSpacedBy(theme: MyukoTheme, arrangement: Arrangement): Arrangement.HorizontalOrVertical =
        arrangement.spacedBy(theme.paddings.large)

    /** 以主题 medium 间距排列 */
    @JvmStatic
    @Composable
    fun mediumSpacedBy(theme: MyukoTheme, arrangement: Arrangement): Arrangement.HorizontalOrVertical =
        arrangement.spacedBy(theme.paddings.medium)

    /** 水平内边距为 horizontal，垂直内边距为主题 medium 间距 */
    @JvmStatic
    @Composable
    fun mediumVerticalPadding(theme: MyukoTheme, modifier: Modifier, horizontal: Float): Modifier =
        modifier.padding(horizontal = Dp(horizontal), vertical = theme.paddings.medium)

    /** 以主题 small 间距排列 */
    @JvmStatic
    @Composable
    fun smallSpacedBy(theme: MyukoTheme, arrangement: Arrangement): Arrangement.HorizontalOrVertical =
        arrangement.spacedBy(theme.paddings.small)

    /** 从读取器消费一个字符 */
    @JvmStatic
    fun consumeChar(tokeniser: Tokeniser, reader: CharacterReader): Char = reader.consume()

    /** 按列表大小计算 Map 初始容量，且不小于 minimum */
    @JvmStatic
    fun mapCapacityFor(minimum: Int, list: List<*>): Int = mapCapacity(list.size).coerceAtLeast(minimum)

    /** 设置 drawable 颜色，并换算 value 对应的尺寸 */
    @JvmStatic
    fun setColorAndConvert(colorString: String?, drawable: GradientDrawable, context: Context?, value: Float): Int {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // nothing is converted then; because the color is set before the context is read, a null
        // context still leaves the drawable recolored when the !! below throws.
        drawable.setColor(Color.parseColor(colorString))
        // Converts dp to whole pixels by multiplying by the display density and adding 0.5 before
        // truncation, which rounds positive values to nearest: 10 at density 2.75 gives 27.5 + 0.5
        // = 28.0, so 28.
        return (value * context!!.resources.displayMetrics.density + 0.5f).toInt()
    }

    /** 设置视图 id，并创建指定宽高的布局参数 */
    @JvmStatic
    fun setIdAndCreateLayoutParams(view: TextView, id: Int, width: Int, height: Int): LinearLayout.LayoutParams {
        // The id is set on the view, but the returned params are not attached to it; the caller
        // must pass them to addView or setLayoutParams.
        view.id = id
        return LinearLayout.LayoutParams(width, height)
    }

    /** 以主题 extraSmall 间距排列 */
    @JvmStatic
    @Composable
    fun extraSmallSpacedBy(theme: MyukoTheme, arrangement: Arrangement): Arrangement.HorizontalOrVertical =
        arrangement.spacedBy(theme.paddings.extraSmall)

    /** 高度为主题 large 间距 */
    @JvmStatic
    @Composable
    fun largeHeight(theme: MyukoTheme, companion: Modifier.Companion): Modifier =
        companion.height(theme.paddings.large)

    /** 四周内边距为主题 huge 间距 */
    @JvmStatic
    @Composable
    fun hugePadding(theme: MyukoTheme, modifier: Modifier): Modifier =
        modifier.padding(theme.paddings.huge)

    /** 结果为失败时抛出异常，否则创建 DefaultRaise */
    @JvmStatic
    fun defaultRaise(result: Any?, traced: Boolean): DefaultRaise {
        // Wrapping the raw value in Result and calling throwOnFailure rethrows the stored
        // exception when result is a Result failure instance; any other value, null included,
        // passes and is then discarded.
        Result<Any?>(result).throwOnFailure()
        return DefaultRaise(traced)
    }

    /** 拼接三个字符串与一个整数 */
    @JvmStatic
    fun joinWithInt(value: Int, first: String, second: String?, third: String?): String =
        StringBuilder(first).append(second).append(third).append(value).toString()

    /** 追加列表视图的描述并返回结果 */
    @JvmStatic
    fun appendRecyclerView(view: RecyclerView, builder: StringBuilder): String {
        // exceptionLabel is not public RecyclerView API and compiles here only through the
        // file-level suppression; its text lands after whatever the caller already put in builder.
        builder.append(view.exceptionLabel())
        // The full builder content is returned and the builder keeps the added text, so reusing
        // the same builder repeats earlier labels.
        return builder.toString()
    }

    /** 拼接文件路径消息 */
    @JvmStatic
    fun fileMessage(file: File?, prefix: String, suffix: String?): String =
        StringBuilder(prefix).append(file).append(suffix).toString()

    /** 追加异常消息并返回结果 */
    @JvmStatic
    fun appendExceptionMessage(e: Exception, builder: StringBuilder): String {
        // A null message appends the word null rather than being skipped.
        builder.append(e.message)
        return builder.toString()
    }

    /** 数字类型名加后缀 */
    @JvmStatic
    fun classNameWith(number: Number, suffix: String): String = number.javaClass.name + suffix

    /** 拼接两个表信息的比较消息 */
    @JvmStatic
    fun tableInfoMessage(prefix: String, expected: TableInfo?, middle: String?, found: TableInfo?): String =
        StringBuilder(prefix).append(expected).append(middle).append(found).toString()

    /** 拼接列表消息 */
    @JvmStatic
    fun listMessage(prefix: String, list: List<*>?, suffix: String?): String =
        StringBuilder(prefix).append(list).append(suffix).toString()

    /** 追加列表与后缀并返回结果 */
    @JvmStatic
    fun appendList(suffix: String?, list: List<*>?, builder: StringBuilder): String {
        // The list is rendered through its toString, for example [1, 2], or as null, and it comes
        // before the suffix even though suffix is the first parameter.
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    /** 以 prefix 开头，依次追加长整数、middle 与整数 */
    @JvmStatic
    fun builderWithLongAndInt(intValue: Int, longValue: Long, prefix: String, middle: String?): StringBuilder =
        StringBuilder(prefix).append(longValue).append(middle).append(intValue)

    /** 以 first 开头，依次追加 second、third 与长整数 */
    @JvmStatic
    fun builderWithLong(longValue: Long, first: String, second: String?, third: String?): StringBuilder =
        StringBuilder(first).append(second).append(third).append(longValue)

    /** 写入列信息，并返回新的空集合 */
    @JvmStatic
    fun <T> putColumn(
        map: LinkedHashMap<String?, TableInfo.Column?>,
        name: String?,
        column: TableInfo.Column?,
    ): LinkedHashSet<T> {
        // An existing entry under the same name is overwritten but keeps its original insertion
        // position; a null name is a valid key.
        map.put(name, column)
        // The returned set is new, empty and not linked to map; T is fixed by the caller.
        return LinkedHashSet()
    }

    /** 由位置与 ARGB 值构造渐变色标 */
    @JvmStatic
    fun colorStop(argb: Int, fraction: Float?): Pair<Float?, ComposeColor> = fraction to ComposeColor(argb)

    /** 创建属性引用 */
    @JvmStatic
    fun propertyReference(owner: Class<*>?, name: String?, signature: String?, flags: Int): KProperty1<*, *> =
        Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))

    /** 写入两组整数值 */
    @JvmStatic
    fun putTwoInts(value: Int, array: SparseArray<Any>, key: Int, otherValue: Int, otherKey: Int) {
        // SparseArray.put overwrites any value already at a key, so when key equals otherKey only
        // otherValue remains; the ints are stored boxed.
        array.put(key, value)
        array.put(otherKey, otherValue)
    }

    /** 写入整数值与类 */
    @JvmStatic
    fun putIntAndClass(value: Int, array: SparseArray<Any>, key: Int, otherKey: Int, type: Class<*>?) {
        // The same overwrite rule holds: with equal keys the class, possibly null, replaces the
        // int.
        array.put(key, value)
        array.put(otherKey, type)
    }

    /** 写入整数值与字符串 */
    @JvmStatic
    fun putIntAndString(value: Int, array: SparseArray<Any>, key: Int, otherKey: Int, text: String?) {
        // A null text is stored as a null entry under otherKey rather than removing it.
        array.put(key, value)
        array.put(otherKey, text)
    }

    /** 依次追加整数与三个字符串 */
    @JvmStatic
    fun appendIntAndStrings(value: Int, first: String?, second: String?, third: String?, builder: StringBuilder) {
        // Appends with no separators, so 3, a, b and c give 3abc, and null strings appear as null.
        builder.append(value)
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    /** 在可替换分组中应用路由效果 */
    @JvmStatic
    @Composable
    fun applyEffectInGroup(composer: Composer, key: Int, effect: RouteComposeEffect) {
        // The start and end calls must stay paired around the effect; the key lets Compose match
        // this group across recompositions, and a different key makes the group's content start
        // over.
        composer.startReplaceGroup(key)
        effect.ApplyEffect()
        composer.endReplaceGroup()
    }
}
