// Stand-in for a Minecraft server's player and their inventory; slot 0 is the main hand.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInPlayer implements Player, PlayerInventory {
    private final String name;
    private final StandInServer server;
    final ItemStack[] slots = new ItemStack[36];
    boolean op;
    World world;
    double x;
    double y;
    double z;
    private double health;
    private int foodLevel = 20;
    private float saturation = 5;
    private Location compassTarget;

    StandInPlayer(String name, StandInServer server, World world) {
        this.name = name;
        this.server = server;
        spawn(world);
    }

    /** At 0 64 0 in that world, with 20 health and an empty inventory. */
    void spawn(World world) {
        this.world = world;
        x = 0;
        y = 64;
        z = 0;
        // After death a server also resets food and saturation; spawn keeps them.
        health = 20;
        clear();
    }

    String status() {
        return name + " " + getLocation() + " health " + health + " food " + foodLevel + " saturation " + saturation
                + " compass " + compassTarget + " inventory "
                + Arrays.toString(Arrays.stream(slots).filter(Objects::nonNull).toArray());
    }

    @Override
    public void sendMessage(String message) {
        server.tell(name, message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Any op passes every permission here; a server checks the named permission and its
        // default.
        return op;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getHealth() {
        return health;
    }

    /** Refuses what a player of 20 maximum health cannot have, as a server does. */
    @Override
    public void setHealth(double health) {
        if (health < 0 || health > 20) {
            throw new IllegalArgumentException("health " + health);
        }
        this.health = health;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public PlayerInventory getInventory() {
        return this;
    }

    @Override
    public void setCompassTarget(Location location) {
        compassTarget = location;
    }

    @Override
    public ItemStack getItemInMainHand() {
        return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
    }

    @Override
    public void clear() {
        Arrays.fill(slots, null);
    }

    /** Stores a copy of each item in the first empty slot; returns what did not fit. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        // Unlike a server, never merges into a matching stack or splits past the stack limit.
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < items.length; i++) {
            int slot = Arrays.asList(slots).indexOf(null);
            if (slot < 0) {
                left.put(i, items[i]);
            } else {
                slots[slot] = new ItemStack(items[i].getType(), items[i].getAmount());
            }
        }
        return left;
    }
}
