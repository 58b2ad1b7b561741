// Stand-in for the Cordova 2 host's callback: prints what would reach the page.
package org.apache.cordova.api;

public class CallbackContext {
    public void success(String message) {
        System.out.println("success: " + message);
    }

    public void error(String message) {
        System.out.println("error: " + message);
    }
}
