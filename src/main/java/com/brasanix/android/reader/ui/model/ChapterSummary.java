package com.brasanix.android.reader.ui.model;

public class ChapterSummary implements java.io.Serializable {
}
