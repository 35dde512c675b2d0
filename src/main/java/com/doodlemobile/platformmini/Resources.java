package com.doodlemobile.platformmini;

import android.view.View;

/**
 * Layout ids found in the host's package, and the feature view inflated from them.
 */
public class Resources {
    public static int featureViewR = 0;
    public static int admobViewR = 0;
    public static View featureView = null;
}
