// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.model;

/** One picked image: its file, and the compressed file when there is one (never here). */
public class TImage {

    private final String originalPath;
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
