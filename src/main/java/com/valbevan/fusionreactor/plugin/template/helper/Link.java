package com.valbevan.fusionreactor.plugin.template.helper;

import com.valbevan.fusionreactor.plugin.template.json.SerializeJson;

import java.util.HashMap;
import java.util.Map;

/**
 * Static builders for page command strings, anchors and JSON redirect payloads; the private
 * constructor keeps it from being instantiated.
 */
public abstract class Link {



	private Link() {

	}

	/**
	 * Builds the command for the page and marks the given toc entry.
	 *
	 * @param pageName - the name of the page.
	 * @param tocId    - the id of the toc you want to highlight
	 *
	 * @return the page and toc
	 */
	public static String reactorTocCommand(String pageName, String tocId) {
		// Passes an empty request, e.g. ("home", "x") gives "?p=home&__toc=x".
		return reactorTocCommand(pageName, "", tocId);
	}

	/**
	 * Builds the command for the page with the given arguments and marks the given toc entry.
	 *
	 * @param pageName - the name of the page.
	 * @param request  - the arguments appended after the page name
	 * @param tocId    - the id of the toc you want to highlight
	 *
	 * @return the page and toc
	 */
	public static String reactorTocCommand(String pageName, String request, String tocId) {
		return reactorCommand(pageName, request) + "&__toc=" + tocId;
	}

	/**
	 * Builds the command for the page.
	 *
	 * @param pageName - the name of the page.
	 *
	 * @return the page command
	 */
	public static String reactorCommand(String pageName) {
		return reactorCommand(pageName, null);
	}

	/**
	 * Builds the command for the page; the request is appended afterwards.
	 *
	 * @param pageName - the name of the page.
	 * @param request  - the request to add after
	 *
	 * @return the page and the request
	 */
	public static String reactorCommand(String pageName, String request) {
		// A null request adds nothing. Otherwise the request is appended verbatim, so it must
		// bring its own "&", e.g. ("home", "&a=1") gives "?p=home&a=1".
		return "?p=" + pageName + (request == null ? "" : request);
	}

	public static String reactorCommandHref(String pageName, String request, String label) {
		return reactorCommandHref(pageName, request, label, "");
	}

	public static String reactorCommandHref(String pageName, String request, String label, String classes) {
		// A null or empty classes string leaves out the class attribute entirely; label is
		// inserted as given.
		String css = classes == null || classes.equals("") ? "" : ("class='" + classes + "' ");
		return "<a " + css + "href='" + Link.reactorCommand(pageName, request) + "'>" + label + "</a>";
	}

	public static String indexCommand(String page) {
		return indexCommand(page, ".htm");
	}

	/**
	 * Get the index definition for the page.
	 *
	 * @param page the page name
	 * @param ext  the file type
	 *
	 * @return the index link
	 */
	public static String indexCommand(String page, String ext) {
		// E.g. indexCommand("home") gives "findex.htm?p=home".
		return "findex" + ext + Link.reactorCommand(page);
	}

	/**
	 * Invoke a redirect to a different ui element in FusionReactor.
	 *
	 * @param redirectTo the new path to redirect to
	 *
	 * @return the formatted redirect
	 */
	public static String redirectCommand(String redirectTo) {
		Map<String, String> page = new HashMap<String, String>();
		page.put("type", "redirect");
		page.put("redirect", redirectTo);
		// Produces {"type":"redirect","redirect":redirectTo}; edRedirectCommand uses the key
		// "edredirect" and redirectTab keeps "redirect" with type "redirectTab".
		return SerializeJson.serialize(page).toString();
	}

	/**
	 * Invoke a redirect to a different ui element in FusionReactor.
	 *
	 * @param redirectTo the new path to redirect to
	 *
	 * @return the formatted redirect
	 */
	public static String edRedirectCommand(String redirectTo) {
		Map<String, String> page = new HashMap<String, String>();
		page.put("type", "edredirect");
		page.put("edredirect", redirectTo);
		return SerializeJson.serialize(page).toString();
	}

	/**
	 * Invoke a redirect in a new tab
	 *
	 * @param redirectTo the location to open
	 *
	 * @return the formatted redirect
	 */
	public static String redirectTab(String redirectTo) {
		Map<String, String> page = new HashMap<String, String>();
		page.put("type", "redirectTab");
		page.put("redirect", redirectTo);
		return SerializeJson.serialize(page).toString();
	}

}
