/*
 * Feeds literal playlists to M3u8Parser.parse together with the URL they came from. It checks the
 * resolved segment URLs, byte ranges, key spans, the init section and master variants.
 * rewriteToLocal is then given a callback that names each ResourceRef by kind. The tests check
 * that tag lines stay in place and only the URIs are replaced.
 */
package com.yy.myuko.business.videodownload.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** HLS playlists as the download engine reads and rewrites them. */
@RunWith(RobolectricTestRunner::class)
class M3u8ParserTest {
    @Test
    fun mediaPlaylistKeysRangesAndLocalCopy() {
        // Relative URIs resolve against the playlist's directory and drop its query (sig=x). An
        // absolute path keeps its own query.
        val playlist = M3u8Parser.parse(
            """
            #EXTM3U
            #EXT-X-TARGETDURATION:6
            #EXT-X-KEY:METHOD=AES-128,URI="key.bin",IV=0x01
            #EXTINF:5.0,
            #EXT-X-BYTERANGE:100@0
            all.ts
            #EXTINF:5.0,
            #EXT-X-BYTERANGE:50
            all.ts
            #EXT-X-KEY:METHOD=NONE
            #EXTINF:4.0,
            /abs/c.ts?t=1
            #EXT-X-ENDLIST
            """.trimIndent(),
            "http://h/v/index.m3u8?sig=x",
        ) as M3u8Playlist.Media

        assertEquals(listOf("http://h/v/all.ts", "http://h/v/all.ts", "http://h/abs/c.ts?t=1"), playlist.segments.map { it.url })
        // A BYTERANGE without an offset continues where the previous range ended, so 100@0
        // followed by 50 gives ByteRange(100, 50).
        assertEquals(listOf(ByteRange(0, 100), ByteRange(100, 50), null), playlist.segments.map { it.byteRange })
        // The AES-128 key covers segments 0 to 1 and ends at METHOD=NONE. The NONE entry is not
        // listed as a key.
        assertEquals(listOf(KeyInfo("AES-128", "http://h/v/key.bin", "0x01", 0..1)), playlist.keys)

        // Every segment gets its own name, s plus its index, so both all.ts entries become s0 and
        // s1.
        val local = M3u8Parser.rewriteToLocal(playlist) { ref ->
            when (ref) {
                is ResourceRef.TsSegment -> "s${ref.segment.index}"
                is ResourceRef.InitSegment -> "i"
                is ResourceRef.Key -> "k"
                is ResourceRef.SubPlaylist -> "v"
            }
        }
        // The expected text has no BYTERANGE lines, because each ranged segment is written as a
        // whole local file.
        assertTrue(local, local.contains("#EXT-X-KEY:METHOD=AES-128,URI=\"k\",IV=0x01\n#EXTINF:5.0,\ns0\n#EXTINF:5.0,\ns1\n#EXT-X-KEY:METHOD=NONE\n"))
        assertTrue(local, local.trimEnd().endsWith("s2\n#EXT-X-ENDLIST"))
    }

    @Test
    fun masterPlaylistListsVariants() {
        // Variant URIs resolve against the master's directory. Only the URL and BANDWIDTH are
        // kept, and RESOLUTION is not.
        val master = M3u8Parser.parse(
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nlow/i.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2000000\nhi/i.m3u8\n",
            "http://h/v/master.m3u8",
        ) as M3u8Playlist.Master
        assertEquals(
            listOf(M3u8Playlist.Variant("http://h/v/low/i.m3u8", 800000), M3u8Playlist.Variant("http://h/v/hi/i.m3u8", 2000000)),
            master.variants,
        )
    }

    @Test
    fun localCopyKeepsMediaSequenceAndInitSection() {
        // Keys without an IV take the media sequence number as theirs; fMP4 segments need the map's init section.
        val playlist = M3u8Parser.parse(
            "#EXTM3U\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:7\n#EXT-X-MAP:URI=\"init.mp4\",BYTERANGE=\"600@0\"\n" +
                "#EXT-X-KEY:METHOD=AES-128,URI=\"k.bin\"\n#EXTINF:4.0,\nseg7.m4s\n#EXT-X-ENDLIST\n",
            "http://h/v/index.m3u8",
        ) as M3u8Playlist.Media
        // The init segment has index -1 and duration 0.0, and its BYTERANGE "600@0" becomes
        // ByteRange(0, 600).
        assertEquals(M3u8Playlist.Segment(-1, "http://h/v/init.mp4", 0.0, ByteRange(0, 600)), playlist.initSegment)

        val local = M3u8Parser.rewriteToLocal(playlist) { ref -> if (ref is ResourceRef.InitSegment) "init.enc" else "x" }
        // The local EXT-X-MAP keeps only its URI, with no BYTERANGE, and MEDIA-SEQUENCE stays
        // ahead of it.
        assertTrue(local, local.contains("#EXT-X-MEDIA-SEQUENCE:7\n#EXT-X-MAP:URI=\"init.enc\"\n#EXT-X-KEY:METHOD=AES-128,URI=\"x\"\n"))
    }
}
