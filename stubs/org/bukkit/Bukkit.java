// Bukkit API stand-in, and the server that loads the plugin
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    private static Listener listener;

    private static Player player;

    public Bukkit getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only the last registered listener is kept and the plugin argument is ignored, whereas
        // Bukkit keeps every registration.
        Bukkit.listener = listener;
    }

    public static Player getPlayer(UUID uid) {
        return player.isOnline() && player.getUniqueId().equals(uid) ? player : null;
    }

    // Calls the listener's handlers of the event's class
    private static void callEvent(Object event) throws Exception {
        for(Method m : listener.getClass().getDeclaredMethods()) {
            // Handlers are matched by exact event class only, with no priorities or cancellation,
            // unlike Bukkit.
            if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) {
                m.setAccessible(true);
                m.invoke(listener, event);
            }
        }
    }

    // Loads plugin.yml's main; a player leaves the items named in a workbench, opens another, closes it after a reload
    public static void main(String[] args) throws Exception {
        Properties yml = new Properties();
        yml.load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(yml.getProperty("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();

        player = new Player(UUID.randomUUID(), true, Set.of("CraftLater.use"), new Inventory(null, new ItemStack[36]), new World(), new Location());
        Inventory first = new Inventory(InventoryType.WORKBENCH, new ItemStack[10]);
        for(int i = 0; i < args.length; i++) {
            first.setItem(i + 1, new ItemStack(args[i]));
        }
        callEvent(new InventoryCloseEvent(player, first));
        Inventory second = new Inventory(InventoryType.WORKBENCH, new ItemStack[10]);
        callEvent(new InventoryOpenEvent(player, second));
        plugin.onDisable();
        plugin.onEnable();
        callEvent(new InventoryCloseEvent(player, second));
        plugin.onDisable();

        System.out.println("first grid: " + first + "\nsecond grid: " + second + "\ninventory: " + player.getInventory());
    }
}
