// Stand-in for Bukkit's CommandSender; as such, the console.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
	public final List<String> messages = new ArrayList<>();

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}
}
