package com.brasanix.android.reader.ui.model;

public class UserReplyRecord implements java.io.Serializable {
}
