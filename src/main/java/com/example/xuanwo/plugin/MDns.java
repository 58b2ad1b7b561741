/*
 * Cordova plugin that sends Wi-Fi credentials to a device with EasyLink, finds devices over mDNS,
 * reads the phone's current SSID and stops EasyLink. For getDeviceInfo, execute stores the
 * caller's callback and starts EasyLink. A background thread then calls getDeviceInfo, whose
 * listener later answers through that stored callback. The EasyLink instance is created on first
 * use and shared by getDeviceInfo and stopWifi, while failCount carries over between listener
 * calls.
 */
package com.example.xuanwo.plugin;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;

import com.mxchip.easylink.EasyLinkAPI;
import com.mxchip.jmdns.JmdnsAPI;
import com.mxchip.jmdns.JmdnsListener;

import org.apache.cordova.api.CallbackContext;
import org.apache.cordova.api.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MDns extends CordovaPlugin {
        /**
         * Counts empty discovery results in a row: values 0 to 4 are each incremented, so the
         * error is sent on the sixth empty result, when the count is 5.
         */
        private int failCount = 0;

        private Context context;

        private JmdnsAPI mdnsApi;

        /**
         * Only the latest getDeviceInfo caller's callback is kept, so a newer call takes over the
         * pending answer.
         */
        private CallbackContext callback;

        private EasyLinkAPI elapi = null;

        @Override
        public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
            try{

                context = this.cordova.getActivity();

                if (action.equals("getDeviceInfo")) {
                    // Saved because the answer comes later from the mDNS listener, after execute
                    // has returned.
                    callback = callbackContext;
                    String ssid=args.getString(0);
                    String psw = args.getString(1);
                    if(elapi==null) {
                        elapi = new EasyLinkAPI(context);
                    }

                    elapi.startEasyLink(context, ssid, psw);
                    // A thread waits ten seconds after EasyLink starts, before the
                    // mDNS search begins.
                    new Thread(() -> {
                        SystemClock.sleep(10000);
                        getDeviceInfo();
                    }).start();
                    // Returns before any device is found; success or error reaches the stored
                    // callback afterward.
                    return true;
                }else if(action.equals("getSSID")){
                    getWifiName(callbackContext);
                    return true;
                }else if(action.equals("stopWifi")){
                    if(elapi==null) {
                        elapi = new EasyLinkAPI(context);
                    }
                    elapi.stopEasyLink();
                    // Reports success after the stop call whether or not EasyLink was running.
                    callbackContext.success(" stop wifi ok");
                    return true;
                }
            }catch(Exception e){
                e.printStackTrace();
            }

            // Reached for unknown actions and after any exception.
            return false;
        }

    private void getWifiName(CallbackContext callback){
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Android returns the SSID wrapped in double quotes when it decodes as UTF-8, so a network
        // shown as "home" is sent as home.
        String getSSid = wifiInfo.getSSID();
        callback.success(getSSid.replaceAll("\"",""));

    }

        private void getDeviceInfo(){
            // Replaces the field on each search, and the listener stops the service through that
            // field.
            mdnsApi = new JmdnsAPI(context);
            String wifiTagHead = "_easylink._tcp.local.";

            mdnsApi.startMdnsService(wifiTagHead, new JmdnsListener() {
                @Override
                public void onJmdnsFind(JSONArray echoDevice) {

                    // A non-empty result ends the search and clears the miss count; each entry's
                    // deviceMac is sent with colons removed, comma-joined: "AA:BB:CC" becomes "AABBCC".
                    if ((echoDevice != null) && (!echoDevice.equals("")) && (!echoDevice.toString().equals("[]"))) {
                        mdnsApi.stopMdnsService();
                        failCount = 0;
                        try {
                            String macs = "";
                            for (int i = 0; i < echoDevice.length(); i++) {
                                macs += "," + ((JSONObject) echoDevice.get(i)).getString("deviceMac")
                                    .replaceAll(":", "");
                            }
                            // substring(1) removes the comma placed before the first MAC.
                            callback.success(macs.substring(1));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        //没有搜索到模组, 认定连接失败
                        if(failCount > 4) {
                            failCount = 0;
                            mdnsApi.stopMdnsService();
                            callback.error("set wifi error");
                        }else {
                            failCount ++;
                        }

                    }
                }
            });
        }
    }
