// Stand-in for the Cordova 2 host's view of its app, handed to each plug-in.
package org.apache.cordova.api;

import android.app.Activity;

public interface CordovaInterface {
    Activity getActivity();
}
