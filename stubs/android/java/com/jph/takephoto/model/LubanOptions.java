// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.model;

/** Luban compression limits (kept, not applied). */
public class LubanOptions {

    private int maxHeight;
    private int maxWidth;
    private int maxSize;

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
