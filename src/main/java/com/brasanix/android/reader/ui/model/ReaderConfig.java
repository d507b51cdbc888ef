package com.brasanix.android.reader.ui.model;

public class ReaderConfig implements java.io.Serializable {
}
