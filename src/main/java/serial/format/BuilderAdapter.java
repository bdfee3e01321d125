/*
 * Wraps many unrelated one-argument calls behind a single Function1 type, with the integer given
 * at construction picking the target each time invoke runs. Variants 0 to 5 pass a
 * kotlinx-datetime format builder to format helper functions. Variants 19 to 26 run video download
 * DAO queries or statements on a SQLiteConnection, and 27 and 28 configure a kotlinx.serialization
 * JsonBuilder. A value matching no case builds a class serial descriptor. The argument's required
 * type therefore depends entirely on the variant, and invoke returns whatever the target returns.
 */
package serial.format;

import androidx.sqlite.SQLiteConnection;

import com.fleeksoft.ksoup.nodes.TagSet;
import com.fleeksoft.ksoup.parser.Tag;
import com.yy.myuko.business.videodownload.persistence.VideoDownloadDao_Impl;
import com.yy.myuko.feature.dynamiclayout.parser.JsonParserKt;
import com.yy.myuko.feature.dynamiclayout.parser.ShapeSerializer;

import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;
import kotlinx.datetime.format.YearMonthFormatKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.json.JsonBuilder;

public final class BuilderAdapter implements Function1 {
    // Selects which target this lambda forwards to
    public final int variant;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The switch has no range check: a negative variant or one above 28 falls through to the
        // default and treats the argument as a ClassSerialDescriptorBuilder. A mistyped code can
        // therefore fail with ClassCastException rather than an error naming the code.
        switch (variant) {
            case 0:
                // Cases 0 to 4 share one argument type, DateTimeFormatBuilder.WithUtcOffset, and
                // differ only in which helper receives it.
                return UtcOffsetFormatKt.b((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 1:
                return UtcOffsetFormatKt.l((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 2:
                return UtcOffsetFormatKt.j((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 3:
                return UtcOffsetFormatKt.h((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 4:
                return UtcOffsetFormatKt.d((DateTimeFormatBuilder.WithUtcOffset) obj);
            case 5:
                return YearMonthFormatKt.a((DateTimeFormatBuilder.WithYearMonth) obj);
            case 6:
                return ((TagSet.Companion) null).l((Tag) obj);
            case 7:
                return ((TagSet.Companion) null).f((Tag) obj);
            case 8:
                return ((TagSet.Companion) null).m((Tag) obj);
            case 9:
                return ((TagSet.Companion) null).i((Tag) obj);
            case 10:
                return ((TagSet.Companion) null).e((Tag) obj);
            case 11:
                return ((TagSet.Companion) null).k((Tag) obj);
            case 12:
                return ((TagSet.Companion) null).c((Tag) obj);
            case 13:
                return ((TagSet.Companion) null).h((Tag) obj);
            case 14:
                return ((TagSet.Companion) null).g((Tag) obj);
            case 15:
                return ((TagSet.Companion) null).j((Tag) obj);
            case 16:
                return ((TagSet.Companion) null).a((Tag) obj);
            case 17:
                return ((TagSet.Companion) null).d((Tag) obj);
            case 18:
                return ((TagSet.Companion) null).b((Tag) obj);
            case 19:
                // Example: an adapter built with 21 and invoked with an open SQLiteConnection
                // returns the result of queryAllTaskVids on that connection.
                return VideoDownloadDao_Impl.queryMediaSnapshotExportTasks((SQLiteConnection) obj);
            case 20:
                return VideoDownloadDao_Impl.queryMediaSnapshotExportParts((SQLiteConnection) obj);
            case 21:
                return VideoDownloadDao_Impl.queryAllTaskVids((SQLiteConnection) obj);
            case 22:
                return VideoDownloadDao_Impl.queryMappedLegacyVids((SQLiteConnection) obj);
            case 23:
                return VideoDownloadDao_Impl.deleteAllMediaSnapshotExportPartsStatement((SQLiteConnection) obj);
            case 24:
                return VideoDownloadDao_Impl.deleteAllMediaSnapshotExportTasksStatement((SQLiteConnection) obj);
            case 25:
                return VideoDownloadDao_Impl.queryAllLocalPaths((SQLiteConnection) obj);
            case 26:
                return VideoDownloadDao_Impl.queryCompletedPartsStatement((SQLiteConnection) obj);
            case 27:
                return JsonParserKt.configureFirstJson((JsonBuilder) obj);
            case 28:
                return JsonParserKt.configureSecondJson((JsonBuilder) obj);
            default:
                return ShapeSerializer.buildDescriptor((ClassSerialDescriptorBuilder) obj);
        }
    }

    /**
     * The code is stored as given; nothing checks it against the cases in invoke.
     */
    public BuilderAdapter(int i) {
        this.variant = i;
    }
}
