/*
 * Record of a timestamp, name, value and count, all set once in the constructor.
 */
package app.ads;

public final class TimedRecord {

    public final long timestamp;
    public final String name;
    public final String value;
    public final int count;

    public TimedRecord(long timestamp, String name, String value, int count) {

        this.timestamp = timestamp;
        this.name = name;
        this.value = value;
        this.count = count;

    }

}
