/*
 * Drives the console's SSL tree nodes through one ConsoleSession: default SSL properties, key
 * stores and trust stores, and the certificates in them. openSSL expands the SSL node when needed
 * and opens a node page. createStore goes through the list page's create form to a new store file
 * and returns the store's own page. addCertificate takes that page and posts a generated
 * certificate, using the store password that createStore set. Pages are checked by text, with the
 * node ids and form values that ConsoleSession reads from them fed into the next post.
 */
package com.obnefen.eas.management3.ssl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obnefen.eas.management3.ConsoleSession;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * SSL: default properties, key stores, trust stores and their certificates, through the tree.
 * The stores are written under target/it-stores.
 */
public class SSLIT {

	private final ConsoleSession console = new ConsoleSession();

	/**
	 * The KeyStores link is only in the tree while SSL is expanded, so the node is toggled only
	 * when that link is missing, which leaves an already open node as it is.
	 */
	private String openSSL(String nodeText) throws Exception {
		if (!console.get("tree").contains(">KeyStores</a>"))
			console.toggle("SSL");
		return console.page(nodeText);
	}

	private static String file(String name) {
		// Works on an absolute path under target/it-stores. Any file left by an earlier run is
		// deleted, so the server creates the store file afresh and a refused create can be
		// detected by its absence.
		File folder = new File("target/it-stores").getAbsoluteFile();
		folder.mkdirs();
		File file = new File(folder, name);
		file.delete();
		return file.getPath();
	}

	/** The link of the row with the given text on a page. */
	private static String link(String html, String text) {
		// Captures the href without its leading slash. The text is quoted so that names containing
		// regex characters match literally, and "&amp;" is turned back into "&" so the query
		// string can be requested. It fails the test when no such link exists.
		Matcher m = Pattern.compile("<a href=\"/([^\"]+)\">" + Pattern.quote(text) + "</a>").matcher(html);
		assertTrue("No link " + text, m.find());
		return m.group(1).replace("&amp;", "&");
	}

	/** Creates a store from its list page (KeyStores or TrustStores) and opens its page. */
	private String createStore(String list, String store, String name, String type) throws Exception {
		openSSL(list);
		String nodeId = console.nodeId(list);
		// The list action is the store name plus "s", for example "sslkeystore" gives
		// "sslkeystores.do"; its create event must lead to a form in the "create" state.
		String page = console.post(store + "s.do", "event", "create", "nodeId", nodeId);
		assertEquals("create", ConsoleSession.value(page, "newState"));
		// The file name is the store name plus the lower-cased type, for example "ks-certs" with
		// JKS gives "ks-certs.jks". The password "secret1" is the one addCertificate sends later.
		page = console.post(store + ".do", "event", "create", "nodeId", nodeId, "newState", "create", "name", name, "path", file(name + "." + type.toLowerCase()),
				"password", "secret1", "type", type, "local", "false");
		// The page after the create lists the new store, and its link opens the store's own page.
		return console.get(link(page, name));
	}

	private String addCertificate(String store, String page, String alias, String keyStoreType) throws Exception {
		String nodeId = ConsoleSession.value(page, "nodeId");
		page = console.post(store + ".do", "event", "createCertificate", "nodeId", nodeId, "newState", "edit");
		// The certificate form reports which kind of store it belongs to, and the next post's
		// event is built from that.
		assertEquals(keyStoreType, ConsoleSession.value(page, "keyStoreType"));
		// The event name capitalises the first letter of the store kind: "keyStore" gives
		// "createForKeyStore" and "trustStore" gives "createForTrustStore".
		return console.post("certificate.do", "event", "createFor" + keyStoreType.substring(0, 1).toUpperCase() + keyStoreType.substring(1), "nodeId", nodeId,
				"newState", "create", "name", alias, "organisation", "Obnefen AB", "department", "QA", "city", "Lund", "zip", "22100", "country", "SE",
				"email", alias + "@example.org", "algorithm", "RSA", "keysize", "2048", "signAlgorithm", "SHA1withRSA", "validMonths", "6", "keyStorePassword", "secret1");
	}

