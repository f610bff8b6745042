/*
 * Holds a JSON object and queues dispatch tasks on a SerialTaskQueue. Each dispatch method only
 * enqueues a task carrying this dispatcher and its arguments; the work happens when the queue runs
 * it. json changes only through setJson.
 */
package app.ads;

import java.util.HashSet;

import org.json.JSONObject;

public final class JsonDispatcher {

    public final SerialTaskQueue dispatcher;

    public JSONObject json;

    public JsonDispatcher(SerialTaskQueue dispatcher) {

        this.dispatcher = dispatcher;

    }

    public final void setJson(JSONObject json) {

        this.json = json;

    }

    public final void dispatchWithIds(JSONObject json, HashSet keys, long version) {

        // Note the task takes keys before json, unlike this method's parameter order.
        dispatcher.enqueue(new DispatchWithIdsTask((JsonDispatcher) this, keys, json, version));

    }

    public final void dispatchWithTtl(JSONObject json, HashSet keys, long version) {

        dispatcher.enqueue(new DispatchWithTtlTask((JsonDispatcher) this, keys, json, version));

    }

    public final void dispatchEmpty() {

        dispatcher.enqueue(new DispatchEmptyTask((JsonDispatcher) this));

    }

    public final JSONObject getJson() {

        return json;

    }

}
