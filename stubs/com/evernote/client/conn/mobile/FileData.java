// Stand-in for the note service SDK's file-backed resource data: the file's bytes are the body.
package com.evernote.client.conn.mobile;

import com.evernote.edam.type.Data;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileData extends Data {
	public FileData(byte[] bodyHash, File file) throws IOException {
		setBodyHash(bodyHash);
		setBody(Files.readAllBytes(file.toPath()));
		setSize(getBody().length);
	}
}
