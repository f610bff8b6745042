/*
 * Converter that writes a report into a SQLite database passed as its argument. Unless the report
 * source is disabled, ReportEncoder encodes the items into rows and the database flags are set.
 * The rows then go into the table ReportEncoder picks for that source. It returns null whether or
 * not anything was written.
 */
package app.ads;

import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.internal.ads.zzazm;

import java.util.ArrayList;

public final class DatabaseUpdateTask implements Converter {

    public final ReportStore config;
    public final boolean transactional;
    public final ArrayList items;
    public final com.google.android.gms.internal.ads.Oeb_2 factory;
    public final zzazm zzazm;

    public DatabaseUpdateTask(ReportStore config, boolean transactional, ArrayList items, com.google.android.gms.internal.ads.Oeb_2 factory, zzazm zzazm) {

        this.config = config;
        this.transactional = transactional;
        this.items = items;
        this.factory = factory;
        this.zzazm = zzazm;

    }

    @Override
    public final Object convert(Object database) {

        final ReportStore config = this.config;

        final boolean transactional = this.transactional;

        final ArrayList items = this.items;

        final com.google.android.gms.internal.ads.Oeb_2 factory = this.factory;

        final zzazm zzazm = this.zzazm;

        // The argument must be a SQLiteDatabase, or the cast throws.
        final SQLiteDatabase database1 = (SQLiteDatabase) database;

        // A disabled source leaves the database untouched and still yields null.
        if (!config.source.isDisabled()) {

            final byte[] rows = ReportEncoder.encode(config.source, transactional, items, factory, zzazm);

            // Flags are set before the insert, using the same transactional value that was passed
            // to the encoder.
            ReportDatabase.setFlags(database1, transactional, true);

            ReportDatabase.insert(database1, ReportEncoder.tableFor(config.source).getName(), rows);

        }

        return null;

    }

}
