// Bukkit API stand-in
package org.bukkit.inventory;

import java.util.*;
import java.util.stream.IntStream;

import org.bukkit.event.inventory.InventoryType;

public record Inventory(InventoryType getType, ItemStack[] slots) {
    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /**
     * Uses the first empty slot, never merging stacks as Bukkit does.
     */
    public Map<Integer, ItemStack> addItem(ItemStack item) {
        int slot = Arrays.asList(slots).indexOf(null);
        if(slot < 0) return Map.of(0, item);
        slots[slot] = item;
        return Map.of();
    }

    public String toString() {
        return IntStream.range(0, slots.length).filter(i -> slots[i] != null).mapToObj(i -> i + "=" + slots[i]).toList().toString();
    }
}
