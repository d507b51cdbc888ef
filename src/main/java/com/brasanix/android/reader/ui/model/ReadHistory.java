package com.brasanix.android.reader.ui.model;

public class ReadHistory implements java.io.Serializable {
}
