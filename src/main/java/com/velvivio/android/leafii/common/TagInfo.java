/*
 * Serializable local copy of a server tag: setFromTag copies the guid, name, parent guid and
 * update sequence number in, and toTag builds a new Tag from the same four fields.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Tag;

import java.io.Serializable;

public class TagInfo implements Serializable {

    private String guid;
    private String name;
    private String parentGuid;
    private int updateSequenceNum;

    /**
     * Transient, so it is not serialized and reads back as false after deserialization; neither
     * toTag nor setFromTag carries it.
     */
    private transient boolean pending;


    public TagInfo() {

    }


    public void setFromTag(Tag socketTag) {
        guid = socketTag.getGuid();
        name = socketTag.getName();
        parentGuid = socketTag.getParentGuid();
        updateSequenceNum = socketTag.getUpdateSequenceNum();
    }

    public Tag toTag() {
        Tag socketTag = new Tag();
        socketTag.setGuid(guid);
        socketTag.setName(name);
        socketTag.setParentGuid(parentGuid);
        socketTag.setUpdateSequenceNum(updateSequenceNum);

        return socketTag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public int getUpdateSequenceNum() {
        return updateSequenceNum;
    }

    public boolean isPending() {
        return pending;
    }
}
