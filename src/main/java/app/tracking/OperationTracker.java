package app.tracking;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reports an operation spot's exposure: the position fields that StatisticsManager's position
 * events carry, then the spot's layer, group and operation.
 */
public final class OperationTracker {
    /**
     * The first thirteen names are the same as StatisticsManager's position names; keep the two
     * lists in step.
     */
    private static final String[] NAMES = {"module", "type", "columnId", "columnName", "columnPos", "contentId",
        "contentName", "contentPos", "itemId", "itemName", "itemPos", "itemType", "time",
        "layerId", "layerName", "groupId", "operateId", "operateName", "sceneTypeName"};

    private OperationTracker() {
    }

    public static void reportOperation(String... fields) {
        Map<String, String> params = new LinkedHashMap<>();
        // Fields map to names by position; fields past the nineteenth are dropped, and missing
        // ones are left out rather than sent blank.
        for (int i = 0; i < fields.length && i < NAMES.length; i++) {
            params.put(NAMES[i], fields[i]);
        }
        StatisticsManager.getInstance().logEvent("operation", params, null);
    }
}
