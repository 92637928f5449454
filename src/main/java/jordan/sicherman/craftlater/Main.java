/*
 * Keeps a player's workbench crafting grid between uses: when a player with the CraftLater.use
 * permission closes a workbench, the nine grid items move into a per-player store keyed by UUID
 * and the grid is emptied. When that player next opens any workbench, the stored items are put
 * back and the entry is removed. On disable, stored items go back to online players' inventories,
 * and whatever does not fit is dropped at their location.
 */
package jordan.sicherman.craftlater;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    // Crafting grid slots of a workbench; slot 0 is the result slot
    private final static int[] slots = { 1, 2, 3, 4, 5, 6, 7, 8, 9 };

    /**
     * Shared by both handlers and onDisable, with one entry per player; each close replaces the
     * previous store for that player.
     */
    private final static Map<UUID, CraftingItems> map = new HashMap<UUID, CraftingItems>();

    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    public void onDisable() {
        for(UUID uid : map.keySet()) {
            final Player p = Bukkit.getPlayer(uid);
            // Items stored for offline players are not returned; the map.clear below discards
            // them.
            if(p == null || !p.isOnline()) continue;

            for(int slot : slots) {
                final ItemStack item = map.get(uid).get(slot);
                if(item == null) continue;

                // addItem returns the stacks it could not fit, so a non-empty result means the
                // item is dropped at the player's feet instead.
                if(!p.getInventory().addItem(item).isEmpty()) {
                    p.getWorld().dropItemNaturally(p.getLocation(), item);
                }
            }
        }
        map.clear();
    }

    @EventHandler
    private void onCloseInventory(InventoryCloseEvent event) {
        if(event.getInventory().getType() == InventoryType.WORKBENCH && event.getPlayer().hasPermission("CraftLater.use")) {
            final CraftingItems store = new CraftingItems();
            for(int slot : slots) {
                store.add(event.getInventory().getItem(slot), slot);
                // Emptying each grid slot leaves the items held only in the store.
                event.getInventory().setItem(slot, null);
            }
            map.put(event.getPlayer().getUniqueId(), store);
        }
    }

    @EventHandler
    private void onOpenInventory(InventoryOpenEvent event) {
        // No permission check here, so any stored entry is restored on the next workbench open.
        if(event.getInventory().getType() != InventoryType.WORKBENCH) return;

        final CraftingItems store = map.remove(event.getPlayer().getUniqueId());
        if(store != null) {
            for(int slot : slots) {
                event.getInventory().setItem(slot, store.get(slot));
            }
        }
    }

    private class CraftingItems {

        private final Map<Integer, ItemStack> items = new HashMap<Integer, ItemStack>(9);

        private ItemStack get(int slot) {
            // Keys are slot minus one, so grid slot 1 uses key 0 and slot 9 uses key 8; add
            // applies the same offset.
            return items.get(slot - 1);
        }

        private void add(ItemStack item, int slot) {
            items.put(slot - 1, item);
        }
    }
}
