/*
 * A static field shared process-wide, so any code may read or overwrite it.
 */
package roid.spikesroid.quick_file_transfer;

/**
 * Result of the last network scan: 1 when a computer answered, else 0.
 */
public class ScanStatus {
    public static int deviceFound;
}
