package com.velvano.eve.pojo.request;

import java.util.List;

/**
 * Chat user names whose accounts are wanted.
 */
public class ReadAccountsByEasemobIdReq {
	List<String> easemobUsernames;

	/**
	 * The setter keeps the caller's list itself, so later changes to that list show here.
	 */
	public void setEasemobUsernames(List<String> easemobUsernames) {
		this.easemobUsernames = easemobUsernames;
	}
}
