// Replacement for the module maker's mDNS library, on JmDNS: searches this machine each second and
// hands the listener each module's MAC.
package com.mxchip.jmdns;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JmdnsAPI {
    private volatile boolean running;

    public JmdnsAPI(Context context) {
    }

    public void startMdnsService(String type, JmdnsListener listener) {
        running = true;
        new Thread(() -> {
            try (JmDNS jmdns = JmDNS.create(InetAddress.getLoopbackAddress())) {
                while (running) {
                    JSONArray devices = new JSONArray();
                    for (ServiceInfo info : jmdns.list(type, 1000)) {
                        devices.put(new JSONObject().put("deviceMac", info.getPropertyString("MAC")));
                    }
                    listener.onJmdnsFind(devices);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }).start();
    }

    public void stopMdnsService() {
        running = false;
    }
}