	@Test
	public void keyStoreGetsTwoCertificatesAndLosesOne() throws Exception {
		String page = createStore("KeyStores", "sslkeystore", "ks-certs", "JKS");
		assertTrue(page.contains("SUN"));
		page = addCertificate("sslkeystore", page, "alpha", "keyStore");
		page = addCertificate("sslkeystore", page, "beta", "keyStore");
		// The subject shown is built from the alias and the department, organisation and city
		// fields posted in addCertificate.
		assertTrue(page, page.contains("CN=alpha, OU=QA, O=Obnefen AB, L=Lund"));
		assertTrue(page.contains(">beta</a>"));
		// the certificate's own page, then deleted from there: refused with a wrong store password, done with the right one
		String certificate = console.get(link(page, "alpha"));
		assertEquals("alpha", ConsoleSession.value(certificate, "name"));
		// A delete with a wrong store password is refused, and alpha is deleted only by the
		// following post with "secret1".
		String refused = console.post("certificate.do", "event", "deleteFromKeyStore", "nodeId", ConsoleSession.value(certificate, "nodeId"), "newState", "edit",
				"name", "alpha", "keyStoreName", "ks-certs", "keyStorePassword", "wrong1");
		assertTrue(refused, refused.contains("The server could not carry out the change"));
		page = console.post("certificate.do", "event", "deleteFromKeyStore", "nodeId", ConsoleSession.value(certificate, "nodeId"), "newState", "edit",
				"name", "alpha", "keyStoreName", "ks-certs", "keyStorePassword", "secret1");
		assertFalse(page.contains(">alpha</a>"));
		assertTrue(page.contains(">beta</a>"));
	}

	@Test
	public void trustStoreGetsACertificateAndLosesItWhenTicked() throws Exception {
		String page = createStore("TrustStores", "ssltruststore", "ts-certs", "PKCS12");
		page = addCertificate("ssltruststore", page, "gamma", "trustStore");
		assertTrue(page, page.contains(">gamma</a>"));
		// Ticks row 0, the store's only certificate.
		page = console.post("ssltruststore.do", "event", "deleteCertificate", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "edit",
				"certificateList.deleteElement[0]", "true");
		assertFalse(page.contains(">gamma</a>"));
		// read back from the file, which the trust store opens with the password typed at create
		page = console.get(link(openSSL("TrustStores"), "ts-certs"));
		assertTrue(page.contains("PKCS12"));
		assertFalse(page.contains(">gamma</a>"));
	}

	@Test
	public void defaultPropertiesAreSavedAndReadBack() throws Exception {
		String page = openSSL("SSL");
		assertEquals("TLS", ConsoleSession.value(page, "defaultSslProtocol"));
		String nodeId = ConsoleSession.value(page, "nodeId");
		// Only the boxes that are ticked are sent, as "on". defaultRequireIntegrity is left out,
		// so it must read back unchecked.
		console.post("ssl.do", "event", "save", "nodeId", nodeId, "defaultKeymanager", "PKIX", "defaultSslProtocol", "TLSv1.2", "defaultKeyExchange", "ECDHE",
				"defaultHash", "SHA256", "defaultCrypt", "AES_256_GCM", "defaultKeystoreName", "", "defaultTruststoreName", "",
				"defaultRequireConfidentiality", "on", "defaultRequireTrustInClient", "on");
		page = console.page("SSL");
		assertEquals("TLSv1.2", ConsoleSession.value(page, "defaultSslProtocol"));
		assertEquals("AES_256_GCM", ConsoleSession.value(page, "defaultCrypt"));
		assertTrue(ConsoleSession.checked(page, "defaultRequireConfidentiality"));
		assertFalse(ConsoleSession.checked(page, "defaultRequireIntegrity"));
		assertTrue(ConsoleSession.checked(page, "defaultRequireTrustInClient"));
	}

