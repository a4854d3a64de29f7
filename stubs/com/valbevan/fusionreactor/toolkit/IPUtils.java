/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 * Parsing is handed on to Guava's InetAddresses, which never looks up a name.
 */
package com.valbevan.fusionreactor.toolkit;

import com.google.common.net.InetAddresses;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;

/**
 * IP address literal helpers.
 */
public final class IPUtils {

    private IPUtils() {
    }

    /**
     * @return the 4 address bytes of an IPv4 literal, or null for any other text
     */
    public static byte[] textToNumericFormatV4(String text) {
        InetAddress address = parse(text);
        return address instanceof Inet4Address ? address.getAddress() : null;
    }

    /**
     * @return the 16 address bytes of an IPv6 literal, or null for any other text
     */
    public static byte[] textToNumericFormatV6(String text) {
        InetAddress address = parse(text);
        return address instanceof Inet6Address ? address.getAddress() : null;
    }

    private static InetAddress parse(String text) {
        return text != null && InetAddresses.isInetAddress(text) ? InetAddresses.forString(text) : null;
    }
}
