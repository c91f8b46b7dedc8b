/*
 * Describes one note attachment stored as a file under the resources directory, named by its guid.
 * A new instance gets a temporary guid, and updateFromResource adopts the guid of the returned
 * resource: it saves the returned body as a file or, when no body came back, renames the existing
 * file to the new guid. toResource builds the outgoing Resource and sends only the stored body
 * hash, unless setNeedBody(true) asked for the file itself, which is then hashed and attached.
 * getMimeCategory sorts a MIME string into a MimeCategory by exact match against fixed lists.
 */
package com.velvivio.android.leafii.common;

import com.evernote.client.android.EvernoteUtil;
import com.evernote.client.conn.mobile.FileData;
import com.evernote.edam.type.Data;
import com.evernote.edam.type.Resource;
import com.evernote.edam.type.ResourceAttributes;
import com.velvivio.android.leafii.logging.AppLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class ResourceInfo implements Serializable {

    public static String LOG_TAG = "[D] ResInfo ";

    private String guid;
    private String noteGuid;
    private String mime;
    private String fileName;
    private String path;

    private int updateSequenceNum;
    private byte[] bodyHash;


    /**
     * When true, the next toResource attaches the file contents; updateFromResource resets it to
     * false.
     */
    private boolean needBody;



    /**
     * The path may be null; updateFromResource then fills it from the resources directory and the
     * guid.
     */
    public ResourceInfo(String path) {
        guid = AppUtil.generateTempId();
        this.path = path;
    }


    public void updateFromResource(Resource resource) {
        if (path == null) path = new File(AppUtil.getResourcesDir(), guid).getPath();

        /* resource file is carried by the resource, save res data as a file */
        if (resource.getData() != null &&
                resource.getData().getBody() != null) {
            if (!AppUtil.saveResourceData(resource)) {
                AppLog.error(LOG_TAG, "(updateInfo) data.body save error");
            }
        }
        /* no body carried, rename the existing file to the new guid */
        else {
            // Renames only when the guid changed; a missing old file is skipped without logging,
            // leaving no file under the new guid.
            if (!guid.equals(resource.getGuid())) {
                String resDir = AppUtil.getResourcesDir();
                File oldFile = new File(resDir, this.guid);
                File newFile = new File(resDir, resource.getGuid());

                if (oldFile.exists()) {
                    if (!oldFile.renameTo(newFile)) {
                        AppLog.error(LOG_TAG, "(updateInfo) rename Error");
                    }
                }
            }
        }
        // The path is pointed at the new guid's file in both branches, where the data was saved or
        // renamed to.
        path = new File(AppUtil.getResourcesDir(), resource.getGuid()).getPath();

        // The guid is replaced only after the rename, because the rename needed the old guid.
        guid = resource.getGuid();
        noteGuid = resource.getNoteGuid();
        mime = resource.getMime();
        updateSequenceNum = resource.getUpdateSequenceNum();
        // A resource without data keeps the hash it had.
        if (resource.getData() != null) bodyHash = resource.getData().getBodyHash();
        if (resource.getAttributes() != null) {
            fileName = resource.getAttributes().getFileName();
        }

        needBody = false;
    }

    public Resource toResource() {
        Resource resource = new Resource();
        resource.setGuid(guid);
        resource.setNoteGuid(noteGuid);
        resource.setMime(mime);

        ResourceAttributes atts = new ResourceAttributes();
        atts.setFileName(fileName);
        resource.setAttributes(atts);

        AppLog.debug(LOG_TAG, "(getResourceInstance) isNeedBody:" + needBody);

        if (!needBody) {
            /* send only the body hash */
            Data data = new Data();
            data.setBodyHash(bodyHash);
            resource.setData(data);
        }
        else {
            // hash the file content; the stream closes on every path
            try (InputStream inputStream = new BufferedInputStream(new FileInputStream(path))) {
                // EvernoteUtil.hash reads the whole stream to compute the body hash, and FileData
                // carries the file so that its bytes are sent with the resource.
                FileData fileData = new FileData(EvernoteUtil.hash(inputStream),
                        new File(path));

                resource.setData(fileData);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // Returns null when the file cannot be opened or read, so callers must handle a
                // missing resource.
                return null;
            } catch (IOException ioException) {
                ioException.printStackTrace();
                return null;
            }
        }

        return resource;
    }


    public void setNeedBody(boolean needBody) {
        this.needBody = needBody;
    }

    public String getGuid() {
        return guid;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getMime() {
        return mime;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Matching is exact and case-sensitive, so "image/JPEG" falls to UNSPECIFIED; "audio/mp4"
     * gives AUDIO and "video/mp4" gives VIDEO, because each list is checked in turn.
     */
    public static MimeCategory getMimeCategory(String mime) {
        if (mime != null) {
            for (String imageMime : imageMimes) {
                if (mime.equals(imageMime)) return MimeCategory.IMAGE;
            }

            for (String audioMime : audioMimes) {
                if (mime.equals(audioMime)) return MimeCategory.AUDIO;
            }

            for (String videoMime : videoMimes) {
                if (mime.equals(videoMime)) return MimeCategory.VIDEO;
            }

            for (String applicationMime : applicationMimes) {
                if (mime.equals(applicationMime)) return MimeCategory.APPLICATION;
            }

            return MimeCategory.UNSPECIFIED;
        }
        else {
            return MimeCategory.UNSPECIFIED;
        }
    }



    private static String[] imageMimes = new String[] {
            "image/jpeg", "image/gif", "image/png",
    };

    private static String[] audioMimes = new String[] {
            "audio/wav", "audio/mpeg", "audio/amr",
            "audio/aac", "audio/mp4",
    };

    private static String[] videoMimes = new String[] {
            "video/mp4",
    };

    private static String[] applicationMimes = new String[] {
            "application/pdf", "application/vnd.evernote.ink",
    };

}
