/*
 * Chat contact that equals another User with the same username, hashes from that username, and
 * prints its nick or, if that is null, its username.
 */
package com.braneza.umanto.domain;

import com.easemob.chat.EMContact;

public class User extends EMContact {

	@Override
	public boolean equals(Object o) {
	    if (o == null) {
			return false;
		}
	    if (o instanceof User) {
			return this.getUsername().equals(((User) o).getUsername());
		}
	    return false;
	}
	
	@Override
	public int hashCode() {
	    return getUsername().hashCode() * 17;
	}

	@Override
	public String toString() {
	    return nick == null ? username : nick;
	}
}
