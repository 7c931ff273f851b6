/*
 * Symmetric encryption helper: initKey turns a seed string into a fixed DES key, and encrypt
 * applies that key to raw bytes.
 */
package com.evnerex.platform.commons.coder;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.digest.DigestUtils;

public class DESUtil {

	private static final String ALGORITHM = "DES";

	/**
	 * Derives the DES key from the seed alone, so the same seed gives the same
	 * key on every run and every machine.
	 */
	public static byte[] initKey(String seed) throws Exception {
		// MD5 gives 16 bytes, and DESKeySpec keeps the first 8 as key material.
		return SecretKeyFactory.getInstance(ALGORITHM)
				.generateSecret(new DESKeySpec(DigestUtils.md5(seed))).getEncoded();
	}

	/**
	 * key must be 8 bytes long, as initKey returns.
	 */
	public static byte[] encrypt(byte[] data, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance(ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, ALGORITHM));
		return cipher.doFinal(data);
	}
}
