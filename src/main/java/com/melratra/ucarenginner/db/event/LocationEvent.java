/*
 * Carries the Location that LocationManager posts to EventBus subscribers after each accepted fix.
 */
package com.melratra.ucarenginner.db.event;

import com.melratra.ucarenginner.db.bean.Location;

public class LocationEvent {
    public Location location;
    public LocationEvent(Location location) {
        this.location = location;
    }
}
