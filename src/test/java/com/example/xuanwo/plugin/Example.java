/*
 * Runs the plug-in end to end under Robolectric. It gives an activity's Wi-Fi manager a connection
 * with the given network name and advertises one mDNS service per MAC on the loopback address. It
 * then drives MDns through getSSID, getDeviceInfo and stopWifi, and every result goes to the given
 * callback. The sleeps set the order: services get five seconds to come up before the search and
 * ten seconds to be found before stopping.
 */
package com.example.xuanwo.plugin;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.util.Collections;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.apache.cordova.api.CallbackContext;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        // An unset ssid property gives null, and getBytes then throws before anything is
        // registered; an unset mac only means no services are registered.
        run(System.getProperty("ssid"), System.getProperty("psw"), System.getProperty("mac"),
            new CallbackContext());
    }

    static void run(String ssid, String psw, String mac, CallbackContext callback) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
        // The shadow fixes what getConnectionInfo returns, so the plug-in reads this network name.
        shadowOf(wifi).setConnectionInfo(new WifiInfo.Builder().setSsid(ssid.getBytes("UTF-8")).build());
        // Closing JmDNS at the end of the block takes the registered services down after stopWifi.
        try (JmDNS module = JmDNS.create(InetAddress.getLoopbackAddress())) {
            // "A,B" registers two instances, each named by its MAC and carrying it as the MAC
            // property.
            for (String each : mac == null ? new String[0] : mac.split(",")) {
                module.registerService(ServiceInfo.create("_easylink._tcp.local.", each, 8000, 0, 0,
                    Collections.singletonMap("MAC", each)));
            }
            Thread.sleep(5000);
            MDns plugin = new MDns();
            // The single-method interface lets a lambda hand back the built activity.
            plugin.cordova = () -> activity;
            plugin.execute("getSSID", new JSONArray(), callback);
            plugin.execute("getDeviceInfo", new JSONArray().put(ssid).put(psw), callback);
            Thread.sleep(10000);
            plugin.execute("stopWifi", new JSONArray(), callback);
        }
    }
}
