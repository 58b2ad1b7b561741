// Stand-in for EasyLink, which sends Wi-Fi modules a network's name and password: prints them.
package com.mxchip.easylink;

import android.content.Context;

public class EasyLinkAPI {
    public EasyLinkAPI(Context context) {
    }

    public void startEasyLink(Context context, String ssid, String psw) {
        System.out.println("EasyLink sends ssid " + ssid + ", password " + psw);
    }

    public void stopEasyLink() {
        System.out.println("EasyLink stopped");
    }
}
