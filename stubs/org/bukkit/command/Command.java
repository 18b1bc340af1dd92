// Stand-in of the Bukkit API: a command, known by its label.
package org.bukkit.command;

public abstract class Command {
	
	private final String label;
	
	protected Command(String name) {
		label = name;
	}
	
	public String getLabel() {
		return label;
	}
	
}
