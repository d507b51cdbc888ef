package com.brasanix.android.reader.ui.model;

public class Book implements java.io.Serializable {
}
