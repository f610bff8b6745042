/*
 * Supplies a writer, wrapped in an already completed future, that puts the session schema into a
 * Bundle under key_schema. It supplies null when there is no schema to send. getVersion returns
 * the fixed value 15.
 */
package app.ads;

import android.os.Bundle;

public final class SchemaKeyBundleProvider implements BundleSignalSource {
    public final SessionOptions schemaSource;

    public SchemaKeyBundleProvider(SessionOptions schemaSource) {
        this.schemaSource = schemaSource;
    }

    @Override // app.ads.BundleSignalSource
    public final int getVersion() {
        return 15;
    }

    @Override // app.ads.BundleSignalSource
    public final ConvertedValue provideSchemaBundle() {
        // Stays null for a null source or a null or empty schema, so callers then receive a
        // completed future holding null.
        Consumer3 schemaBundleWriter;
        SessionOptions schemaSource = this.schemaSource;
        if (schemaSource == null) {
            schemaBundleWriter = null;
        } else {
            if (schemaSource.getSchema() == null || schemaSource.getSchema().isEmpty()) {
                schemaBundleWriter = null;
            } else {
                // getSchema is called again when the bundle is written, so the value written is
                // the schema at that moment, not the one checked here.
                schemaBundleWriter = new Consumer3() {
                    @Override // app.ads.Consumer3
                    public final void accept(Object bundle) {
                        ((Bundle) bundle).putString("key_schema", schemaSource.getSchema());
                    }
                };
            }
        }
        return FutureUtils.immediateFuture(schemaBundleWriter);
    }
}
