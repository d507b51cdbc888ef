package com.brasanix.android.reader.ui.model;

public class ReadingRecord implements java.io.Serializable {
}
