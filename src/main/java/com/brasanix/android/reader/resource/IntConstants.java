package com.brasanix.android.reader.resource;

/**
 * Interface fields are implicitly static and final, so these act as shared constants.
 */
public interface IntConstants {
	
	// second mode
	public Integer modeSecond = 2;
	
	// third mode
	public Integer modeThird = 3;
	
	// fourth mode
	public Integer modeFourth = 4;
}
