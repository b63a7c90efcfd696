/*
 * Handles /speedrunner <player>, choosing the one player that the healing, compass and portal
 * logic revolve around. Only a player sender with the permission can use it. The name is looked up
 * among online players, the result is stored in the shared static field, and the choice is
 * announced to the whole server.
 */
package me.lansavan.breaktoheal.breaktoheal.commands;

import me.lansavan.breaktoheal.breaktoheal.BreakToHeal;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class setSpeedRunner implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!sender.hasPermission("bth.speedrunner")) {
            sender.sendMessage(ChatColor.RED+
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED+
                    "]" + ChatColor.GREEN + " you do not have permission to use this command");
            return true;
        }

        // The console and other non-player senders fall to the else branch even when they hold the
        // permission.
        if (sender instanceof Player && command.getLabel().equalsIgnoreCase("speedrunner")) {
            try {
                // With no argument, args[0] throws and the catch reports player not found. An
                // unknown name returns null, which is stored before the check below, so a failed
                // lookup also clears any earlier choice.
                BreakToHeal.speedRunner = Bukkit.getPlayer(args[0]);
            } catch (Exception e) {
                sender.sendMessage(ChatColor.RED +
                        "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                        "]" + ChatColor.GREEN + " player not found");
                return true;
            }
            if (BreakToHeal.speedRunner == null) {
                sender.sendMessage(ChatColor.RED +
                        "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                        "]" + ChatColor.GREEN + " player not found");
                return true;
            }

            Bukkit.broadcastMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GRAY + " the speedrunner is " + ChatColor.AQUA + BreakToHeal.speedRunner.getName());
            return true;
        } else {
            sender.sendMessage(ChatColor.RED +
                    "[" + ChatColor.GRAY + "BreakToHeal" + ChatColor.RED +
                    "]" + ChatColor.GREEN + " you must be a player to use this command");
            return true;
        }
    }
}
