package com.brasanix.android.reader.ui.model;

public class BookInfo implements java.io.Serializable {
}
