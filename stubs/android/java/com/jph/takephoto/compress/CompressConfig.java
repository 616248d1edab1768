// Stand-in for TakePhoto (not served; camera and gallery are a device): it starts the ordinary picker or camera intent and hands the file the host returns to the listener; compression and crop options are kept and not applied. Called members only, written from the callers.
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/** Compression settings (kept, not applied). */
public class CompressConfig {

    private int maxSize = 100 * 1024;
    private boolean reserveRaw = true;
    private LubanOptions lubanOptions;

    public static CompressConfig ofLuban(LubanOptions options) {
        CompressConfig config = new CompressConfig();
        config.lubanOptions = options;
        return config;
    }

    public CompressConfig enableReserveRaw(boolean reserveRaw) {
        this.reserveRaw = reserveRaw;
        return this;
    }

    public static class Builder {
        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder enableReserveRaw(boolean reserveRaw) {
            config.reserveRaw = reserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
