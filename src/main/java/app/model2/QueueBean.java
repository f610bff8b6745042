/*
 * Pairs a queue name with a raw HashMap that is stored by reference, not copied; toString prints
 * both.
 */
package app.model2;

import java.util.HashMap;

public class QueueBean {
    public String queueName;
    public HashMap queueMap;

    public QueueBean(String queueName, HashMap map) {
        this.queueName = queueName;
        this.queueMap = map;
    }

    @Override
    public String toString() {
        return "QueueBean{name='" + queueName + "', map=" + queueMap + "}";
    }
}
