/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 * It stands for the running agent, whose version is taken from the system property "frversion".
 */
package com.valbevan.fusionreactor.api;

/**
 * Entry point to the running agent.
 */
public class FRAPI {
    private final Version version;

    private FRAPI(String version) {
        this.version = new Version(version);
    }

    /**
     * @return the running agent, or null outside an agent (the "frversion" property unset)
     */
    public static FRAPI getInstance() {
        String version = System.getProperty("frversion");
        return version == null ? null : new FRAPI(version);
    }

    public Version getFRVersion() {
        return version;
    }

    /**
     * The agent's version.
     */
    public static class Version {
        private final String version;

        Version(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }
    }
}
