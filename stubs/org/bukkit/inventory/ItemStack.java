// Bukkit API stand-in
package org.bukkit.inventory;

/**
 * No amount, unlike Bukkit.
 */
public record ItemStack(String type) {
    public String toString() {
        return type;
    }
}
