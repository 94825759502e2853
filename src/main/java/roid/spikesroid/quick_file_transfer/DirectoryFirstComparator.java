/*
 * Orders File objects so that directories come before plain files, with no order among items of
 * the same kind.
 */
package roid.spikesroid.quick_file_transfer;

import java.io.File;
import java.util.Comparator;

class DirectoryFirstComparator implements Comparator {
    final MainActivity activity;

    DirectoryFirstComparator(final MainActivity activity) {
        this.activity = activity;
    }

    public int compareFiles(File f1, File f2) {
        if (f1.isDirectory() == f2.isDirectory()) {
            return 0;
        }
        // Reached only when exactly one of the two is a directory: if f2 is the directory this
        // gives 1, putting f1 after it.
        if (!f1.isDirectory() || f2.isDirectory()) {
            return f1.isDirectory() ? -1 : 1;
        }
        return -1;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareFiles((File) o1, (File) o2);
    }
}
