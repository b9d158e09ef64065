// Stand-in for the ads SDK's start-up, which no registry here serves: it initializes nothing.
package com.selleria.isConfig;

import android.app.Activity;
import android.util.Log;

public class isAdsConfig {

    public static void initAds(Activity activity) {
        Log.i("adslog", "initAds: ads SDK stand-in, no ads");
    }

}
