/*
 * Empty Activity subclass that adds no behavior of its own.
 */
package com.base;

import android.app.Activity;

public class BaseActivity extends Activity {
}
