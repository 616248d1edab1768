// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.model;

import java.util.ArrayList;

/** The picked images. */
public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images);
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
