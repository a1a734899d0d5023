package com.app.tgtg.activities.tabdiscover.model.buckets;

/**
 * A row of the discover feed. Its layout file doubles as the row's view type in the feed's
 * adapters.
 */
public interface DiscoverRow {

    int getLayoutFile();

    default boolean isManufacturer() {
        return false;
    }
}
