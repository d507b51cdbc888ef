package com.brasanix.android.reader.ui.model;

public class PageInfo implements java.io.Serializable {
}
