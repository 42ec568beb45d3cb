/*
 * Callable base carrying a thread id; call returns null unless a subclass overrides it.
 */
package in.oblaro.cb.util;

import java.util.concurrent.Callable;

public abstract class ThreadJobCallable<V> implements Callable<V> {
	public long threadId;

	public ThreadJobCallable(long threadId) {
		this.threadId = threadId;
	}

	@Override
	public V call() {
		return null;
	}
}
