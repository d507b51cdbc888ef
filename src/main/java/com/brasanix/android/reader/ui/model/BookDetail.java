package com.brasanix.android.reader.ui.model;

public class BookDetail implements java.io.Serializable {
}
