/*
 * Serializable holder that keeps the message given to its constructor and returns it through
 * getmsg.
 */
package com.pelrabex.video;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Library implements Serializable {
	
	private String message;
	private List<Video> videos;
	private ArrayList<String> imgs;
	private ArrayList<String> titles;
	
	public Library(String message) {
		this.message = message;
	}
	
	public String getmsg() {
		return message;
	}
}
