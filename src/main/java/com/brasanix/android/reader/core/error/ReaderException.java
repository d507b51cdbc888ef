package com.brasanix.android.reader.core.error;

/**
 * A failure of the reader's own work, such as a file download that broke off.
 */
public class ReaderException extends Exception {

    /**
     * Carries no message and no cause; the exception type alone reports the failure.
     */
    public ReaderException() {
        super();
    }
}
