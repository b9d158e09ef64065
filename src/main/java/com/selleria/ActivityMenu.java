package com.selleria;

import android.app.Activity;

/**
 * The screen that the splash opens.
 */
public class ActivityMenu extends Activity {
}
