package com.brasanix.android.reader.ui.model;

/**
 * One row of text on a reader page; name is null until setName is called.
 */
public final class NamedCode {
    private String name;

    /**
     * Null until setName is called; callers must allow for null.
     */
    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}
