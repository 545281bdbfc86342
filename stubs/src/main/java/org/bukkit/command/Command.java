// Stand-in for Bukkit's plug-in command.
package org.bukkit.command;

public class Command {
	final String name, usage;
	CommandExecutor executor;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void execute(CommandSender sender, String[] args) {
		if (!executor.onCommand(sender, this, name, args)) {
			// Sent as is; Bukkit replaces <command> and splits lines.
			sender.sendMessage(usage);
		}
	}
}
