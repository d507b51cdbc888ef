package com.brasanix.android.reader.ui.model;

public class LocalBookInfo implements java.io.Serializable {
}
