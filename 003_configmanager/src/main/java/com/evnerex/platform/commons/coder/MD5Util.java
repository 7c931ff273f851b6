/*
 * Thin wrapper over commons-codec that hashes the string's UTF-8 bytes into 32 hex characters.
 */
package com.evnerex.platform.commons.coder;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5Util {

	/** The lower-case hex MD5 of the string. */
	public static String encodeMD5Hex(String data) {
		return DigestUtils.md5Hex(data);
	}
}
