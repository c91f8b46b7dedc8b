package com.velvivio.android.leafii.common;

import com.evernote.client.android.EvernoteUtil;
import com.evernote.edam.type.Note;
import com.evernote.edam.type.Resource;
import com.velvivio.android.leafii.logging.AppLog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A NoteRecord consists of updating information of a note. This class is a
 * wrapper of {@link Note}. All content of this note can be got by {@code toNote}.
 */
public class NoteRecord implements Serializable {
	/**
	 * Indicates whether this note has been modified since last synchronization
	 */
	private boolean modified;
	/**
	 * The listed fields mirror those copied to and from a Note.
	 */
	private boolean synced;
	private String guid;
	private String plainText;
	private long created;
	private String notebookGuid;
	private List tagGuids;
	private String title;
	private byte[] contentHash;
	private int contentLength;
	private long updated;
	private int updateSequenceNum;
	private String content;
	private List resourceInfos;

	/**
	 * Create a temporary guid and default title
	 */
	public NoteRecord() {
		// set container
		resourceInfos = new ArrayList();
		tagGuids = new ArrayList();

		// set guid
		guid = AppUtil.generateTempId();

		// set date and title
		Date crt = new Date();
		created = crt.getTime();
		plainText = "";
		title = AppUtil.formatDateTime(crt);

		// set notebook
		notebookGuid = BinderManager.getSelectedBinderId();
	}

	/**
	 * Update content from note.
	 * 
	 * @param note
	 * @return {@code true} if the title had to be replaced or the created
	 *         time was taken from the title<br>
	 *         {@code false} otherwise
	 */
	public boolean updateFromNote(Note note) {

		boolean modified = false;
		// if guid is not matched, rename the note's file
		if (!guid.equals((note.getGuid()))) {
			String picDir = AppUtil.getLeafsDir();
			File picFile = new File(picDir, guid);
			if (picFile.exists()) {
				picFile.renameTo(new File(picDir, note.getGuid()));
			}
		}
		guid = note.getGuid();

		// Local content and text are kept when the note arrives without content.
		if (note.getContent() != null) {
			content = note.getContent();
			plainText = AppUtil.htmlToText(content);
		}
		contentHash = note.getContentHash();
		contentLength = note.getContentLength();

		created = note.getCreated();
		updated = note.getUpdated();
		updateSequenceNum = note.getUpdateSequenceNum();
		notebookGuid = note.getNotebookGuid();

		// |--------------title format--------------|
		// | OK | ERROR1 | ERROR2 | ERROR3 | WARN4 |
		if (AppUtil.parseDateTime(note.getTitle()) == null) {
			// ERROR1
			// indicate the title format is user defined, change title to
			// date format and mark modified
			Date date = new Date();
			// make a valid date
			date.setTime(created);
			title = AppUtil.formatDateTime(date);
			modified = true;
			AppLog.warn("[D] Leaf ", "detect uncorrect title");

		} else {
			Date before = AppUtil.parseDateTime(title);
			Date after = AppUtil.parseDateTime(note.getTitle());
			// When the stored title was not a date or differs from the incoming one, the incoming
			// title is compared with the created time.
			if (before == null || before.getTime() != after.getTime()) {
				// ERROR2
				// title is not user defined mode, compare date and created
				String timeBeforeUpdate = AppUtil.formatDateTime(after);
				String timeAfterUpdate = AppUtil.formatDateTime(new Date(created));
				// When they differ, the title date overrides created, so the title is taken as the
				// source of truth.
				if (!timeBeforeUpdate.equals(timeAfterUpdate)) {
					// ERROR3
					// view title as created time and mark modified
					created = after.getTime();
					modified = true;
					AppLog.warn("[D] Leaf ", "detect unmatch between title and " + "created "
							+ "----Title:" + timeBeforeUpdate + ",  ----created:"
							+ timeAfterUpdate);
				} else {
					// WARN4
					// title data modified is trivial
				}
			}
			// The incoming title is kept whenever it parses as a date.
			title = note.getTitle();
		}

		// refresh tag column
		if (note.getTagGuids() == null) {
			tagGuids.clear();
		} else {
			tagGuids = note.getTagGuids();
		}
		// refresh resources information
		syncResources(note.getResources());

		// The field is overwritten, so an earlier local modified flag is cleared when nothing had
		// to be corrected.
		this.modified = modified;
		return modified;
	}

	private void syncResources(List resources) {

		if (resources != null) {
			// Starts as a copy of all known infos; anything still here after the loop is not on
			// the server and is removed.
			List resInfoExternal = new ArrayList();
			for (Object obj : resourceInfos) {
				resInfoExternal.add(obj);
			}

			for (Object obj : resources) {
				ResourceInfo resInfo = findResourceInfo((Resource) obj);

				// Removing null is harmless when no match exists.
				resInfoExternal.remove(resInfo);
				if (resInfo != null) {
					resInfo.updateFromResource((Resource) obj);
				} else {
					ResourceInfo resourceInfo = new ResourceInfo(null);
					resourceInfo.updateFromResource((Resource) obj);
					resourceInfos.add(resourceInfo);
				}

			}

			// remove the files in resource which does not belong to note
			if (resInfoExternal.size() != 0) {
				for (Object obj : resInfoExternal) {
					removeResource((ResourceInfo) obj);
				}
			}
		} else {
			// remove all files in resource directory of this note
			if (resourceInfos.size() != 0) {
				// The list is cleared only if every directory was deleted, so failures are retried
				// next time.
				boolean isDeleted = true;
				for (Object obj : resourceInfos) {
					File file = new File(AppUtil.getResourcesDir(), ((ResourceInfo) obj).getGuid());
					if (!AppUtil.deleteRecursively(file)) {
						isDeleted = false;
					}
				}
				if (isDeleted) {
					resourceInfos.clear();
				}
			}
		}
	}

