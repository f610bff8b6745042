/*
 * Holds seven stage collaborators and wires them into a StageContext. run first binds source,
 * buffer, queue and clock through the context's binder, with the sink's accept as callback, then
 * attaches listener and handler.
 */
package app.ads;

public final class PipelineStage {
    public final StageSource source;
    public final StageSink sink;
    public final StageBuffer buffer;
    public final StageQueue queue;
    public final StageClock clock;
    public final StageListener listener;
    public final StageHandler handler;

    public PipelineStage(StageSource source, StageSink sink, StageBuffer buffer, StageQueue queue, StageClock clock, StageListener listener, StageHandler handler) {
        this.source = source;
        this.sink = sink;
        this.buffer = buffer;
        this.queue = queue;
        this.clock = clock;
        this.listener = listener;
        this.handler = handler;
    }

    public final void run(StageContext context) {
        // The method reference reads this.sink now, so a null sink throws NullPointerException
        // here.
        StageContext.getBinder(context).bind(this.source, this.buffer, this.queue, this.clock, this.sink::accept);
        context.attach(this.listener, this.handler);
    }
}
