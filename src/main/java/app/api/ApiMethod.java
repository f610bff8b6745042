package app.api;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;

import i8.TaskCompletionSource;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Describes one API call: the features it needs, whether they are required, and a minimum version.
 */
public abstract class ApiMethod {
    public final Feature[] features;
    public final boolean required;
    public final int minVersion;

    public ApiMethod(Feature[] features, boolean required, int minVersion) {
        this.features = features;
        // Required is forced to false when no features are given, so a call without features never
        // demands any.
        this.required = features != null && required;
        this.minVersion = minVersion;
    }

    public static Builder builder() {
        return new Builder(null);
    }

    public final Feature[] getFeatures() {
        return features;
    }

    public boolean isRequired() {
        return required;
    }

    public final int getVersion() {
        return minVersion;
    }

    public abstract void doExecute(Api.AnyClient client,
                                   TaskCompletionSource completer);

    public static class Builder {
        public Feature[] features;
        public ResultConsumer executor;
        /**
         * Defaults: required is true and version is 0 unless set.
         */
        public boolean required = true;
        public int version = 0;

        public Builder(BuilderAccess ignored) {
        }

        public static ResultConsumer getExecutor(Builder builder) {
            return builder.executor;
        }

        /**
         * Sets the API version.
         *
         * @return this builder instance, for chaining
         */
        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        /**
         * Sets whether this {@code ApiMethod} is required. Defaults to {@code true}.
         *
         * @return this builder instance, for chaining
         */
        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        /**
         * Sets the features of this {@code ApiMethod}.
         *
         * @return this builder instance, for chaining
         */
        public Builder setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        /**
         * Sets the executor; {@link #build()} requires one.
         *
         * @return this builder instance, for chaining
         */
        public Builder setExecutor(
                ResultConsumer executor) {
            this.executor = executor;
            return this;
        }

        /**
         * Builds an {@link ApiMethod} with the settings from this builder instance.
         *
         * @return the specified {@link ApiMethod}
         */
        public ApiMethod build() {
            // An executor is mandatory; building without one throws instead of producing a call
            // that cannot run.
            Preconditions.checkArgument(executor != null, "execute parameter required");
            // The builder itself is handed to the call so its executor can later be read through
            // getExecutor.
            return new FeatureApiCall(this, features, required, version);
        }
    }

}
