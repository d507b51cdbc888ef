/*
 * Three decode modes, each holding a fixed integer code from 0 to 2.
 */
package com.brasanix.android.reader.ui.widgets;

public enum DecodeMode {

	WAIT_FINISH(0), SYNC_DECODER(1), COVER(2);
	
	private int code;
	
	private DecodeMode(int code) {
		this.code = code;
	}
}
