/*
 * Stands in for a class of the old Nordic DFU library (no.nordicsemi.android:dfu before 1.x, package
 * no.nordicsemi.android.dfu.exception); the served 2.3.0 has it only as dfu.internal.exception. An operation failed with an error number.
 */
package no.nordicsemi.android.dfu.exception;

public class DfuException extends Exception {
    private final int errorNumber;

    public DfuException(String message, int errorNumber) {
        super(message);
        this.errorNumber = errorNumber;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (error " + errorNumber + ")";
    }
}
