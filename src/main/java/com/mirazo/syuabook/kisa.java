/*
 * Encrypts and decrypts text with SEED in CBC mode, using the fixed key and IV below. sencrypt
 * returns the ciphertext as Base64; sdecrypt and sdecryptutf reverse it and differ only in the
 * charset used for the plaintext. A failure in the cipher or Base64 step yields "" rather than an
 * exception.
 */
package com.mirazo.syuabook;

import java.io.UnsupportedEncodingException;
import java.util.Base64;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.SEEDEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * KISA SEED-128, CBC mode with PKCS#7 padding; ciphertext travels as Base64 text.
 * Both servers share the key and IV below.
 */
public class kisa {
	private static final byte[] pbszUserKey = {
			0x2e, 0x1D, 0x07, 0x03, 0x0b, 0x4B, 0x11, 0x69,
			0x3B, 0x59, 0x51, 0x33, 0x1D, 0x1e, 0x35, 0x0d };
	private static final byte[] pbszIV = {
			0x26, 0x1b, 0x1c, 0x14, 0x2a, 0x13, 0x17, 0x20,
			0x10, 0x15, 0x1e, 0x2d, 0x18, 0x11, 0x1b, 0x29 };

	private byte[] seed(boolean encrypt, byte[] in) throws Exception {
		// A new cipher is built per call, so no state carries over between calls.
		BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(
				CBCBlockCipher.newInstance(new SEEDEngine()), new PKCS7Padding());
		cipher.init(encrypt, new ParametersWithIV(new KeyParameter(pbszUserKey), pbszIV));
		// getOutputSize gives an upper bound, and on decryption doFinal strips the padding, so the
		// result is copied out at its real length. Encrypting 20 bytes gives 32, because padding
		// fills the last 16-byte block.
		byte[] out = new byte[cipher.getOutputSize(in.length)];
		int len = cipher.processBytes(in, 0, in.length, out, 0);
		len += cipher.doFinal(out, len);
		byte[] ret = new byte[len];
		System.arraycopy(out, 0, ret, 0, len);
		return ret;
	}

	public String sencrypt(String str) throws UnsupportedEncodingException {
		try {
			return Base64.getEncoder().encodeToString(seed(true, str.getBytes("UTF-8")));
		} catch (UnsupportedEncodingException e) {
			throw e;
		} catch (Exception e) {
			return "";
		}
	}

	private byte[] decrypt(String str) {
		try {
			// Surrounding whitespace is trimmed before decoding; bad Base64 or bad padding returns
			// null.
			return seed(false, Base64.getDecoder().decode(str.trim()));
		} catch (Exception e) {
			return null;
		}
	}

	public String sdecrypt(String str) throws UnsupportedEncodingException {
		byte[] b = decrypt(str);
		return b == null ? "" : new String(b);
	}

	public String sdecryptutf(String str) throws UnsupportedEncodingException {
		byte[] b = decrypt(str);
		return b == null ? "" : new String(b, "UTF-8");
	}
}
