/*
 * Serializable local model of a notebook: guid, name, stack, update sequence number and the ids of
 * its notes. copyFromNotebook and toNotebook convert to and from the Evernote Notebook type, and
 * copying also sets synced to false. The ignored state lives in the name itself as an "IGNORED."
 * marker, so it travels through toNotebook with the name. Setters return this so calls can be
 * chained.
 */
package com.velvivio.android.leafii.common;

import com.evernote.edam.type.Notebook;
import com.velvivio.android.leafii.logging.AppLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotebookInfo implements Serializable {
	private String guid;
	private String name;
	private String stack;
	private int updateSequenceNum;
	
	private List leafIds;
	private boolean synced;

	public boolean isSynced() {
		return synced;
	}
	
	public void setIgnored(boolean flag) {
		// prefix or strip the ignored marker on the name
		if (flag) {
			// Prepends the marker only if it is absent; clearing removes every occurrence, so
			// "IGNORED.Work" becomes "Work". Both this method and isIgnored throw when name is
			// null.
			if (!name.contains("IGNORED.")) {
				name = "IGNORED." + name;
			}
		}
		else {
			if (name.contains("IGNORED.")) {
				name = name.replace("IGNORED.", "");
			}
		}
	}

	public boolean isIgnored() {
		return name.contains("IGNORED.");
	}
	
	public NotebookInfo setGuid(String guid) {
		this.guid = guid;
		return this;
	}
	
	public String getGuid() {
		return this.guid;
	}

	public NotebookInfo setName(String name) {
		this.name = name;
		return this;
	}

	public String getName() {
		return this.name;
	}
	
	public NotebookInfo setStack(String stack) {
		this.stack = stack;
		return this;
	}
	
	public NotebookInfo setUpdateSequenceNum(int usn) {
		this.updateSequenceNum = usn;
		return this;
	}
	
	public int getUpdateSequenceNum() {
		return this.updateSequenceNum;
	}
	
	public NotebookInfo() {
		this.leafIds = new ArrayList();
	}
	
	public List getLeafIds() {
		return this.leafIds;
	}
	
	public void addLeafId(String id) {
		// Keeps ids unique with a linear contains check, so adding an id twice has no effect.
		if (!leafIds.contains(id)) {
			leafIds.add(id);
		}
	}
	
	public boolean removeLeafId(String id) {
		// If the note is not found, the id is simply dropped and true is returned; otherwise
		// resources are removed, then the note file is deleted, and only then is the id dropped.
		NoteRecord leafInfo = BinderManager.getLeaf(id);
		if (leafInfo == null) {
			leafIds.remove(id);
			return true;
		}
		
		// If either step fails, the id stays in the list and false is returned, so the caller can
		// retry.
		if (!leafInfo.removeAllResources()) {
			AppLog.error( "[D] Binder ", "(removeLeafId) removeResInfoAll error");
			return false;
		}
		
		if (!AppUtil.deleteLeafFile(id)) {
			AppLog.error( "[D] Binder ", "(removeLeafId) deleteLeaf error");
			return false;
		}
		
		// Returns false if the id was not in the list.
		return leafIds.remove(id);	
	}
	
	public List loadLeafs() {
		return AppUtil.loadLeafs(this);
	}
	
	public void copyFromNotebook(Notebook notebook) {
		setGuid(notebook.getGuid());
		setName(notebook.getName());
		setStack(notebook.getStack());
		setUpdateSequenceNum(notebook.getUpdateSequenceNum());
		synced = false;
	}
	
	public Notebook toNotebook() {
		Notebook retNotebook = new Notebook();
		retNotebook.setGuid(this.guid);
		retNotebook.setName(this.name);
		retNotebook.setStack(this.stack);
		retNotebook.setUpdateSequenceNum(this.updateSequenceNum);
		
		return retNotebook;
	}
	
}
