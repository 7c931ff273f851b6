/*
 * Writes JDBC connection settings to a platform.properties file inside a chosen directory.
 * buildConfig takes five settings and turns each into one "key=value" line. The key is the
 * property name passed through encryption(). The value is a random prefix plus the Base64 of the
 * setting, DES-encrypted with a key built from a fixed seed and then Base64-encoded. generate()
 * writes the finished text. A static map supplies default driver class, XA class and URL template
 * per database type, which the UI reads to prefill its fields.
 */
package org.selsatec.configmanager.service;

import com.evnerex.platform.commons.coder.DESUtil;
import com.evnerex.platform.commons.coder.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import org.selsatec.configmanager.constant.DatabaseType;

public class DatabaseConfigGenerator {

	/**
	 * Always created inside the directory held in file; an existing file of this name is
	 * overwritten.
	 */
	private static final String FILE_NAME = "platform.properties";

	/**
	 * Treated as a directory: generate appends "/" and FILE_NAME to its path.
	 */
	private File file;

	public static DatabaseConfigGenerator buildGenerator(File file) {
		return new DatabaseConfigGenerator(file);
	}

	/**
	 * Wraps the path as given; whether it exists is first found out when generate opens the output
	 * stream.
	 */
	public static DatabaseConfigGenerator buildGenerator(String path) {
		return buildGenerator(new File(path));
	}

	private DatabaseConfigGenerator(File file) {
		this.file = file;
	}

	/**
	 * Argument order is url, driverClass, username, password, xaDsClassName, which differs from
	 * the metadata array order of driver, XA class, URL.
	 */
	public void buildConfig(String url, String driverClass, String username,
			String password, String xaDsClassName) throws Exception {
		// Property names are built from char arrays and passed through encryption(), so the file
		// holds the transformed name, never the plain one.
		char[] urlChars = { 'j', 'd', 'b', 'c', '.', 'u', 'r', 'l' };
		char[] driverclassChars = { 'j', 'd', 'b', 'c', '.', 'd', 'r', 'i',
				'v', 'e', 'r', 'c', 'l', 'a', 's', 's' };
		char[] usernameChars = { 'j', 'd', 'b', 'c', '.', 'u', 's', 'e', 'r',
				'n', 'a', 'm', 'e' };
		char[] passwordChars = { 'j', 'd', 'b', 'c', '.', 'p', 'a', 's', 's',
				'w', 'o', 'r', 'd' };
		char[] xaDsClassNameChars = { 'j', 'd', 'b', 'c', '.', 'x', 'a', 'D',
				'a', 't', 'a', 'S', 'o', 'u', 'r', 'c', 'e', 'C', 'l', 'a',
				's', 's', 'N', 'a', 'm', 'e' };
		// Input to DESUtil.initKey; decrypting the values needs the key derived from this same
		// seed.
		char[] seed = { 'K', 'E', 'Y', '_', 'S', 'E', 'E', 'D', '_', 'P',
				'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R' };
		// each value is prefixed with a random UUID before being DES-encrypted
		String urlVal = createUUID()
				+ Base64.encodeBase64String(url.getBytes());
		// Each value string is the 32-character UUID followed directly by the Base64 text, so the
		// original setting starts at index 32.
		String driverclassVal = createUUID()
				+ Base64.encodeBase64String(driverClass.getBytes());
		String usernameVal = createUUID()
				+ Base64.encodeBase64String(username.getBytes());
		String passwordVal = createUUID()
				+ Base64.encodeBase64String(password.getBytes());
		String xaDsClassNameVal = createUUID()
				+ Base64.encodeBase64String(xaDsClassName.getBytes());

		// The key is derived once and reused for all five values.
		byte[] key = DESUtil.initKey(new String(seed));
		byte[] urlEncryptVal = DESUtil.encrypt(urlVal.getBytes(), key);
		byte[] driverclassEncryptVal = DESUtil.encrypt(
				driverclassVal.getBytes(), key);
		byte[] usernameEncryptVal = DESUtil.encrypt(usernameVal.getBytes(),
				key);
		byte[] passwordEncryptVal = DESUtil.encrypt(passwordVal.getBytes(),
				key);
		byte[] xaDsClassNameEncryptVal = DESUtil.encrypt(
				xaDsClassNameVal.getBytes(), key);
		// The header starts with '#', so a properties parser skips it; it names the driver class
		// in plain text.
		StringBuffer sb = new StringBuffer();
		sb.append("#-----------------------------").append(driverClass)
				.append("---------------------------------\n");
		// Key and value are joined with '='; encryption() already removed any '=' from the key, so
		// this is the only separator.
		sb.append(encryption(urlChars)).append("=")
				.append(Base64.encodeBase64String(urlEncryptVal)).append("\n");
		sb.append(encryption(driverclassChars))
				.append("=")
				.append(Base64.encodeBase64String(driverclassEncryptVal))
				.append("\n");
		sb.append(encryption(usernameChars)).append("=")
				.append(Base64.encodeBase64String(usernameEncryptVal))
				.append("\n");
		sb.append(encryption(passwordChars)).append("=")
				.append(Base64.encodeBase64String(passwordEncryptVal))
				.append("\n");
		sb.append(encryption(xaDsClassNameChars))
				.append("=")
				.append(Base64.encodeBase64String(xaDsClassNameEncryptVal))
				.append("\n");

		// All five lines go out in a single write, after every encryption step has succeeded.
		generate(sb.toString());
	}

