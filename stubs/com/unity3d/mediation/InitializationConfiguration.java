// Stand-in for the Unity Mediation SDK's InitializationConfiguration and its builder.
package com.unity3d.mediation;

public final class InitializationConfiguration {
    private final IInitializationListener initializationListener;

    private InitializationConfiguration(IInitializationListener initializationListener) {
        this.initializationListener = initializationListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    IInitializationListener getInitializationListener() {
        return initializationListener;
    }

    public static final class Builder {
        private IInitializationListener initializationListener;

        private Builder() {
        }

        /** The game id is accepted and ignored: there is no ad server. */
        public Builder setGameId(String gameId) {
            return this;
        }

        public Builder setInitializationListener(IInitializationListener initializationListener) {
            this.initializationListener = initializationListener;
            return this;
        }

        public InitializationConfiguration build() {
            return new InitializationConfiguration(initializationListener);
        }
    }
}
