// Bukkit API stand-in
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.Inventory;

public record Player(UUID getUniqueId, boolean isOnline, Set<String> permissions, Inventory getInventory, World getWorld, Location getLocation) {
    /**
     * Ignores op status and permission defaults, unlike Bukkit.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }
}
