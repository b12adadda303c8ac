// Stand-in for hule AppUpdate (com.open.hule.library.entity.AppUpdate): what UpdateManager downloads and shows.
package com.open.hule.library.entity;

public class AppUpdate {
    private final String newVersionUrl;
    private final String updateInfo;
    private final boolean isSilentMode;

    private AppUpdate(Builder builder) {
        newVersionUrl = builder.newVersionUrl;
        updateInfo = builder.updateInfo;
        isSilentMode = builder.isSilentMode;
    }

    public String getNewVersionUrl() {
        return newVersionUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public boolean isSilentMode() {
        return isSilentMode;
    }

    public static class Builder {
        private String newVersionUrl;
        private String updateInfo;
        private boolean isSilentMode;

        public Builder newVersionUrl(String newVersionUrl) {
            this.newVersionUrl = newVersionUrl;
            return this;
        }

        public Builder updateInfo(String updateInfo) {
            this.updateInfo = updateInfo;
            return this;
        }

        public Builder isSilentMode(boolean isSilentMode) {
            this.isSilentMode = isSilentMode;
            return this;
        }

        public AppUpdate build() {
            return new AppUpdate(this);
        }
    }
}
