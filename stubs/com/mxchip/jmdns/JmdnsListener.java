// Replacement for the module maker's mDNS library: JmdnsAPI hands it each search's modules.
package com.mxchip.jmdns;

import org.json.JSONArray;

public interface JmdnsListener {
    void onJmdnsFind(JSONArray echoDevice);
}
