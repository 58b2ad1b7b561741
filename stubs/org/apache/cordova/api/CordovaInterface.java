// Stand-in for the Cordova 2 host's interface to plug-ins.
package org.apache.cordova.api;

import android.app.Activity;

/**
 * Only getActivity is declared, unlike Cordova's interface, which also has startActivityForResult;
 * so a lambda can implement it.
 */
public interface CordovaInterface {
    Activity getActivity();
}
