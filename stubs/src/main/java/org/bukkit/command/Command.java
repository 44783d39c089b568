package org.bukkit.command;

/** Stand-in for Bukkit's plug-in command: its usage from plugin.yml and the executor it runs. */
public class Command {

	private final String usage;
	private CommandExecutor ejecutor;

	public Command(String usage){
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor ejecutor){
		this.ejecutor = ejecutor;
	}

	/** Runs the executor; when it returns false, the sender is shown the usage, as Bukkit does. */
	public void execute(CommandSender sender, String label, String[] args){
		if(!ejecutor.onCommand(sender, this, label, args)){
			sender.sendMessage(usage.replace("<command>", label));
		}
	}

}
