package app.ads;

/**
 * Consumer that holds a state source and a sink but does not use them when accepting.
 */
public final class ResponseConsumer implements Consumer2 {

    public final SnapshotState source;
    public final Wrapper sink;

    public ResponseConsumer(SnapshotState source, Wrapper sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public final void accept(Object object) {

        // Only the type of the update is checked; nothing else is done with it.
        SnapshotUpdate update = (SnapshotUpdate) object;

    }

}
