/*
 * Stands in for a class of the old Nordic DFU library (no.nordicsemi.android:dfu before 1.x, package
 * no.nordicsemi.android.dfu.exception); the served 2.3.0 has it only as dfu.internal.exception. The upload was aborted by the user.
 */
package no.nordicsemi.android.dfu.exception;

public class UploadAbortedException extends Exception {
    public UploadAbortedException() {
        super("Upload has been aborted");
    }
}
