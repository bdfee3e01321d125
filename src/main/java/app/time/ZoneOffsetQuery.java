/*
 * Wraps ZoneOffset.from as a TemporalQuery, which yields a temporal's offset or throws
 * DateTimeException when it has none.
 */
package app.time;

import java.time.ZoneOffset;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalQuery;

// zone_offset查询
public final class ZoneOffsetQuery implements TemporalQuery {
    @Override
    public final Object queryFrom(TemporalAccessor accessor) {
        return ZoneOffset.from(accessor);
    }
}
