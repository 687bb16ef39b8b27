/*
 * Stand-in for the EAS server's security library: the settings of one SSL key store or trust store
 * of a server (name, file path, type, password). getKeyStore() reads the store from its file with
 * java.security.KeyStore.
 */
package com.obnefen.eas.security;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.security.KeyStore;

public class SSLKeyStore implements Serializable {

	private String name;
	private String path;
	private String type;
	private String password;
	private boolean local;
	private boolean trustStore;
	private String link;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public boolean isLocal() {
		return local;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}

	public boolean isTrustStore() {
		return trustStore;
	}

	public void setTrustStore(boolean trustStore) {
		this.trustStore = trustStore;
	}

	/** The link of the store's row on a list page. */
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	/** The store as its file now holds it. */
	public KeyStore getKeyStore() throws Exception {
		return load(password);
	}

	/** The store read from its file with the given password (null: the store's own). */
	public KeyStore load(String storePassword) throws Exception {
		KeyStore keyStore = KeyStore.getInstance(type);
		try (InputStream in = new FileInputStream(path)) {
			keyStore.load(in, (storePassword == null ? password : storePassword).toCharArray());
		}
		return keyStore;
	}
}
