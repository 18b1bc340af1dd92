// Stand-in of the Bukkit API: whoever runs a command, a player or the console.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {
	
	boolean hasPermission(String name);
	
	Server getServer();
	
	void sendMessage(String message);
	
}
