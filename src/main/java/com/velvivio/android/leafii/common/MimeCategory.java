/*
 * Broad kinds of MIME types; UNSPECIFIED covers unlisted or null types.
 */
package com.velvivio.android.leafii.common;

public enum MimeCategory {
    IMAGE, AUDIO, VIDEO, APPLICATION, UNSPECIFIED
}
