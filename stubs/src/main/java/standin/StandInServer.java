// Stand-in for a Minecraft server: loads a plug-in as a server does and plays it from typed lines.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPortalEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager {
    private final Consumer<String> out;
    private final World overworld = () -> "world";
    private final World nether = () -> "world_nether";
    private final Map<String, StandInPlayer> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            tell(getName(), message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }

        @Override
        public String getName() {
            return "console";
        }
    };
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in that the loader's plugin.yml names. */
    public StandInServer(ClassLoader loader, Consumer<String> out) throws Exception {
        this.out = out;
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand((String) name));
        }
        // Creates the plug-in and calls onEnable straight away; a server would call onLoad first.
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    /** Plays the plug-in jar args[0] from the lines on standard input. */
    public static void main(String[] args) throws Exception {
        URL jar = new File(args[0]).toURI().toURL();
        StandInServer server = new StandInServer(
                new URLClassLoader(new URL[] {jar}, StandInServer.class.getClassLoader()), System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.run(line);
        }
        server.plugin.onDisable();
    }

    /** Carries out one typed line, or complains. */
    public void run(String line) {
        String[] words = line.split(" ", 3);
        String[] args = words.length > 2 ? words[2].split(" ", -1) : new String[0];
        try {
            if (line.equals("status")) {
                players.values().forEach(player -> out.accept(player.status()));
            } else if (words[1].equals("join")) {
                // No join event is fired here, unlike a server.
                players.putIfAbsent(words[0].toLowerCase(), new StandInPlayer(words[0], this, overworld));
            } else if (words[1].startsWith("/")) {
                CommandSender sender = words[0].equals("console") ? console : player(words[0]);
                PluginCommand command = getPluginCommand(words[1].substring(1));
                if (command == null) {
                    sender.sendMessage("Unknown command " + words[1]);
                } else {
                    command.execute(sender, words[1].substring(1), args);
                }
            } else {
                act(player(words[0]), words[1], args);
            }
        } catch (Exception e) {
            out.accept("cannot do \"" + line + "\": " + e);
        }
    }

    private void act(StandInPlayer player, String action, String[] args) {
        switch (action) {
            case "op":
                player.op = true;
                break;
            case "damage":
                // Health may reach 0 here with no death; on a server that would kill the player.
                player.setHealth(Math.max(0, player.getHealth() - Double.parseDouble(args[0])));
                break;
            case "move":
                player.x = Double.parseDouble(args[0]);
                player.y = Double.parseDouble(args[1]);
                player.z = Double.parseDouble(args[2]);
                break;
            case "give":
                int amount = args.length > 1 ? Integer.parseInt(args[1]) : 1;
                player.addItem(new ItemStack(Material.valueOf(args[0]), amount));
                break;
            case "break":
                callEvent(new BlockBreakEvent(player));
                break;
            case "rightclick":
                callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
                break;
            case "leftclick":
                callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR));
                break;
            case "portal":
                // These events cannot be cancelled here, so the world always switches; a server
                // leaves the player in place when a portal event is cancelled.
                callEvent(new PlayerPortalEvent(player));
                player.world = player.world == overworld ? nether : overworld;
                break;
            case "die":
                List<ItemStack> drops = new ArrayList<>(Arrays.asList(player.slots));
                drops.removeIf(Objects::isNull);
                callEvent(new PlayerDeathEvent(drops));
                out.accept(player.getName() + " dropped " + drops);
                // Respawns at once in the overworld, where a server waits for the player to choose
                // to respawn.
                player.spawn(overworld);
                break;
            default:
                throw new IllegalArgumentException("unknown action " + action);
        }
    }

    private StandInPlayer player(String name) {
        return Objects.requireNonNull(players.get(name.toLowerCase()), name + " is not online");
    }

    /** Prints a message as its receiver gets it, without colour codes. */
    void tell(String receiver, String message) {
        out.accept(receiver + ": " + message.replaceAll("\u00A7.", ""));
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    @Override
    public World getWorld(String name) {
        return name.equals("world") ? overworld : name.equals("world_nether") ? nether : null;
    }

    @Override
    public Player getPlayer(String name) {
        // Exact names only; a server's getPlayer also falls back to an online name starting with
        // the text.
        return players.get(name.toLowerCase());
    }

    @Override
    public int broadcastMessage(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        console.sendMessage(message);
        return players.size() + 1;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /** Invokes each listener's @EventHandler methods that take the event. */
    @Override
    public void callEvent(Event event) {
        // Unlike a server, finds only public handlers, ignores priority, and passes a handler's
        // exception on, so run prints it as a cannot line, where a server logs it and goes on.
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e.getCause());
                    }
                }
            }
        }
    }
}
