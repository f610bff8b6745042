/*
 * Keeps one table of flags per app id, keyed by flag name. setGateKeepers replaces an app's whole
 * table in one step, and getGateKeepers copies that table's values into a new list for the caller.
 */
package app.gatekeeper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.check.ParameterChecks;

public final class GateKeeperRegistry {

    /**
     * The outer key is the app id and the inner key is the flag name. Both levels are concurrent
     * maps, so lookups and whole-table swaps can come from different threads.
     */
    public final ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>> gateKeepersByAppId = new ConcurrentHashMap<>();

    /**
     * 全量更新传递的数据
     * @param appId appId
     * @param gateKeeperList gateKeeperList
     */
    public final void setGateKeepers(String appId, List<GateKeeper> gateKeeperList) {
        ParameterChecks.checkNotNull(appId, "appId");
        ParameterChecks.checkNotNull(gateKeeperList, "gateKeeperList");
        // The new table is filled separately and then stored with a single put. Readers therefore
        // see either the old table or the complete new one, never a partly filled table.
        ConcurrentHashMap<String, GateKeeper> gateKeeperMap = new ConcurrentHashMap<>();

        for (GateKeeper gateKeeper : gateKeeperList) {
            // If two flags share a name, the later one in the list wins. A null element throws
            // NullPointerException at getName. An empty list stores an empty table.
            gateKeeperMap.put(gateKeeper.getName(), gateKeeper);
        }

        this.gateKeepersByAppId.put(appId, gateKeeperMap);
    }

    /**
     * getGateKeepers
     * @param appId appId
     * @return null或者List<GateKeeper>
     */
    public final List<GateKeeper> getGateKeepers(String appId) {
        ParameterChecks.checkNotNull(appId, "appId");
        ConcurrentHashMap<String, GateKeeper> gateKeeperMap = this.gateKeepersByAppId.get(appId);
        List<GateKeeper> gateKeeperList = null;


        // The result is null only when no table was ever set for this app id; a table set from an
        // empty list yields an empty list. Order follows the map's iteration order, not the order
        // of the list that was set.
        if (gateKeeperMap != null) {
            gateKeeperList = new ArrayList<>(gateKeeperMap.size());
            Iterator<?> iterator = gateKeeperMap.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();
                gateKeeperList.add((GateKeeper) entry.getValue());
            }
        }

        return gateKeeperList;
    }

}
