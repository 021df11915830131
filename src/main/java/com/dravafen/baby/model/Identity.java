package com.dravafen.baby.model;

/**
 * What a server record is known by: its own id and the id of the user (or baby) it belongs to.
 */
public class Identity {
	protected String id;
	protected String uid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
