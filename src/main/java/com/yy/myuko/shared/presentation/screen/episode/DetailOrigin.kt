package com.yy.myuko.shared.presentation.screen.episode

/** Where the shown video detail came from. */
enum class DetailOrigin { Remote, LocalOnly, LocalFirst, Merged }
