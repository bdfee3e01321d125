package com.yy.myuko.feature.videoplayer.player

import org.tallator.mediamp.MediampPlayer

/**
 * Players by episode tag, at most [capacity] of them: acquiring one more closes the least recently
 * used. Each entry also remembers the [Playable] bound to its player, so a repeat play of the same
 * source resumes instead of reloading. Used from the main thread.
 */
class MediampPlayerPool(private val capacity: Int, private val factory: () -> MediampPlayer) {
    /** In access order: the first entry is the least recently used. */
    private val players = LinkedHashMap<String, MediampPlayer>(capacity, 0.75f, true)
    private val loadedPlayables = mutableMapOf<String, Playable>()

    /** The tag's player, made (evicting the least recently used when full) if there is none. */
    fun acquire(tag: String): MediampPlayer {
        players[tag]?.let { return it }
        if (players.size >= capacity) release(players.keys.first())
        return factory().also { players[tag] = it }
    }

    /** The tag's player if pooled, counted as a use. */
    fun get(tag: String): MediampPlayer? = players[tag]

    /** The tag's player if pooled, without counting as a use. */
    fun peek(tag: String): MediampPlayer? = players.entries.firstOrNull { it.key == tag }?.value

    fun contains(tag: String): Boolean = players.containsKey(tag)

    fun getLoadedPlayable(tag: String): Playable? = loadedPlayables[tag]

    /** The playables bound to pooled players, by tag. */
    fun loadedPlayables(): Map<String, Playable> = loadedPlayables.toMap()

    fun setLoadedPlayable(tag: String, playable: Playable) {
        loadedPlayables[tag] = playable
    }

    fun clearLoadedPlayable(tag: String) {
        loadedPlayables.remove(tag)
    }

    fun pauseAllExcept(tag: String) {
        players.entries.forEach { (key, player) -> if (key != tag) player.pause() }
    }

    fun releaseAllExcept(tag: String) {
        players.keys.filter { it != tag }.forEach(::release)
    }

    fun releaseAll() {
        players.keys.toList().forEach(::release)
    }

    private fun release(tag: String) {
        loadedPlayables.remove(tag)
        players.remove(tag)?.close()
    }
}
