/*
 * Accepts RepairCatalog items one at a time through its single add method.
 */
package org.calralio;

import com.client.defaults.utils.RepairCatalog;

/**
 * Receives repair catalogs.
 */
public interface RepairCatalogReceiver {
    void add(RepairCatalog item);
}