	/**
	 * Example: "f47ac10b-58cc-4372-a567-0e02b2c3d479" becomes "F47AC10B58CC4372A5670E02B2C3D479",
	 * 36 characters reduced to 32 uppercase hex digits.
	 */
	public String createUUID() {
		return UUID.randomUUID().toString().toUpperCase()
				.replaceAll("-", "");
	}

	/**
	 * FileOutputStream opens without append, so any earlier platform.properties in the directory
	 * is replaced. Closing the writer also closes the underlying stream.
	 */
	public void generate(String content) throws Exception {
		FileOutputStream fileOutputStream = null;
		try {
			fileOutputStream = new FileOutputStream(file.getPath() + "/"
					+ FILE_NAME);
			OutputStreamWriter writer = new OutputStreamWriter(
					fileOutputStream);
			writer.write(content);
			writer.flush();
			writer.close();
		} catch (FileNotFoundException e) {
			// The rethrow leaves the exception unchanged; a missing or unwritable directory
			// reaches the caller as FileNotFoundException.
			throw e;
		}
		System.out.println();
	}

	/**
	 * Hashes the text with MD5Util.encodeMD5Hex and Base64-encodes the result. Every '=' padding
	 * character is then replaced with 'N', because an '=' in a key would be read as the key/value
	 * separator.
	 */
	public String encryption(char[] content) throws Exception {
		String result = MD5Util.encodeMD5Hex(new String(content));
		return Base64
				.encodeBase64String(result.getBytes())
				.replaceAll(new String(new char[] { '=' }),
						new String(new char[] { 'N' }));
	}

	/**
	 * Maps a DatabaseType value to { driver class, XA data source class, URL template }. Example:
	 * "oracle" gives the OracleDriver, the OracleXADataSource and the thin URL template.
	 */
	private static Map<String, String[]> databaseDrivers = new HashMap<String, String[]>();
	static {
		// The blank type maps to empty strings rather than being absent, so selecting the blank
		// combo item clears the fields instead of failing on a null array.
		databaseDrivers.put(DatabaseType.DB_NULL, new String[] { "", "", "" });
		// Bracketed parts of the URL templates are literal text that is never substituted here;
		// they are written out exactly as they stand in the URL field.
		databaseDrivers.put(DatabaseType.MYSQL,
				new String[] {
						"com.mysql.jdbc.Driver",
						"com.mysql.jdbc.jdbc2.optional.MysqlXADataSource",
						"jdbc:mysql://[ip]:[3306]/[schema]?useUnicode=true&characterEncoding=utf8&pinGlobalTxToPhysicalConnection=true" });
		databaseDrivers.put(DatabaseType.ORACLE, new String[] {
				"oracle.jdbc.driver.OracleDriver",
				"oracle.jdbc.xa.client.OracleXADataSource",
				"jdbc:oracle:thin:@[ip]:[1521]:[schema]" });
		databaseDrivers.put(DatabaseType.H2, new String[] { "org.h2.Driver",
				"org.h2.jdbcx.JdbcDataSource",
				"jdbc:h2:F://data//yzpt" });
		databaseDrivers.put(DatabaseType.SQLSERVER, new String[] {
				"com.microsoft.sqlserver.jdbc.SQLServerDriver",
				"com.microsoft.sqlserver.jdbc.SQLServerXADataSource",
				"jdbc:sqlserver://[ip]:[1433];databaseName=yzpt" });
		databaseDrivers.put(DatabaseType.DM, new String[] {
				"dm.jdbc.driver.DmDriver", "dm.jdbc.xa.DmdbXADataSource",
				"jdbc:dm://[ip]:[5236]" });
	}

	/**
	 * Returns null for a type not in the map. It returns the stored array itself, so changing its
	 * elements would change later lookups.
	 */
	public static String[] getDatabaseConfigMetadata(String databaseType) {
		return databaseDrivers.get(databaseType);
	}
}
