// Stand-in for CoCo (com.qw.photo), which the registry does not serve: the file a taken photo was saved to.
package com.qw.photo.pojo;

import java.io.File;

public class TakeResult {
    private final File savedFile;

    public TakeResult(File savedFile) {
        this.savedFile = savedFile;
    }

    public File getSavedFile() {
        return savedFile;
    }
}
