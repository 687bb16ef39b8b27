package com.obnefen.eas.management3.jms;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the rows of a list page: the delete box index and the link of the row with a given name.
 */
final class Rows {

	private Rows() {
	}

	private static Matcher row(String html, String name) {
		Matcher m = Pattern.compile("name=\"list\\.deleteElement\\[(\\d+)\\]\" value=\"true\"></td>\\s*<td><a href=\"/?([^\"]*)\">" + Pattern.quote(name) + "</a>")
				.matcher(html);
		return m.find() ? m : null;
	}

	static boolean has(String html, String name) {
		return row(html, name) != null;
	}

	/** The name of the delete box of the row. */
	static String box(String html, String name) {
		return "list.deleteElement[" + row(html, name).group(1) + "]";
	}

	static String link(String html, String name) {
		return row(html, name).group(2).replace("&amp;", "&");
	}

	static String nodeId(String link) throws Exception {
		Matcher m = Pattern.compile("nodeId=([^&]+)").matcher(link);
		m.find();
		return java.net.URLDecoder.decode(m.group(1), "UTF-8");
	}
}
