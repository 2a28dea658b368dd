/*
 * Base for loaders that keeps one load state in an AtomicInteger, starting at STATE_READY, and
 * declares the cache, load, cancel, reset and page calls that subclasses implement around it.
 */
package com.lorbenix.fascinated.dataloader;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class LoaderState {
	
	protected final static int STATE_READY = 1;
	protected final static int STATE_ERROR = 2;
	protected final static int STATE_LOADING = 3;
	protected final static int STATE_FINISH = 4;
	
	private final AtomicInteger state = new AtomicInteger(STATE_READY);
	
	public LoaderState() {
		setState(STATE_READY);
	}
	
	public final void setState(int s) {
		state.getAndSet(s);
	}
	
	public int getState() {
		return state.get();
	}
	
	public abstract void loadCache();
	
	public abstract void load();
	
	public abstract void cancel();
	
	public abstract void reset();
	
	public abstract int getPage();
}
