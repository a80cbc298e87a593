/*
 * Accumulates each RepairCatalog passed to add, keeping arrival order and duplicates.
 */
package org.calralio;

import java.util.ArrayList;
import java.util.List;

import com.client.defaults.utils.RepairCatalog;

public class ObserverList implements RepairCatalogReceiver {
    private List<RepairCatalog> items = new ArrayList<>();

    @Override
    public void add(RepairCatalog item) {
        items.add(item);
    }

    public List<RepairCatalog> getItems() {
        // Returns the live backing list, not a copy.
        return items;
    }
}
