package com.brasanix.android.reader.ui.model;

public class UserItem implements java.io.Serializable {
}
