package com.obnefen.eas.management3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One browser session against the console started for the integration tests (port it.port):
 * keeps the session cookie, follows redirects, and finds links in the tree.
 */
public class ConsoleSession {

	private final String base = "http://127.0.0.1:" + System.getProperty("it.port", "8080");
	private String cookie;
	private String lastUrl;

	/** GET of a path below the console ("tree", "jdbc.do?..."); a leading "/" is allowed. */
	public String get(String path) throws IOException {
		return send(url(path), "GET", null, null);
	}

	/** POST of the given name/value pairs, form encoded. */
	public String post(String path, String... namesAndValues) throws IOException {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			if (body.length() > 0)
				body.append('&');
			body.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=').append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
		}
		return send(url(path), "POST", "application/x-www-form-urlencoded", body.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** POST as multipart/form-data: the pairs as fields, and one file with its name and content. */
	public String postFile(String path, String fileField, String fileName, byte[] content, String... namesAndValues) throws IOException {
		String boundary = "----console" + System.nanoTime();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (int i = 0; i < namesAndValues.length; i += 2)
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + namesAndValues[i] + "\"\r\n\r\n" + namesAndValues[i + 1] + "\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(content);
		body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return send(url(path), "POST", "multipart/form-data; boundary=" + boundary, body.toByteArray());
	}

	/** The status code and the content type of a GET, e.g. "200 image/png". */
	public String head(String path) throws IOException {
		HttpURLConnection c = open(url(path), "GET");
		String result = c.getResponseCode() + " " + c.getContentType();
		c.getInputStream().close();
		return result;
	}

	/** The page of the tree node with the given text, as the tree links it. */
	public String page(String nodeText) throws IOException {
		return get(treeLink(nodeText));
	}

	/** The link of the tree node with the given text (the tree as the session now shows it). */
	public String treeLink(String nodeText) throws IOException {
		Matcher m = Pattern.compile("<a class=\"node\" href=\"([^\"]+)\"[^>]*>" + Pattern.quote(nodeText) + "</a>").matcher(get("tree"));
		if (!m.find())
			throw new AssertionError("No tree node " + nodeText);
		return m.group(1).replace("&amp;", "&");
	}

	/** Opens or closes the tree folder with the given text and returns the tree. */
	public String toggle(String nodeText) throws IOException {
		Matcher m = Pattern.compile("<a class=\"toggle\" href=\"([^\"]+)\">[^<]*</a> (<a [^>]*>)?" + Pattern.quote(nodeText) + "[<\\n]").matcher(get("tree"));
		if (!m.find())
			throw new AssertionError("No tree folder " + nodeText);
		return get(m.group(1));
	}

	/** The nodeId of the tree node with the given text. */
	public String nodeId(String nodeText) throws IOException {
		Matcher m = Pattern.compile("nodeId=([^&]+)").matcher(treeLink(nodeText));
		m.find();
		return java.net.URLDecoder.decode(m.group(1), "UTF-8");
	}

	/** The value of the text field or the selected option of the given name on a page, or null. */
	public static String value(String html, String name) {
		Matcher m = Pattern.compile("<input[^>]*name=\"" + Pattern.quote(name) + "\"[^>]*value=\"([^\"]*)\"").matcher(html);
		if (m.find())
			return m.group(1);
		m = Pattern.compile("<select[^>]*name=\"" + Pattern.quote(name) + "\"[^>]*>.*?<option[^>]*value=\"([^\"]*)\"[^>]*selected", Pattern.DOTALL).matcher(html);
		return m.find() ? m.group(1) : null;
	}

	/** Whether the check box of the given name is ticked on a page. */
	public static boolean checked(String html, String name) {
		return Pattern.compile("<input type=\"checkbox\" name=\"" + Pattern.quote(name) + "\"[^>]*checked").matcher(html).find();
	}

	private String url(String path) {
		if (path.startsWith("http://"))
			return path;
		return base + (path.startsWith("/") ? "" : "/") + path;
	}

	private HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod(method);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		return c;
	}

	private String send(String url, String method, String contentType, byte[] body) throws IOException {
		HttpURLConnection c = open(url, method);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", contentType);
			try (OutputStream out = c.getOutputStream()) {
				out.write(body);
			}
		}
		int status = c.getResponseCode();
		String setCookie = c.getHeaderField("Set-Cookie");
		if (setCookie != null)
			cookie = setCookie.split(";")[0];
		lastUrl = url;
		if (status == 302 || status == 301 || status == 303)
			return get(c.getHeaderField("Location"));
		InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
		String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
		if (status >= 400)
			throw new AssertionError(method + " " + url + " answered " + status + ":\n" + text);
		return text;
	}

	/** The URL of the last page read. */
	public String lastUrl() {
		return lastUrl;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = input.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toByteArray();
		}
	}
}
