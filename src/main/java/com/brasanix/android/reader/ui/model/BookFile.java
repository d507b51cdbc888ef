package com.brasanix.android.reader.ui.model;

public class BookFile implements java.io.Serializable {
}
