/*
 * Sizes a fixed thread pool from the core count. Each getExecutor call builds a new pool, which
 * the caller must shut down.
 */
package in.oblaro.cb.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
	private ExecutorService executor;

	private ThreadPool() {
		int availableCores = Runtime.getRuntime().availableProcessors();
		// One, two or four cores give one thread, eight give three and sixteen give five; any
		// other count gets a quarter, so twelve cores give three.
		switch (availableCores) {
		case 1:
			executor = Executors.newFixedThreadPool(1);
			break;
		case 2:
			executor = Executors.newFixedThreadPool(1);
			break;
		case 4:
			executor = Executors.newFixedThreadPool(1);
			break;
		case 8:
			executor = Executors.newFixedThreadPool(3);
			break;
		case 16:
			executor = Executors.newFixedThreadPool(5);
			break;
		default:
			// at least one thread, also for core counts below 4
			executor = Executors.newFixedThreadPool(Math.max(1, availableCores / 4));
			break;
		}
	}

	public static ExecutorService getExecutor() {
		return new ThreadPool().executor;
	}

}
