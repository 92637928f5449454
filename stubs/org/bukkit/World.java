// Bukkit API stand-in
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public record World() {
    /**
     * Only prints; no item entity is spawned.
     */
    public void dropItemNaturally(Location location, ItemStack item) {
        System.out.println("dropped: " + item);
    }
}
