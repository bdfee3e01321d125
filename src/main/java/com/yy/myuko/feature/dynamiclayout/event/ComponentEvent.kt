package com.yy.myuko.feature.dynamiclayout.event

/**
 * An event a component publishes (click, long press, or a component's own events).
 */
interface ComponentEvent
