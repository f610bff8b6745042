/*
 * Mutable holder pairing a ResultHolder source with a MediaFormat.
 */
package app.ads;

public final class ChannelPair {
    public ResultHolder source;
    public MediaFormat format;

}
