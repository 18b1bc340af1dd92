// Stand-in of the Bukkit API: the class a plug-in's main class extends; its server hands it what it needs through init.
package org.bukkit.plugin.java;

import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	
	private Server server;
	private Logger logger;
	private Map<String, PluginCommand> commands;
	
	public final void init(Server server, Logger logger, Map<String, PluginCommand> commands) {
		this.server = server;
		this.logger = logger;
		this.commands = commands;
	}
	
	public Server getServer() {
		return server;
	}
	
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}
	
	public Logger getLogger() {
		return logger;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
}
