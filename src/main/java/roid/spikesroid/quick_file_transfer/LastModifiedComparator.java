/*
 * Sorts File objects newest first by modification time.
 */
package roid.spikesroid.quick_file_transfer;

import java.io.File;
import java.util.Comparator;

class LastModifiedComparator implements Comparator {
    final MainActivity activity;

    LastModifiedComparator(final MainActivity activity) {
        this.activity = activity;
    }

    public int compareFiles(File f1, File f2) {
        // The larger time sorts first: a file changed at 2000 ms goes before one changed at 1000
        // ms, and equal times give 0.
        if (f1.lastModified() > f2.lastModified()) {
            return -1;
        }
        if (f1.lastModified() < f2.lastModified()) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFiles((File) o1, (File) o2);
    }
}