	@Test
	public void storeTickedOnTheListIsDeleted() throws Exception {
		createStore("KeyStores", "sslkeystore", "ks-gone", "PKCS12");
		String page = openSSL("KeyStores");
		// Matches the delete box's index and then, on the next line, the link to ks-gone. Stores
		// from other tests may share the list, so the row index is read from the page and not
		// assumed.
		Matcher row = Pattern.compile("name=\"list.deleteElement\\[(\\d+)\\]\"[^\\n]*\\n[^\\n]*>ks-gone</a>").matcher(page);
		assertTrue(page, row.find());
		page = console.post("sslkeystores.do", "event", "delete", "nodeId", console.nodeId("KeyStores"), "list.deleteElement[" + row.group(1) + "]", "true");
		assertFalse(page.contains(">ks-gone</a>"));
		assertFalse(openSSL("KeyStores").contains(">ks-gone</a>"));
	}

	@Test
	public void storeSavedWithItsMaskedPasswordStillOpensAndIsDeletedFromItsPage() throws Exception {
		String page = createStore("KeyStores", "sslkeystore", "ks-saved", "JKS");
		page = addCertificate("sslkeystore", page, "delta", "keyStore");
		// The store page shows the password masked with eight asterisks.
		assertEquals("********", ConsoleSession.value(page, "password"));
		String nodeId = ConsoleSession.value(page, "nodeId");
		// Posting the mask back as the password, with local switched on, must keep the store
		// openable, as the delta certificate on the reopened page shows.
		page = console.post("sslkeystore.do", "event", "save", "nodeId", nodeId, "newState", "edit", "name", "ks-saved", "path", ConsoleSession.value(page, "path"),
				"password", "********", "type", "JKS", "local", "true");
		page = console.get(link(page, "ks-saved"));
		assertTrue(page.contains(">delta</a>"));
		assertTrue(page.contains("name=\"local\" value=\"true\" checked"));
		// Deleting from the store's own page returns the key store list.
		page = console.post("sslkeystore.do", "event", "delete", "nodeId", nodeId, "newState", "edit", "name", "ks-saved");
		assertTrue(page.contains("<h1>Key stores</h1>"));
		assertFalse(page.contains(">ks-saved</a></td>"));
	}

	@Test
	public void keyStoreWithAnExistingNameIsRefused() throws Exception {
		createStore("KeyStores", "sslkeystore", "ks-twice", "JKS");
		String nodeId = console.nodeId("KeyStores");
		// A different file name ensures the refusal comes from the duplicate store name, and the
		// missing file shows nothing was written.
		String path = file("ks-twice-2.jks");
		String page = console.post("sslkeystore.do", "event", "create", "nodeId", nodeId, "newState", "create", "name", "ks-twice", "path", path,
				"password", "secret1", "type", "JKS", "local", "false");
		assertTrue(page, page.contains("The server could not carry out the change"));
		assertFalse(new File(path).exists());
	}

	@Test
	public void defaultStoresStaySelectsAfterSave() throws Exception {
		createStore("KeyStores", "sslkeystore", "ks-default", "JKS");
		String page = openSSL("SSL");
		page = console.post("ssl.do", "event", "save", "nodeId", ConsoleSession.value(page, "nodeId"), "defaultKeystoreName", "ks-default", "defaultTruststoreName", "",
				"defaultKeymanager", "SunX509", "defaultSslProtocol", "TLS");
		// After a save the default stores are still offered as selects, and the chosen key store
		// stays selected.
		assertTrue(page.contains("<select name=\"defaultKeystoreName\">"));
		assertTrue(page.contains("<select name=\"defaultTruststoreName\">"));
		assertEquals("ks-default", ConsoleSession.value(page, "defaultKeystoreName"));
	}

	@Test
	public void keyStoreSavedWithAWrongPasswordIsRefusedAndStillOpens() throws Exception {
		String page = createStore("KeyStores", "sslkeystore", "ks-wrong", "PKCS12");
		// Saving with a password the store file does not open with is refused, and the store still
		// opens from the list afterwards.
		page = console.post("sslkeystore.do", "event", "save", "nodeId", ConsoleSession.value(page, "nodeId"), "newState", "edit", "name", "ks-wrong",
				"path", ConsoleSession.value(page, "path"), "password", "wrong1", "type", "PKCS12", "local", "false");
		assertTrue(page, page.contains("The server could not carry out the change"));
		assertTrue(console.get(link(openSSL("KeyStores"), "ks-wrong")).contains("PKCS12"));
	}
}
