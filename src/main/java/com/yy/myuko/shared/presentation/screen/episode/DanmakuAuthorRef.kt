package com.yy.myuko.shared.presentation.screen.episode

import com.yy.myuko.shared.domain.danmaku.model.Danmaku

// Danmaku::author 的属性引用。
internal val danmakuAuthorRef: (Danmaku) -> String = Danmaku::author
