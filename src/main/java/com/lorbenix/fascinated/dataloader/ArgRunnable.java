package com.lorbenix.fascinated.dataloader;

/**
 * Runnable carrying one argument, which is cleared after each run.
 */
public abstract class ArgRunnable implements Runnable {
	
	protected Object argument = null;
	
	public void setArgument(Object arg) {
		argument = arg;
	}

	@Override
	public void run() {
		execute();
		// Cleared only when execute returns normally; a thrown exception keeps the argument.
		argument = null;
	}
	
	public abstract void execute();
}
