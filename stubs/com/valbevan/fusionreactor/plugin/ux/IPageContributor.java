/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.plugin.ux;

import java.io.InputStream;
import java.net.InetAddress;
import java.util.Map;

/**
 * A service that answers the UI's requests for one page.
 */
public interface IPageContributor {

    IResponse doCommand(Map urlParams, Map headers, String username, InetAddress clientIp, String url, String method) throws Exception;

    /**
     * What the page sends back to the UI.
     */
    interface IResponse {
        Map<String, String> getHeaders();

        String getMime();

        String getStatus();

        InputStream getInputStream();
    }
}
