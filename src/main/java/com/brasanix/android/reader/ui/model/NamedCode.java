package com.brasanix.android.reader.ui.model;

public class NamedCode implements java.io.Serializable {
}
