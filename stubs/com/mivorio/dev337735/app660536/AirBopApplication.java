/*
 * Stand-in for the push service's Application base class, which is not available here. It adds
 * nothing to Application: no push messages are received.
 */
package com.mivorio.dev337735.app660536;

import android.app.Application;

public class AirBopApplication extends Application {
}
