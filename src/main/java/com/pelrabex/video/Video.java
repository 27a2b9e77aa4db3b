/*
 * Holds one video's details as strings, set once through the constructor and read back through
 * getters. connect builds these objects from database rows. The static dataa is shared by every
 * instance, and getdata returns it.
 */
package com.pelrabex.video;

import java.io.Serializable;

public class Video implements Serializable{

	public static String dataa;
	public String Album;
	public String Date;
	public String Size;
	public String VideoPath;
	public String VideoName;
	public String VideoExtension;
	public String Duration;
	

	



	/**
	 * The parameters are positional strings in the order path, name, extension, duration, album,
	 * date, size. This differs from the field order above, so each caller has to follow this
	 * order.
	 */
	public Video(String VideoPath,String VideoName, String VideoExtension, String Duration, String Album,String Date,String Size) {
		this.VideoPath = VideoPath;
		this.VideoName = VideoName;
		this.VideoExtension = VideoExtension;
		this.Duration = Duration;		
		this.Album = Album;
		this.Date = Date;
		this.Size = Size;

	}
	public String getvideopath() {
		
		return this.VideoPath;
	}
	/**
	 * Reads the class-wide field, so every instance returns the same value: whatever was last
	 * assigned to Video.dataa.
	 */
	public String getdata() {
		
		return Video.dataa;
	}
	
	public String getvideosize() {
		return this.Size;
	}
	public String getvideoDate() {
		return this.Date;
	}
	public String getvideoname() {
		return this.VideoName;
	}
	public String getvideoextension() {
		return this.VideoExtension;
	}
	public String getduration() {
		return this.Duration;
	}
	public String getalbum() {
		return this.Album;
	}
	

	
	
}
