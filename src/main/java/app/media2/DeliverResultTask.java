package app.media2;

import app.shell.CommandOptions;

import java.util.List;

class DeliverResultTask implements Runnable {

	final FileInfoTask owner;

	DeliverResultTask(FileInfoTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		ThumbnailLoader.FileInfoListener listener = owner.listener;
		if (listener != null) {
			List<CommandOptions> results = owner.results;
			// Runs on the handler's thread. With a null listener the results are dropped.
			listener.onSuccess(results.toArray(new CommandOptions[results.size()]));
		}
	}
}
