/*
 * Stand-in for the channel SDK's application class; the SDK itself is not served anywhere.
 */
package com.pritatix.sdk;

import android.app.Application;

public class PritatixApplication extends Application {
}
