package com.jieli.filebrowse;

import com.jieli.filebrowse.interfaces.FileBrowseOperator;
import com.jieli.filebrowse.interfaces.LrcReadOperator;

// Stand-in for the Jieli file-browse library (no registry serves it): written from the calls of JL_BluetoothManager.
// Holds the operators through which browsing and lyric reading reach the device.
public class FileBrowseManager {
    private static volatile FileBrowseManager instance;
    private volatile FileBrowseOperator fileBrowseOperator;
    private volatile LrcReadOperator lrcReadOperator;

    public static FileBrowseManager getInstance() {
        if (instance == null) {
            synchronized (FileBrowseManager.class) {
                if (instance == null) instance = new FileBrowseManager();
            }
        }
        return instance;
    }

    public FileBrowseOperator getFileBrowseOperator() { return fileBrowseOperator; }
    public void setFileBrowseOperator(FileBrowseOperator operator) { this.fileBrowseOperator = operator; }
    public LrcReadOperator getLrcReadOperator() { return lrcReadOperator; }
    public void setLrcReadOperator(LrcReadOperator operator) { this.lrcReadOperator = operator; }
}
