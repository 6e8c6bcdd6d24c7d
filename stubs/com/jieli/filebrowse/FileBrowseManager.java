package com.jieli.filebrowse;

import com.jieli.bluetooth.tool.FileBrowseOperatorImpl;
import com.jieli.bluetooth.tool.LrcReadOperatorImpl;

// Stand-in for the Jieli file-browse library (no registry serves it): written from the calls of JL_BluetoothManager.
// Holds the operators, bound to a JL_BluetoothManager, through which browsing and lyric reading reach the device.
public class FileBrowseManager {
    private static volatile FileBrowseManager instance;
    private volatile FileBrowseOperatorImpl fileBrowseOperator;
    private volatile LrcReadOperatorImpl lrcReadOperator;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public void setFileBrowseOperator(FileBrowseOperatorImpl operator) { this.fileBrowseOperator = operator; }

    public void setLrcReadOperator(LrcReadOperatorImpl operator) { this.lrcReadOperator = operator; }
}
