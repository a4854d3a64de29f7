package com.valbevan.fusionreactor.plugin.template.helper;

/**
 * Static helpers that format text for the pages: HTML escaping, rounding and stack traces; the
 * private constructor keeps it from being instantiated.
 */
public abstract class Formatter {

	private Formatter() {

	}

	/**
	 * Escapes the characters that HTML gives a meaning to.
	 *
	 * @param text the text to escape
	 *
	 * @return the text with &amp;, &lt;, &gt;, " and ' escaped
	 */
	public static String htmlEscape(String text) {
		// The ampersand goes first, so the entities added after it are not escaped again.
		return text.replace("&", "&amp;")
				.replace("<", "&lt;")
				.replace(">", "&gt;")
				.replace("\"", "&quot;")
				.replace("'", "&#39;");
	}

	/**
	 * Rounds to 2 decimal places, e.g. 0.50196 gives 0.5. Math.rint sends halves to the even
	 * neighbour, as GraphDataSeries does.
	 *
	 * @param value the value to round
	 *
	 * @return the rounded value
	 */
	public static double round(double value) {
		return Math.rint(value * 100) / 100;
	}

	/**
	 * Formats the frames of the throwable's own stack trace; its summary line and causes are left
	 * to the caller.
	 *
	 * @see #stackTraceToFormattedHtml(StackTraceElement[], boolean, boolean)
	 */
	public static String stackTraceToFormattedHtml(Throwable throwable, boolean debuggerAvailable, boolean showDecompileLinks) {
		return stackTraceToFormattedHtml(throwable.getStackTrace(), debuggerAvailable, showDecompileLinks);
	}

	/**
	 * Formats stack frames as HTML, one escaped "at class.method(File:line)" line per frame.
	 *
	 * @param elements           the frames
	 * @param debuggerAvailable  links each line number to a new breakpoint trigger at that class and line
	 * @param showDecompileLinks links each class name to its decompiled source
	 *
	 * @return the frames separated by {@link Layout#EOL_HTML}
	 */
	public static String stackTraceToFormattedHtml(StackTraceElement[] elements, boolean debuggerAvailable, boolean showDecompileLinks) {
		StringBuilder html = new StringBuilder();
		for (StackTraceElement element : elements) {
			if (html.length() > 0) {
				html.append(Layout.EOL_HTML);
			}
			String className = htmlEscape(element.getClassName());
			int line = element.getLineNumber();
			// The same location text as StackTraceElement.toString() in Java 8.
			String location = htmlEscape(element.isNativeMethod() ? "Native Method"
					: element.getFileName() == null ? "Unknown Source"
					: element.getFileName() + (line >= 0 ? ":" + line : ""));
			if (debuggerAvailable && line >= 0) {
				location = Link.reactorCommandHref("debugNewTrigger",
						"&trigger=breakpoint&breakpoint_classname=" + className + "&breakpoint_line=" + line, location);
			}
			html.append("at ")
					.append(showDecompileLinks ? Link.reactorCommandHref("decompile", "&classname=" + className, className) : className)
					.append('.')
					.append(htmlEscape(element.getMethodName()))
					.append('(')
					.append(location)
					.append(')');
		}
		return html.toString();
	}

	/**
	 * Formats a throwable with its causes, without links.
	 *
	 * @param t   the throwable
	 * @param out receives the trace of t, then each cause behind an escaped "Caused by: ..." line
	 *
	 * @return the escaped t.toString(), to use as a title
	 */
	public static String stackTraceToHTMLString(Throwable t, StringBuilder out) {
		out.append(stackTraceToFormattedHtml(t, false, false));
		// Stops at a throwable that is its own cause, as the stack-trace sections do.
		for (Throwable cause = t; cause.getCause() != null && cause.getCause() != cause; ) {
			cause = cause.getCause();
			out.append(Layout.EOL_HTML)
					.append(htmlEscape("Caused by: " + cause))
					.append(Layout.EOL_HTML)
					.append(stackTraceToFormattedHtml(cause, false, false));
		}
		return htmlEscape(t.toString());
	}
}
