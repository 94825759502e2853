/*
 * Holds no logic; the label field is set and read by callers.
 */
package roid.spikesroid.quick_file_transfer;

import android.widget.TextView;

/**
 * Row holder with one label view and no other state.
 */
class RowHolder {
    TextView label;

    RowHolder() {
    }
}
