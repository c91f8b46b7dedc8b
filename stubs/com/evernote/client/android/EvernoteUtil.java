// Stand-in for the note service SDK's helpers: MD5 of a stream and the en-media tag of a resource.
package com.evernote.client.android;

import com.evernote.edam.type.Resource;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EvernoteUtil {
	public static String createEnMediaTag(Resource resource) {
		StringBuilder hex = new StringBuilder();
		for (byte b : resource.getData().getBodyHash()) {
			hex.append(String.format("%02x", b));
		}
		return "<en-media hash=\"" + hex + "\" type=\"" + resource.getMime() + "\"/>";
	}

	public static byte[] hash(InputStream in) throws IOException {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) != -1; ) {
				digest.update(buffer, 0, n);
			}
			return digest.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
