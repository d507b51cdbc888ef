package com.brasanix.android.reader.ui.model;

public class ChapterState implements java.io.Serializable {
}
