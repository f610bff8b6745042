/*
 * Base for Runnables that carry a name and an integer priority, which SerialExecutor reads to
 * order its queue. The creation time is stamped once in the constructor and shown by toString
 * along with the name, priority and hash.
 */
package app.executor;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class PriorityTask implements Runnable {

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    public String name;
    public int priority;
    public String createdAt = null;

    public PriorityTask(String name, int priority) {
        createdAt = timeFormat.format(new Date());
        this.name = name;
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public String toString() {
        return "[ "+name+", "+priority+" ] create at "+createdAt+" @" + Integer.toHexString(hashCode());
    }

}
