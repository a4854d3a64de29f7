/*
 * Stand-in for the host agent's API: the agent that loads this bundle provides the real type.
 */
package com.valbevan.fusionreactor.plugin.caps;

import com.valbevan.fusionreactor.capi.ux.toc.TOCElement;

import java.util.List;

/**
 * A service that adds entries to the UI's table of contents.
 */
public interface IUxTocContributor {
    List<TOCElement> getTocContributions();
}
