// Stand-in of the Bukkit API: hands events to the plug-ins' listeners.
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {
	
	void registerEvents(Listener listener, Plugin plugin);
	
}
