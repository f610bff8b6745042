/*
 * ServiceTask whose execute registers a result source with its ServiceConnector and then starts
 * that connector's connection task.
 */
package app.ads;

public final class ConnectionCallback extends ServiceTask {

    public final tasks.ResultSource callback;

    public final ServiceTask connection;
    public final ServiceConnector owner;

    public ConnectionCallback(ServiceConnector owner, tasks.ResultSource parentSource, tasks.ResultSource callback,
                              ServiceTask connection) {
        super(parentSource);
        this.owner = owner;
        this.callback = callback;
        this.connection = connection;
    }

    @Override
    public final void execute() {
        // The steps run under the connector's lock, so concurrent callers register, count and
        // start one at a time.
        synchronized (ServiceConnector.getLock(this.owner)) {
            ServiceConnector.addPendingSource(this.owner, this.callback);
            // getAndIncrement returns the old count, so only calls after the first one log. The
            // connection is started in every case.
            if (ServiceConnector.getConnectCount(this.owner).getAndIncrement() > 0) {
                ServiceConnector.getLogger(this.owner).log("Already connected to the service.");
            }
            ServiceConnector.startConnection(this.owner, this.connection);

        }
    }
}
