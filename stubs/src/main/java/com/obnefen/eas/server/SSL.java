/*
 * Stand-in for the EAS application server: the SSL part of a server's configuration. It keeps the
 * default SSL properties (a single setting with plain defaults) and the key stores ("SSLKeyStore")
 * and trust stores ("SSLTrustStore") by name; the stores themselves are real files written with
 * java.security.KeyStore, and key pairs are made by the JDK's keytool.
 */
package com.obnefen.eas.server;

import com.obnefen.eas.management3.datamodel.SSLProperties;
import com.obnefen.eas.security.CertificateUtil;
import com.obnefen.eas.security.SSLKeyStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

public class SSL {

	private final ServerConfig server;
	private SSLProperties defaults = new SSLProperties();

	public SSL(ServerConfig server) {
		this.server = server;
		defaults.setDefaultKeymanager("SunX509");
		defaults.setDefaultSslProtocol("TLS");
		defaults.setDefaultKeyExchange("RSA");
		defaults.setDefaultHash("SHA");
		defaults.setDefaultCrypt("AES_128_CBC");
		defaults.setDefaultRequireConfidentiality(true);
		defaults.setDefaultRequireIntegrity(true);
		defaults.setDefaultRequireTrustInServer(true);
		defaults.setDefaultRequireTrustInClient(false);
	}

	public synchronized SSLProperties getDefaultSSLProperties() {
		return defaults;
	}

	public synchronized void setDefaultSSLProperties(SSLProperties properties) {
		defaults = properties;
	}

	private static String kind(boolean trustStore) {
		return trustStore ? "SSLTrustStore" : "SSLKeyStore";
	}

	/** The key store or trust store of that name, or null. */
	public synchronized SSLKeyStore getStore(String name) {
		SSLKeyStore store = (SSLKeyStore) server.resources("SSLKeyStore").get(name);
		return store != null ? store : (SSLKeyStore) server.resources("SSLTrustStore").get(name);
	}

	private SSLKeyStore store(String name) {
		SSLKeyStore store = getStore(name);
		if (store == null)
			throw new IllegalArgumentException("No SSL key store " + name);
		return store;
	}

	/** Adds the store; a new file is written empty, an existing one must open with the password. */
	public synchronized void createKeyStore(SSLKeyStore store) throws Exception {
		if (getStore(store.getName()) != null)
			throw new IllegalArgumentException("SSL key store " + store.getName() + " exists");
		if (new File(store.getPath()).exists()) {
			store.getKeyStore();
		} else {
			KeyStore keyStore = KeyStore.getInstance(store.getType());
			keyStore.load(null, null);
			write(store, keyStore, store.getPassword());
		}
		server.resources(kind(store.isTrustStore())).put(store.getName(), store);
	}

	/** Replaces the settings of the store of the same name; its file must open with the password. */
	public synchronized void changeKeyStore(SSLKeyStore store) throws Exception {
		SSLKeyStore old = store(store.getName());
		store.getKeyStore();
		server.resources(kind(old.isTrustStore())).remove(old.getName());
		server.resources(kind(store.isTrustStore())).put(store.getName(), store);
	}

	/** Removes the store from the configuration; its file stays. */
	public synchronized void removeKeyStore(String name) {
		SSLKeyStore store = store(name);
		server.resources(kind(store.isTrustStore())).remove(name);
	}

	/**
	 * Generates a key pair with a self-signed certificate under alias into the store, with keytool.
	 * A null store or key password means the store's own.
	 */
	public synchronized void addCertificate(String keyStoreName, String keyStorePassword, String alias, String dname, String algorithm, int keysize, String signAlgorithm, int validityDays, String keyPassword) throws Exception {
		SSLKeyStore store = store(keyStoreName);
		String storePass = keyStorePassword == null ? store.getPassword() : keyStorePassword;
		List command = new ArrayList();
		command.add(CertificateUtil.getKeytool().getPath());
		String[] options = { "-genkeypair", "-noprompt", "-alias", alias, "-dname", dname, "-keyalg", algorithm, "-keysize", String.valueOf(keysize),
				"-validity", String.valueOf(validityDays), "-storetype", store.getType(), "-keystore", new File(store.getPath()).getAbsolutePath(),
				"-storepass:env", "EAS_STOREPASS", "-keypass:env", "EAS_KEYPASS" };
		for (int i = 0; i < options.length; i++)
			command.add(options[i]);
		if (signAlgorithm != null) {
			command.add("-sigalg");
			command.add(signAlgorithm);
		}
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
		builder.environment().put("EAS_STOREPASS", storePass);
		builder.environment().put("EAS_KEYPASS", keyPassword == null ? storePass : keyPassword);
		Process process = builder.start();
		process.getOutputStream().close();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		try (InputStream in = process.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				output.write(buffer, 0, n);
		}
		if (process.waitFor() != 0)
			throw new Exception("keytool: " + output.toString().trim());
	}

	/** Deletes the entry of alias from the store's file. */
	public synchronized void removeCertificate(String keyStoreName, String keyStorePassword, String alias) throws Exception {
		SSLKeyStore store = store(keyStoreName);
		String storePass = keyStorePassword == null ? store.getPassword() : keyStorePassword;
		KeyStore keyStore = store.load(storePass);
		if (!keyStore.containsAlias(alias))
			throw new IllegalArgumentException("No certificate " + alias + " in " + keyStoreName);
		keyStore.deleteEntry(alias);
		write(store, keyStore, storePass);
	}

	private static void write(SSLKeyStore store, KeyStore keyStore, String password) throws Exception {
		try (OutputStream out = new FileOutputStream(store.getPath())) {
			keyStore.store(out, password.toCharArray());
		}
	}
}
