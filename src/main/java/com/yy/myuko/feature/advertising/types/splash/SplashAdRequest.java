/*
 * Abstract splash ad request whose subclasses provide a placement id and an options map.
 */
package com.yy.myuko.feature.advertising.types.splash;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public abstract class SplashAdRequest {
    public abstract String getPlacementId();

    public abstract java.util.Map<String, Object> getOptions();
}
