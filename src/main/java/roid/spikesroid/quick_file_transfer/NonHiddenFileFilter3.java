/*
 * Keeps only entries that are not hidden; on Android, hidden means the file or folder name begins
 * with a dot.
 */
package roid.spikesroid.quick_file_transfer;

import java.io.File;
import java.io.FileFilter;

class NonHiddenFileFilter3 implements FileFilter {
    final MainActivity activity;

    NonHiddenFileFilter3(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File file) {
        return !file.isHidden();
    }
}