	public Note toNote() {
		Note note = new Note();
		note.setGuid(guid);
		// The title is always rebuilt from created, so it stays in date form.
		note.setTitle(AppUtil.formatDateTime(new Date(created)));
		note.setCreated(created);
		note.setUpdated(updated);
		note.setUpdateSequenceNum(updateSequenceNum);
		note.setNotebookGuid(notebookGuid);
		note.setTagGuids(tagGuids);
		List resList = new ArrayList();
		StringBuilder resourceXml = new StringBuilder();
		for (Object resInfo : resourceInfos) {
			Resource res = ((ResourceInfo) resInfo).toResource();
			resList.add(res);
			String enMediaTag = EvernoteUtil.createEnMediaTag(res);
			resourceXml.append(enMediaTag);
		}
		note.setResources(resList);
		// Media tags are appended after the text only when resources exist.
		if (resourceInfos.size() != 0) {
			note.setContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
					+ AppUtil.textToEnml(plainText)
					+ resourceXml.toString() + "</en-note>");
		} else {
			note.setContent("<?xml version=\"1.0\" encoding=\"UTF-8\"?><!DOCTYPE en-note SYSTEM \"http://xml.evernote.com/pub/enml2.dtd\"><en-note>"
					+ AppUtil.textToEnml(plainText)
					+ "</en-note>");
		}
		return note;
	}

	public void addResource(ResourceInfo resInfo) {

		for (Object info : resourceInfos) {
			// A resource with an already known guid is ignored.
			if (((ResourceInfo) info).getGuid().equals(resInfo.getGuid())) {
				return;
			}
		}
		resourceInfos.add(resInfo);
	}

	public boolean removeResource(ResourceInfo resInfo) {
		boolean result = false;
		File file = new File(resInfo.getPath());
		// The entry is dropped from the list only after its file is deleted, so failures leave it
		// for retry.
		if (AppUtil.deleteRecursively(file)) {
			AppLog.debug("[D] Leaf ", "(removeResInfo) filePath:" + resInfo.getPath());
			result = resourceInfos.remove(resInfo);
		} else {
			AppLog.error("[D] Leaf ", "(removeResInfo) deleteOnSd error");
		}
		return result;
	}

	/**
	 * Remove all resources associated with this note.
	 * 
	 * @return {@code true} if remove successfully
	 */
	public boolean removeAllResources() {
		// Iterating a copy, since removeResource changes resourceInfos.
		List resInfosInternal = new ArrayList();
		resInfosInternal.addAll(resourceInfos);
		boolean result = true;
		for (Object obj : resInfosInternal) {
			if (!removeResource((ResourceInfo) obj)) {
				AppLog.error("[D] Leaf ", "(removeResInfoAll) error");
				result = false;
			}
		}
		return result;
	}

	public List getResources() {
		return resourceInfos;
	}

	public List getResourcesByType(MimeCategory cat) {

		List resInfo = new ArrayList();
		// Only IMAGE is handled; any other category gives an empty list.
		switch (cat) {
			case IMAGE:
				for (Object obj : resourceInfos) {
					if (ResourceInfo.getMimeCategory(((ResourceInfo) obj).getMime()) == cat) {
						resInfo.add(obj);
					}
				}
				break;
		}
		return resInfo;
	}

	private ResourceInfo findResourceInfo(Resource res) {
		String guid = res.getGuid();
		// Resource attributes must be set or this throws.
		String name = res.getAttributes().getFileName();

		ResourceInfo info = null;
		for (Object obj : resourceInfos) {
			info = (ResourceInfo) obj;
			if (info.getGuid().equals(guid)) {
				return info;
			} else if (info.getFileName() == null || name == null) {
				continue;
			} else if (info.getFileName().equals(name)) {
				return info;
			}
		}

		return null;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public boolean isModified() {
		return modified;
	}

	public void setSynced(boolean synced) {
		this.synced = synced;
	}

	public String getGuid() {
		return guid;
	}

	public void setPlainText(String text) {
		plainText = text;
	}

	public String getPlainText() {
		return plainText;
	}

	public void setCreated(long date) {
		created = date;
	}

	public long getCreated() {
		return created;
	}

	public void setNotebookGuid(String guid) {
		notebookGuid = guid;
	}

	public String getNotebookGuid() {
		return notebookGuid;
	}

	public int getUpdateSequenceNum() {
		return updateSequenceNum;
	}

	public void clearTagGuids() {
		tagGuids.clear();
	}

	public List getTagGuids() {
		return tagGuids;
	}

	public void addTagGuid(String guid) {
		// Null and duplicate guids are skipped.
		if (!tagGuids.contains(guid) && guid != null) {
			tagGuids.add(guid);
		}
	}
}
