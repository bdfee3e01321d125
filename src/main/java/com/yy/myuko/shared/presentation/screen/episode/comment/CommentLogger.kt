package com.yy.myuko.shared.presentation.screen.episode.comment

import com.yy.myuko.core.platform.logger

/** 评论区日志。 */
internal val CommentLogger = logger("Comment")
