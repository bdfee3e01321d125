/*
 * Defines the playback failures as one sealed hierarchy in which each variant carries a
 * user-facing message. Because every variant implements PlaybackError, a `when` over it can be
 * exhaustive. Load and Availability are nested sealed interfaces, so a caller can match either one
 * as a group. Config, History and Quality are plain objects that only group their members by name.
 * Some variants show their reason directly, while others show fixed text and keep the reason only
 * as data.
 */
package com.yy.myuko.shared.domain.playback.error

import com.yy.myuko.business.base.error.GenericError

sealed interface PlaybackError {
  /**
   * Each variant fixes this value at construction, either from a constant or from its own fields.
   */
  val message: String

  data class Generic(
    val error: GenericError,
  ) : PlaybackError {
    /**
     * Copies the wrapped error's message once, when this instance is created.
     */
    override val message: String = error.message
  }

  data object LoginRequired : PlaybackError {
    override val message: String = "登录后即可播放"
  }

  data class AdRequired(
    val slotCode: String,
  ) : PlaybackError {
    /**
     * slotCode never appears in the text, so callers must read it from the variant itself.
     */
    override val message: String = "请先观看广告后再播放"
  }

  sealed interface Load : PlaybackError {
    data class Failed(
      val reason: String,
    ) : Load {
      /**
       * Failed and Unavailable show reason verbatim, unlike the other Load cases, which hide it
       * behind fixed text.
       */
      override val message: String = reason
    }

    data class ParseFailed(
      val reason: String,
    ) : Load {
      override val message: String = "这部片暂时打不开，稍后再试"
    }

    data class PlayersFailed(
      val reason: String,
    ) : Load {
      override val message: String = "网络好像断开了，检查后重试"
    }

    data class LocalSourceFailed(
      val partId: Long,
      val reason: String,
    ) : Load {
      /**
       * partId is kept only as data and is left out of the message.
       */
      override val message: String = "播放链接已失效，点重试重新加载"
    }

    data class Unavailable(
      val reason: String,
    ) : Load {
      override val message: String = reason
    }
  }

  sealed interface Availability : PlaybackError {
    data object PlayerUnavailable : Availability {
      override val message: String = "播放器不可用"
    }

    data class PlayerNotLoaded(
      val playerName: String,
    ) : Availability {
      override val message: String = "播放器未加载: $playerName"
    }

    data class NoEpisodes(
      val playerName: String,
    ) : Availability {
      override val message: String = "该播放源暂无剧集: $playerName"
    }

    data object NoAvailableSelection : Availability {
      override val message: String = "目录中无可用剧集"
    }

    data class EpisodeNotFound(
      val playerName: String,
      val episodeName: String,
    ) : Availability {
      override val message: String = "剧集不存在: $playerName - $episodeName"
    }

    data class NoAvailableEpisodes(
      val playerName: String,
    ) : Availability {
      override val message: String = "播放源「$playerName」暂无可用剧集"
    }
  }

  /**
   * Because this is an object, not a sealed interface, `is Config` cannot match its members as a
   * group.
   */
  object Config {
    data class ClearFailed(val reason: String) : PlaybackError {
      override val message = "清除配置失败：$reason"
    }

    data object InvalidRange : PlaybackError {
      override val message = "跳过设置无效，请重新设置"
    }

    data class LoadFailed(val reason: String) : PlaybackError {
      override val message = "加载配置失败：$reason"
    }

    data class SaveFailed(val reason: String) : PlaybackError {
      override val message = "保存配置失败：$reason"
    }
  }

  object History {
    data class SaveFailed(val reason: String) : PlaybackError {
      override val message = "保存播放历史失败：$reason"
    }
  }

  object Quality {
    data object InvalidPlayUrl : PlaybackError {
      override val message = "播放链接已失效，点重试重新加载"
    }

    data object NoAvailable : PlaybackError {
      override val message = "无可用清晰度"
    }

    data object SameQuality : PlaybackError {
      override val message = "清晰度相同，无需切换"
    }

    /**
     * The requested quality is kept as data and never shown in the message.
     */
    data class VipRequired(val quality: String) : PlaybackError {
      override val message = "该清晰度为会员专属，暂不可用"
    }
  }
}
