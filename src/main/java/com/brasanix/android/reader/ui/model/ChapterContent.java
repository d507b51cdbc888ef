package com.brasanix.android.reader.ui.model;

public class ChapterContent implements java.io.Serializable {
}
