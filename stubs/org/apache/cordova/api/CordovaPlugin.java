// Stand-in for the Cordova 2 host's plug-in base class.
package org.apache.cordova.api;

import org.json.JSONArray;

public class CordovaPlugin {
    public CordovaInterface cordova;

    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        return false;
    }
}
