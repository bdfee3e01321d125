package com.yy.myuko.shared.presentation.screen.main.home.component.ranking

import com.yy.myuko.feature.dynamiclayout.event.ComponentEvent

/** Events the rank pager's tab row publishes (the current tab index), beside [RankPagerEvent]. */
interface RankTabsEvent : ComponentEvent
