package com.brasanix.android.reader.ui.model;

public class ReaderSettings implements java.io.Serializable {
}
