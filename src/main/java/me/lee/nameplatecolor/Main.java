/*
 * Plugin entry point: the constructor creates the shared TagManager, and enabling registers the
 * listeners and command before building the team board.
 */
package me.lee.nameplatecolor;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main instance;
	
	public Main() {
		instance = this;
		new TagManager();
	}
	
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new Listeners(), this);
		// getCommand returns null unless updatetags is declared in plugin.yml.
		getCommand("updatetags").setExecutor(new Commands());
		TagManager.instance.load(getServer());
		getLogger().info("NamePlateColor has successfully loaded!");
	}
	
	@Override
	public void onDisable() {
		getLogger().info("NamePlateColor has successfully unloaded!");
	}
	
}
