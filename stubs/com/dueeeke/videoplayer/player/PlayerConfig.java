// Stands in for PlayerConfig of the dueeeke video player (DKPlayer), not served here: how a
// VideoView plays (looping, turning to full screen with the device).
package com.dueeeke.videoplayer.player;

public class PlayerConfig {

    public final boolean isLooping;
    public final boolean autoRotate;

    private PlayerConfig(Builder builder) {
        isLooping = builder.isLooping;
        autoRotate = builder.autoRotate;
    }

    public static class Builder {
        private boolean isLooping;
        private boolean autoRotate;

        public Builder setLooping() {
            isLooping = true;
            return this;
        }

        public Builder autoRotate() {
            autoRotate = true;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
