// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
    /**
     * Only five of Bukkit's codes.
     */
    RED('c'), GRAY('7'), GREEN('a'), AQUA('b'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00A7" + code;
    }
}
