package com.galvolix.fmpegmediaconverter.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import app.media.LayoutIds;
import app.media.StringIds;
import app.media.ViewIds;
import app.logging.AppLog;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo;
import com.galvolix.fmpegmediaconverter.process.ProcessInfo.ProcessStatus;
import app.shell.FfmpegManager;
import app.shell.ProcessCallbacks;
import app.media2.AlertPlayer;
import app.media2.PermissionHelper;
import app.media2.ShareUtils;
import app.io.file.util.FileCleaner;

import com.galvolix.fmpegmediaconverter.activity.MultiConvertActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Service that converts a batch of ffmpeg processes one after another.
 * <br><br>
 * To stop all processes being executed, send a cancel intent
 * to this service, listeners will be notified.
 * <br><br>
 * Pending processes can be cancelled individually, a cancelled process
 * is reported through onTaskStarted() with status {@link ProcessStatus#CANCEL}.
 * <br><br>
 * Create intents for this service using {@link #newConvertIntent(Context, Bundle)},
 * {@link #newCancelAllIntent(Context)}, {@link #newCancelProcessIntent(Context, int)}.
 * ARG_MULTI_PROCESS_LIST must be set to the process list, check {@link #newConvertIntent(Context, Bundle)}.
 * <br><br>
 * {@link ProcessInfo#id} is assigned to each ProcessInfo of an added batch,
 * and can be used to cancel its process.
 * <br><br>
 * Note: when a batch is already executing, a new convert intent does not start
 * another batch, its processes are added to the running batch and listeners are notified.
 */
public class MultiConvertService extends Service {

	// used for notifications
	private NotificationManager notificationManager;
	/**
	 * This is null until the worker looper is ready, and null again after failAll.
	 */
	private Handler workerHandler;
	private Thread workerThread; // runs the worker looper
	private boolean cancelled; 	// reset in startWorker()
	private final Object lock = new Object();
	// last progress shown in the notification
	private int lastProgress = -1;
	// used to detect no space left on device error from the process
	private boolean noSpaceError;
	private static final String noSpaceMarker = "No space left on device".toLowerCase();
	/**
	 * This is true from startWorker until failAll ends the batch.
	 */
	private static boolean serviceActive = false;

	private Process ffmpegProcess; // running ffmpeg process, null when none
	/**
	 * Static, so listeners survive across service instances until a batch ends.
	 */
	private static List<ConvertListener> listeners = new ArrayList<>();
	// task currently being converted
	private static ProcessInfo currentTask;
	// all tasks of the current batch, in id order
	private static List<ProcessInfo> allTasks = new ArrayList<>();
	// the tasks to be processed, the worker gets the next one from them
	private static List<ProcessInfo> pendingTasks = new ArrayList<>();
	// tasks that already ended successfully, cancelled, or with error
	private static List<ProcessInfo> finishedTasks = new ArrayList<>();
	// extras of the convert intent,
	// contains the launcher's icon id, parent class to go back to ...
	private static Bundle launchExtras; // via the launch intent, nullable
	
	private class WorkerHandler extends Handler {
		
		private WorkerHandler(Looper loop){
			super(loop);
		}
		
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:
				// wait until the main thread has delivered all pending results, without the lock,
				// which the main thread's handlers take
				while (resultHandler.hasMessages(3)
						|| resultHandler.hasMessages(2)
						|| resultHandler.hasMessages(1)
						|| resultHandler.hasMessages(4)) {
					SystemClock.sleep(10);
				}
				// The whole step runs under lock, so a cancel or a new convert command from the
				// main thread cannot change the task lists while the next task is being picked.
				synchronized (lock) {
					
					if (cancelled) {
						return;
					}
					
					currentTask = pollNextTask();
					// With no task left the alert is played and the batch ends through message 5
					// with a null error.
					if (currentTask == null) {
						refreshStats();
						resultHandler.sendEmptyMessage(5);
						return;
					}
					// A missing storage permission ends the whole batch. The failure goes to the
					// front of the queue and further start messages are removed.
					if (!PermissionHelper.hasWriteStoragePermission(MultiConvertService.this)){
						removeMessages(1);
						Message failMsg = Message.obtain();
						failMsg.obj = new IOException("Storage permission not granted");
						failMsg.what = 5;
						resultHandler.sendMessageAtFrontOfQueue(failMsg);
						return;
					}
					// for each task we reinitialize them
					lastProgress = -1;
					noSpaceError = false;
					
					try {
						currentTask.status = ProcessStatus.RUNNING;
						
						// An unusable output directory fails only this task, and onProcessFailed's
						// message 4 moves on to the next one.
						if (!ensureOutputDir(currentTask.filePath)) {
							onProcessFailed();
							return;
						}
					} catch (NullPointerException e) {
						return;
					}
					// start converting the current task
					this.post(new Runnable() {
						@Override
						public void run() {
							try {
								// The posted runnable runs only after this message has returned
								// and released lock. A cancel that lands in between leaves
								// currentTask null or not RUNNING, so both are checked again here.
								if (currentTask == null) {
									return;
								}
								if (currentTask.status != ProcessStatus.RUNNING) {
									return;
								}

								ffmpegShell.runFfmpeg(currentTask.resultInfo, ffmpegListener);
							}	catch (Throwable e) {

								// A throw while ffmpeg is still alive is handled as a cancel,
								// which kills the process and deletes its output. Otherwise the
								// task is reported as failed.
								if (isProcessAlive(ffmpegProcess)) {
									cancelRunning();
								} else {
									onProcessFailed();
								}
							}
						}
					});
				}

				break;
			}
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	/**
	 * On API 26 and above a fallback runs after 4 seconds and enters the foreground if
	 * handleCommand has not managed to.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		launcherIconRes = getResources().getIdentifier("ic_launcher",
				"mipmap", getPackageName());

		if (Build.VERSION.SDK_INT >= 26){
			mainHandler.postDelayed(foregroundFallback, 4000);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleCommand(intent);
		// The service is not restarted after being killed, so a batch does not resume.
		return Service.START_NOT_STICKY;
	}
	
	@Override
	public void onDestroy() {
		// With no batch running, only the static state is reset. Otherwise pending tasks are
		// reported as cancelled and the running one is killed.
		if (!serviceActive){
			serviceActive = false;
			foregroundStarted = false;
			workerHandler = null;
			workerThread = null;
			listeners.clear();
			pendingTasks.clear();
			allTasks.clear();
			finishedTasks.clear();
			currentTask = null;
			return;
		}
		resultHandler.removeMessages(2);
		resultHandler.removeMessages(1);
		resultHandler.removeMessages(4);
		resultHandler.removeMessages(3);
		
		if (workerHandler != null) {
			workerHandler.removeMessages(1);
		}
		
		Iterator<ProcessInfo> iterator = pendingTasks.iterator();
		while (iterator.hasNext()) {
			ProcessInfo data = iterator.next();
			if (data == null) {
				continue;
			}
			data.status = ProcessStatus.CANCEL;
			iterator.remove();
			finishedTasks.add(data);
			notifyStarted(data);
		}
		cancelRunning();
	}
	
	private PowerManager.WakeLock wakeLock;
	private AlertPlayer statsTracker;
	private static boolean autoPrepare = true;

	/**
	 * Default is true.
	 */
	public static void setAutoPrepare(boolean enabled) {
		autoPrepare = enabled;
	}
	
	/**
	 * The partial wake lock keeps the CPU running with the screen off. It has no timeout and is
	 * released in failAll or when an idle service stops.
	 */
	private void acquireWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			return;
		}
		PowerManager manager = (PowerManager) getSystemService(POWER_SERVICE);
		if (manager == null) {
			return;
		}
		wakeLock = manager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
				"WakeLock: MultiConvertService");
		wakeLock.acquire();
	}

	private void releaseWakeLock() {
		if (wakeLock != null) {
			if (wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}
	
	/**
	 * Every callback is ignored unless the current task is RUNNING and the batch is not cancelled,
	 * so late output from a killed process cannot change a finished task.
	 */
	private ProcessCallbacks ffmpegListener = new ProcessCallbacks() {

		@Override
		public void onExitCode(int code) {
			// The throttle is reset so the first progress of this process is reported at once.
			lastNotifyTime = -1;
			if (currentTask == null) {
				return;
			}
			if (currentTask.status != ProcessStatus.RUNNING) {
				return; 
			}
			if (cancelled) {
				return;
			}
			if (code == 0) {
				onProcessSuccess();
			} else {
				onProcessFailed();
			}
		}
		
		@Override
		public void onProcessStarted(Process process) {
			lastNotifyTime = -1;
			if (currentTask == null) {
				return;
			}
			if (currentTask.status != ProcessStatus.RUNNING) {
				return;
			}
			if (cancelled) {
				return;
			}
			ffmpegProcess = process;
			ProcessInfo data = ProcessInfo
					.copy(currentTask);
			Message msg = Message.obtain();
			msg.what = 1; // started new task
			msg.obj = data;
			resultHandler.sendMessage(msg);
		}
		
		@Override
		public void onOutputLine(String line) {
			AppLog.info("FFmpegShell", line);
			if (currentTask == null) {
				return;
			}
			if (currentTask.status != ProcessStatus.RUNNING) {
				return;
			}
			if (cancelled) {
				return;
			}

			if (TextUtils.isEmpty(line)) {
				return;
			}
			if (TextUtils.isEmpty(line.trim())) {
				return;
			}
			
			// The marker is lowercased once, so matching ignores case. The flag stays set until
			// the next task resets it, and onProcessFailed uses it to pick NO_LEFT_SPACE_ERROR.
			if (line.toLowerCase().contains(noSpaceMarker)) {
				noSpaceError = true;
			}
			
			handleOutput(line);
		}
	};

	/**
	 * Takes the next non-null task out of the pending tasks, or null if none is left.
	 */
	private ProcessInfo pollNextTask() {

		synchronized (lock) {
			for (;;) {
				if (pendingTasks.isEmpty()) {
					return null;
				}
				ProcessInfo result = pendingTasks.remove(0);
				if (result == null) {
					continue;
				}
				return result;
			}
		}
	}
	
	/**
	 * This returns false for an empty path or one without a parent directory, such as a bare file
	 * name.
	 */
	private boolean ensureOutputDir(String outPath) {
		if (TextUtils.isEmpty(outPath)) {
			return false;
		}
		File outDir = new File(outPath).getParentFile();
		
		if (outDir == null) {
			return false;
		}
		// already exists
		if (outDir.exists() && outDir.isDirectory()) {
			return true;
		}
		// made successfully
		if (outDir.mkdirs()) {
			return true;
		}
		// mkdirs() also returns false when the directory appeared in the meantime, so existence is
		// checked once more.
		if (outDir.exists()) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * exitValue() throws IllegalThreadStateException while the process is still running.
	 */
	private boolean isProcessAlive(Process process) {
		if (process == null) {
			return false;
		}
		try {
			process.exitValue();
			// exited
			return false;
		} catch (IllegalThreadStateException e) {
		}
		return true;
	}

	/**
	 * Marks the running task as successful, scans its output file
	 * and reports it as ended.
	 */
	private void onProcessSuccess() {
		synchronized (lock) {
			if (cancelled) {
				return;
			}
			if (currentTask == null) {
				return;
			}
			if (currentTask.status != ProcessStatus.RUNNING) {
				return;
			}
			currentTask.status = ProcessStatus.SUCCESS;
			currentTask.progress = currentTask.max;
			// drop progress updates still queued for this task
			resultHandler.removeMessages(2);
			ShareUtils.scanMediaFile(this,
					currentTask.filePath);
			ProcessInfo temp = ProcessInfo
					.copy(currentTask);
			temp.status = ProcessStatus.SUCCESS;
			finishedTasks.add(temp);
			Message msg = Message.obtain();
			msg.obj = temp;
			msg.what = 4; // process ended
			resultHandler.sendMessage(msg);
		}
	}

	/**
	 * The end-of-batch alert plays with sound and vibration, and is skipped when autoPrepare is
	 * false.
	 */
	private void refreshStats() {
		if (!autoPrepare) {
			return;
		}
		ensureStats();
		statsTracker.setSoundEnabled(true);
		statsTracker.setVibrateEnabled(true);
		statsTracker.setReleaseOnComplete(true);
		statsTracker.refreshAudioState();
		statsTracker.play();
	}

	private void ensureStats() {
		if (statsTracker == null) {
			statsTracker = new AlertPlayer(MultiConvertService.this);
		}
	}

	/**
	 * Marks the running task as failed (or out of space), deletes its output file
	 * and reports it as ended.
	 */
	private void onProcessFailed() {
		if (cancelled) {
			return;
		}
		synchronized (lock) {
			if (currentTask == null) {
				return;
			}
			if (currentTask.status != ProcessStatus.RUNNING) {
				return;
			}

			currentTask.status = noSpaceError ? ProcessStatus.NO_LEFT_SPACE_ERROR
					: ProcessStatus.FAIL;
			// The partial output of a failed task is deleted.
			FileCleaner.deleteFile(currentTask.filePath);
			ProcessInfo data = ProcessInfo
					.copy(currentTask);

			data.status = noSpaceError ? ProcessStatus.NO_LEFT_SPACE_ERROR
					:ProcessStatus.FAIL ;
			finishedTasks.add(data);
			resultHandler.removeMessages(2);
			Message msg = resultHandler.obtainMessage();
			msg.what = 4; // process ended
			msg.obj = data;
			resultHandler.sendMessage(msg);
		}
	}

	private NotificationManager getNotificationManager(){
		if (notificationManager == null){
			notificationManager =  (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		}
		return notificationManager;
	}

	/**
	 * Ends the batch with a preparing error
	 */
	private void reportPrepareError() {
		synchronized (lock) {
			Message msg = Message.obtain();
			msg.obj = new RuntimeException("Preparing ffmpeg error");
			msg.what = 5; // overall failure
			resultHandler.sendMessage(msg);
		}
	}

	/**
	 * Returns the value stored under the key in the launch extras, or null
	 * @param key key for the value
	 */
	public static Object getLaunchExtra(String key){
		Bundle extras = launchExtras;
		return extras == null ? null : extras.get(key);
	}

	/**
	 * Tells whether a batch is currently being executed
	 */
	public static boolean isServiceActive(){
		return serviceActive;
	}

	/**
	 * Delivers results to the listeners on the main thread
	 */
	private Handler resultHandler = new Handler(Looper.getMainLooper()) {

		// Message codes: 1 = switched to a new task, 2 = progress (arg1 is the percentage), 3 =
		// task cancelled, 4 = task ended, 5 = batch ended (obj is the error, null when it simply
		// finished).
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				// Queued 1-4 messages are removed so no per-task callback arrives after the batch
				// is over.
				case 5: // overall end, error or finished successfully
					removeMessages(2); // progress updates
					removeMessages(4); // onEnded
					removeMessages(3); // notify started
					removeMessages(1); // notify switching

					for (ProcessInfo data : pendingTasks) {
						if (data == null) {
							continue;
						}
						data.status = ProcessStatus.FAIL;
						notifyEnded(data);
					}
					if (currentTask != null) {
						if (currentTask.status == ProcessStatus.RUNNING) {
							currentTask.status = ProcessStatus.FAIL;
							ProcessInfo data = ProcessInfo
									.copy(currentTask);
							data.status = ProcessStatus.FAIL;
							finishedTasks.add(data);
							notifyEnded(data);
						}
					}
					finishedTasks.addAll(pendingTasks);
					pendingTasks.clear();
					currentTask = null;
					// A null obj reaches listeners as a null error, which marks a normal end of
					// the batch.
					failAll((Exception) msg.obj);

					break;

				case 4: // process ended
					ProcessInfo data = (ProcessInfo) msg.obj;
					if (data == null) {
						return;
					}
					notifyEnded(data);
					// continue to next
					if (!pendingTasks.isEmpty()) {
						workerHandler.sendEmptyMessage(1);
					} else {
						refreshStats();
						workerHandler.removeMessages(1);
						resultHandler.sendEmptyMessage(5);
					}
					break;

				case 3: // notify started
					notifyStarted((ProcessInfo) msg.obj);
					break;

				case 2: // progress
					ProcessInfo data2 = (ProcessInfo) msg.obj;
					int percentage = msg.arg1;
					updateProgressNotification(percentage);
					for (ConvertListener listener : listeners) {
						if (listener == null) {
							continue;
						}
						listener.onProgress(data2, percentage);
					}
					break;

				case 1: // moving to next task
					// The "from" task is the last entry of finishedTasks, or null for the first
					// task of a batch.
					ProcessInfo data1 = (ProcessInfo) msg.obj;
					for (ConvertListener listener : listeners) {
						if (listener == null) {
							continue;
						}
						listener.onTaskSwitched(
								finishedTasks.size() > 0 ? finishedTasks
										.get(finishedTasks.size() - 1) : null, data1);
					}
					break;
			}
		}
	};
	
	/**
	 * Order matters. Pending tasks are dropped and ffmpeg is killed, then the worker looper is
	 * quit and joined for up to 300 ms, and only then is the service taken out of the foreground
	 * and listeners are told.
	 */
	private void failAll(Exception error) {
		synchronized (lock) {
			if (workerHandler != null) {
				if (pendingTasks != null) {
					pendingTasks.clear();
				}
	            // kill process
				if (isProcessAlive(ffmpegProcess)) {
	                ffmpegProcess.destroy();
	            }
	            ffmpegProcess = null;
				Looper loop = workerHandler.getLooper();
				if (loop != null) {
					loop.quit();
				}
	        }
	        if (workerThread != null) {
	        	try {
					workerThread.join(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	        }

			serviceActive = false;
			releaseWakeLock();
			mainHandler.removeCallbacks(foregroundFallback);
			stopForeground(true);
			foregroundStarted = false;

	        showFinishedNotification();
	        for (ConvertListener listener : listeners) {
	        	// Each listener gets its own copy of allTasks, so one listener changing its list
	        	// does not affect the others. allTasks itself is kept until the next batch starts.
	        	List<ProcessInfo> taskCopy = new ArrayList<>(allTasks); 
	        	if (listener == null) {
	        		continue;
	        	}
	        	listener.onAllFailed(error, taskCopy);
	        }

			// reset fields
			serviceActive = false;
			foregroundStarted = false;
			workerHandler = null;
			workerThread = null;
			// Listeners are dropped at the end of every batch and must register again for the next
			// one.
			listeners.clear();
			pendingTasks.clear();
			finishedTasks.clear();

			stopSelf();
		}
	}
	
	/**
	 * The live list is returned. Callers see later changes, and it still holds the last batch
	 * after the batch ends.
	 */
	public static List<ProcessInfo> getAllTasks() {
		return allTasks;
	}
	
	// =================== STATIC UTILS =====================
	
	/**
	 * Attach listener(s) to callback the progress of all the 
	 * processes in different activities, UI thread only
	 */
	public static void addListener(ConvertListener listener) {
		// Listeners are compared by identity, so the same instance is never added twice. Every
		// dispatch loop skips null entries.
		if (!hasListener(listener)) {
			listeners.add(listener);
		}
	};
	
	/**
	 * Remove the attached listener from callbacks, UI thread only
	 */
	public static void removeListener(ConvertListener listener) {
		Iterator<ConvertListener> iterator = listeners
				.iterator();
		while (iterator.hasNext()) {
			if (iterator.next() == listener) {
				iterator.remove();
			}
		}
	};
	
	/**
	 * Check if a listener was attached to this service
	 */
	public static boolean hasListener(ConvertListener listener) {
		for (ConvertListener attached : listeners) {
			if (attached == listener) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Callbacks of the batch, delivered on the main thread.
	 */
	public static interface ConvertListener {
		/**
		 * Called with a task that was cancelled
		 * @param process the cancelled process
		 */
		public void onTaskStarted(ProcessInfo process);

		/**
		 * Called with the processes newly added to an already running batch
		 */
		public void onBatchStarted(List<ProcessInfo> tasks);

		/**
		 * Called when a process ended, successfully or not
		 * @param process the ended process
		 */
		public void onTaskEnded(ProcessInfo process);

		/**
		 * Called with the progress percentage of the running process
		 */
		public void onProgress(ProcessInfo process, int total);

		/**
		 * Called when a new process started, with the last finished
		 * process, or null if none finished yet
		 */
		public void onTaskSwitched(ProcessInfo process, ProcessInfo to);

		/**
		 * Called when the batch ends, error is null if it simply finished;
		 * this service stops itself afterwards
		 */
		public void onAllFailed(Exception error, List<ProcessInfo> nonAttemptedTasks);

		/**
		 * Called with the whole list of tasks when a batch starts
		 */
		public void onQueued(List<ProcessInfo> tasks);
	}
	
	/**
	 * On the main thread listeners are called directly. From any other thread the call is queued
	 * at the front, so the cancellation is seen before older queued results.
	 */
	private void notifyStarted(ProcessInfo task) {
		if (Looper.myLooper() == resultHandler.getLooper()) {
			for (ConvertListener listener : listeners) {
				if (listener == null) {
					continue;
				}
				listener.onTaskStarted(task);
			}
		} else {
			Message msg = Message.obtain();
			msg.what = 3; // notify started
			msg.obj = task;
			resultHandler.sendMessageAtFrontOfQueue(msg);
		}
	}

	/**
	 * This flag is the startup handshake between startWorker and workerLoop.
	 */
	private boolean starting = false;

	/**
	 * Starts the worker thread and waits until it is ready
	 */
	private void startWorker() {
		acquireWakeLock();
		serviceActive = true;
		cancelled = false;
		starting = true;
		workerThread = new Thread(workerLoop);
		workerThread.start();

		synchronized (lock) {
			while (starting) {
				try {
					lock.wait(); // until the worker is ready
				} catch (InterruptedException e) {

				}
			}
		}

		for (ConvertListener listener : listeners) {
			if (listener == null) {
				continue;
			}
			listener.onQueued(allTasks);
		}

		// workerHandler stays null when FfmpegManager could not be obtained, and the batch then
		// ends with a preparing error.
		Handler handler = workerHandler;
		if (handler != null) {
			handler.sendEmptyMessage(1);
		} else {
			reportPrepareError();
		}
	}
	
	private int launcherIconRes;
	private int notifIconId;
	private Class<?> parentClass;

	/**
	 * Worker thread body. The shell is fetched once per service instance and kept for later
	 * batches. Looper.loop() returns only when failAll quits this looper.
	 */
	Runnable workerLoop = new Runnable() {
		@Override
		public void run() {
			Looper.prepare();
			if (ffmpegShell == null) {
				try {
					ffmpegShell = FfmpegManager
							.getInstance(MultiConvertService.this);
				} catch (Throwable e) {
					// starting is cleared before notifying, so startWorker leaves its wait loop
					// and finds workerHandler null.
					starting = false;
					try {
						synchronized (lock) {
							lock.notifyAll(); // it will know that we failed
							// to set the shell
						}
					} catch (IllegalMonitorStateException e2) {
					}
					ffmpegShell = null;
					return;
				}
			}
			workerHandler = new WorkerHandler(Looper.myLooper());
			starting = false;

			try {
				synchronized (lock) {
					lock.notifyAll(); // the worker is ready
				}
			} catch (IllegalMonitorStateException e2) {
			}

			Looper.loop();
		}
	};
	
	
	private FfmpegManager ffmpegShell;
	private void handleCommand(Intent intent){
		if (launcherIconRes ==0){
			launcherIconRes = getResources().getIdentifier("ic_launcher",
					"mipmap", getPackageName());
		}
		// On API 26 and above every command tries to go foreground until it has succeeded once.
		if (Build.VERSION.SDK_INT >= 26 && !foregroundStarted){
			startForegroundNotification();
		}
		synchronized (lock) {
			// A null intent is only stopped when no batch is running.
			if (intent == null){
				if (!serviceActive){
					releaseWakeLock();
					mainHandler.removeCallbacks(foregroundFallback);
					stopForeground(true);
					foregroundStarted = false;
					stopSelf();
				}
				return;
			}

			// Static and merged with each new batch's extras, never replaced.
			if (launchExtras == null){
				launchExtras = new Bundle();
			}

			final String action = intent.getAction();

			if (ACTION_CONVERT.equals(action)) {
				Parcelable[] __temp = intent.getParcelableArrayExtra(
						ARG_MULTI_PROCESS_LIST);
				// An empty list ends an idle service through message 5. While a batch is running
				// it only shows a toast and the batch goes on.
				if (__temp == null || __temp.length == 0) {
					if (!serviceActive){
						Message msg = Message.obtain();
						msg.what = 5; // it will end the service
						msg.obj = new IllegalArgumentException("Invalid command list");
						resultHandler.sendMessage(msg);
					}else {
						showToast(getString(StringIds.fmc_multi_error_adding_new_processes));
					}

					return;
				}

				// Ids start at 1 for a new batch. When appending, they continue after the last id;
				// for example, existing ids 1 to 4 give new tasks 5, 6 and so on.
				int startInput = 1;
				// index where the newly added tasks start
				int oldTasksSize = 0;

				// if a batch is already running, the new tasks are appended to it
				if (serviceActive){
					oldTasksSize = allTasks.size();
					if (oldTasksSize > 0) {
						ProcessInfo lastTaskData = allTasks.get(allTasks.size() - 1);
						startInput = lastTaskData.id + 1;
					}
				} else {
					launchExtras.putAll(intent.getExtras());
					allTasks.clear();
					pendingTasks.clear();
					finishedTasks.clear();
				}

				for (int index =0; index < __temp.length; index++) {
					try {
						ProcessInfo data = (ProcessInfo) __temp[index];
						if (data == null) {
							continue;
						}
						// A task needs max > 0 because max is the divisor of the progress
						// percentage.
						if (data.max<=0) {
							continue;
						}
						data.id = startInput++;
						data.status = ProcessStatus.PENDING;
						data.progress = 0;
						// At most 10 tasks per batch, appended ones included. At the limit a toast
						// is shown and the remaining entries are dropped.
						if (allTasks.size()==10){
							showToast(getString(StringIds.fmc_multi_max_processing_msg, 10));
							break;
						}
						allTasks.add(data);
						pendingTasks.add(data);
					} catch (ClassCastException e) {
					}
				}

				// allTasks is only empty here for a new batch, because when appending it still
				// holds the running one.
				if (allTasks.isEmpty()){
					Message msg = Message.obtain();
					msg.what = 5; // it will end the service
					msg.obj = new IllegalArgumentException("Invalid command list");
					resultHandler.sendMessage(msg);
					return;
				}

				// These values are read once per service instance and copied into launchExtras,
				// where getLaunchExtra and showFinishedNotification read them.
				if (launcherIconRes == 0){
					launcherIconRes = getResources()
							.getIdentifier("ic_launcher","mipmap", getPackageName());

					launchExtras.putInt("ARG_LAUNCHER_ICON", launcherIconRes);
				}
				if (parentClass == null) {
					parentClass = (Class<?>) intent.getSerializableExtra
							(MultiConvertService.ARG_MULTI_PARENT_CLASS);

					launchExtras.putSerializable(ARG_MULTI_PARENT_CLASS, parentClass);
				}
				if (notifIconId == 0) {
					notifIconId = intent.getIntExtra("ARG_MULTI_NOTIF_ICON_ID", 0);
					launchExtras.putInt("ARG_MULTI_NOTIF_ICON_ID", notifIconId);
				}
				if (!serviceActive) {
					currentTask = null;
					startWorker();
				} else {
					for (ConvertListener listener  : listeners) {
						if (listener == null) {
							continue;
						}
						// This is a view of just the appended range; for example, oldTasksSize 4
						// and size 6 give indices 4 and 5.
						List<ProcessInfo> addedTasks = allTasks.subList(oldTasksSize,
								allTasks.size());

						listener.onBatchStarted(addedTasks);
					}
				}
				return;
			} else if(ACTION_CANCEL_PROCESS.equals(action)){
				if (!serviceActive){
					releaseWakeLock();
					mainHandler.removeCallbacks(foregroundFallback);
					stopForeground(true);
					foregroundStarted = false;
					stopSelf();

					return;
				}

				if (cancelled) {
					return;
				}
				// An id of -1 is the default for a missing extra, and then nothing is cancelled.
				int id= intent.getIntExtra(ARG_MULTI_PROCESS_ID, -1);

				if (id != -1) {
					if (currentTask != null && currentTask.id == id){
						// No cancel when the end message is already queued or progress reached
						// 100. The task is finishing, and cancelRunning would delete its complete
						// output file.
						if (!resultHandler.hasMessages(4) && lastProgress != 100){

							resultHandler.removeMessages(2);
							cancelRunning();
						}
						return;
					}

					// cancelling a pending task
					Iterator<ProcessInfo> iterator =pendingTasks.iterator();
					while (iterator.hasNext()) {
						ProcessInfo task=iterator.next();
						if (task==null ){
							continue;
						}
						if (task.id != id){
							continue;
						}
						task.status = ProcessStatus.CANCEL;
						iterator.remove();
						finishedTasks.add(task);
						// The cancelled pending task is reported through onTaskStarted with status
						// CANCEL.
						notifyStarted(task);
						return;
					}
				}
				
			} else if(ACTION_CANCEL_ALL.equals(action)){
				// This is set first so every ffmpegListener callback and onProcessFailed ignore
				// the process being killed. It is reset only by startWorker for the next batch.
				cancelled = true;
				if (!serviceActive) {
					releaseWakeLock();
					mainHandler.removeCallbacks(foregroundFallback);
					stopForeground(true);
					foregroundStarted = false;
					stopSelf();
					return;
				}

				if (workerHandler != null){
					workerHandler.removeMessages(1);
				}

				resultHandler.removeMessages(2);
				resultHandler.removeMessages(1);
				resultHandler.removeMessages(3);
				resultHandler.removeMessages(4);


				Iterator<ProcessInfo> iterator =pendingTasks.iterator();
				while (iterator.hasNext()) {
					ProcessInfo task=iterator.next();
					if (task==null ){
						continue;
					}
					task.status = ProcessStatus.CANCEL;
					iterator.remove();
					finishedTasks.add(task);
					notifyStarted(task);
				}
				cancelRunning();
				// A task that had just ended leaves cancelRunning nothing to do, and its queued end
				// or next-start message was removed above, so the batch end is sent here.
				if (!resultHandler.hasMessages(5)) {
					resultHandler.sendEmptyMessageDelayed(5, 200);
				}
				
			} else {
				if (!serviceActive) {
					releaseWakeLock();
					mainHandler.removeCallbacks(foregroundFallback);
					stopForeground(true);
					foregroundStarted = false;
					stopSelf();
					return;
				}
			}
		}
	}
	
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean foregroundStarted = false;

	// makes sure the service goes to the foreground in time
	private Runnable foregroundFallback = new Runnable() {
		@Override
		public void run() {
			if (!foregroundStarted) {
				startForegroundNotification();
			}
		}
	};

	/**
	 * The builder is rebuilt while not yet in the foreground. foregroundStarted becomes true only
	 * after startForeground succeeds, so a failure here is retried by the fallback or by the next
	 * progress update.
	 */
	public void startForegroundNotification() {
		if (notifView == null) {
			notifView = new RemoteViews(getPackageName(),
					LayoutIds.fmc_notification_progress);
		}
		if (Build.VERSION.SDK_INT >= 26){
			createChannel(NOTIF_CHANNEL_ID_PROGRESS);
		}
		if (!foregroundStarted || notifBuilder == null) {
			notifBuilder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID_PROGRESS);
			notifBuilder.setCustomContentView(notifView);
			notifBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
			notifBuilder.setSmallIcon(launcherIconRes);
			notifBuilder.setTicker(getString(StringIds.fmc_converting));
			notifBuilder.setOngoing(true);
			foregroundStarted = false;
		}

		notifView.setViewVisibility(ViewIds.progress_content, View.INVISIBLE);
		notifView.setViewVisibility(ViewIds.finishing_content, View.VISIBLE);
		notifView.setImageViewResource(ViewIds.small_icon_container, launcherIconRes);
		notifView.setTextViewText(ViewIds.title, getString(StringIds.fmc_converting));
		notifView.setTextViewText(ViewIds.summary, getString(StringIds.fmc_preparing));

		try {
			// Notification id 1 is shared by the progress and finished notifications, so each
			// replaces the other.
			startForeground(1, notifBuilder.build());
			foregroundStarted = true;
		} catch (Throwable ignored) {
		}
	}

	/**
	 * A channel is created only once per id. The progress channel is high importance and the
	 * finish channel default. Android does not let an app change a channel's importance after it
	 * is created.
	 */
	@TargetApi(26)
	private void createChannel(String channelId) {

		if (getNotificationManager().getNotificationChannel(channelId) != null) {
			return;
		}
		boolean isMain = NOTIF_CHANNEL_ID_PROGRESS.equals(channelId);
		String name = getString(isMain ?
				StringIds.fmc_main_channel_name :
				StringIds.fmc_secondary_channel_name);
		NotificationChannel channel = new NotificationChannel(channelId, name,
				isMain? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableLights(false);
		channel.enableVibration(true);

		getNotificationManager().createNotificationChannel(channel);
	}

	public static final String ACTION_CONVERT = "MultiConvertService.ACTION_CONVERT";
	public static final String ACTION_CANCEL_ALL = "MultiConvertService.ACTION_CANCEL_ALL";
	public static final String ACTION_CANCEL_PROCESS = "MultiConvertService.ACTION_CANCEL_PROCESS";
	public static final String ARG_MULTI_PROCESS_LIST ="ARG_MULTI_PROCESS_LIST";
	public final static String ARG_MULTI_PROCESS_ID = "ARG_MULTI_PROCESS_ID";
	public static final String ARG_MULTI_PARENT_CLASS = "ARG_MULTI_PARENT_CLASS";

	private static final String NOTIF_CHANNEL_ID_PROGRESS = "com.galvolix.fmpegmediaconverter.PROGRESS_CHANNEL_ID";
	private static final String NOTIF_CHANNEL_ID_FINISH = "com.galvolix.fmpegmediaconverter.FINISH_CHANNEL_ID";

	/**
	 * Creates the intent that starts converting, the extras must contain
	 * ARG_MULTI_PROCESS_LIST with at least one process
	 *
	 * @return null if context is null
	 */
	public static Intent newConvertIntent(final Context context, final Bundle extras){
		if (context == null){
			return null;
		}
		Intent intent = new Intent(context, MultiConvertService.class)
				.setAction(ACTION_CONVERT)
				.putExtras(extras == null ? new Bundle() :extras);
		return intent;
	}


	public static Intent newCancelAllIntent(final Context context){
		if (context == null){
			return null;
		}
		Intent intent = new Intent(context, MultiConvertService.class)
				.setAction(ACTION_CANCEL_ALL);
		return intent;
	}

	/**
	 *
	 * @param id the ProcessInfo.id of the object to be cancelled
	 * @return null if context is null
	 */
	public static Intent newCancelProcessIntent( Context context, int id){
		if (context == null){
			return null;
		}
		Intent intent = new Intent(context, MultiConvertService.class)
				.setAction(ACTION_CANCEL_PROCESS)
				.putExtra(ARG_MULTI_PROCESS_ID, id);
		return intent;
	}

	// ************* NOTIFICATIONS AREA

	private NotificationCompat.Builder notifBuilder;
	private RemoteViews notifView;

	/**
	 * The value -1 lets the first progress line pass the throttle.
	 */
	private long lastNotifyTime = -1;
	
	private long now() {
		return System.currentTimeMillis();
	}

	/**
	 * Parses the time of an ffmpeg progress line and reports the progress
	 * of the current task, at most once a second unless it reached 100%.
	 */
	private void handleOutput(String output) {

		synchronized (lock) {
			if (output == null) {
				return;
			}
			output = output.toLowerCase().trim();

			boolean isUseful = (output.startsWith("frame=") || output
					.startsWith("size="));

			if (!isUseful) {
				return;
			}

			// This matches the text after "time=". For example, "frame=100 size=512kb
			// time=00:01:30.50 bitrate=..." yields "00:01:30.50", which is 90,500 ms. With max
			// 181000 that gives 50%.
			Matcher matcher = Pattern.compile("(?<=time=)[ ]*[\\d:.]*")
					.matcher(output);

			if (!matcher.find()) {
				return;
			}
			String timeText = matcher.group().trim();

			double currentPositionMillis = parseTimeMillis(timeText);
			if (currentPositionMillis < 0) {
				return;
			}
			if (currentTask == null){
				return;
			}
			int max=currentTask.max;
			double percentage = (currentPositionMillis / max) * 100;

			// Past the end the percentage is clamped to 100 and the time text is rebuilt from max.
			if (percentage > 100) {
				timeText = ShareUtils.formatDate("HH:mm:ss.SS", max);
				percentage = 100;
			}
			long now = now();
			if (percentage < 0) {
				return;
			}
			// Progress is reported at most once a second, but 100% always gets through.
			if (percentage != 100 && now - lastNotifyTime < 1000) {
				return;
			}
			lastNotifyTime = now;

			// progress is kept in the same millisecond units as max.
			currentTask.progress = (int) parseTimeMillis(timeText);

			// listeners get a copy
			ProcessInfo data = ProcessInfo
					.copy(currentTask);

			Message msg = Message.obtain();
			msg.what = 2; // progress
			msg.obj = data;
			// The percentage is truncated; for example, 49.9 becomes 49.
			msg.arg1 = (int)percentage;

			resultHandler.sendMessage(msg);
		}
	}
	
	/**
	 * This runs on the main thread from message 2. Below API 26, the first call here is what puts
	 * the service in the foreground.
	 */
	private void updateProgressNotification(int percentage) {
		if (!serviceActive){
			return;
		}
		synchronized (lock) {
			if (lastProgress == percentage) {
				return;
			}
			if (currentTask == null) {
				return;
			}
			if (currentTask.status!= ProcessStatus.RUNNING) {
				return;
			}

			String name = currentTask.title;

			lastProgress = percentage;

			if (notifView == null) {
				notifView = new RemoteViews(getPackageName(), LayoutIds.fmc_notification_progress);
			}
			if (Build.VERSION.SDK_INT >= 26){
				createChannel(NOTIF_CHANNEL_ID_PROGRESS);
			}
			if (!foregroundStarted || notifBuilder == null){
				notifBuilder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID_PROGRESS);
				notifBuilder.setCustomContentView(notifView);
				notifBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
				notifBuilder.setOngoing(true);
				notifBuilder.setTicker(name);
				foregroundStarted = false;
			}

			notifBuilder.setSmallIcon(notifIconId != 0 ? notifIconId : launcherIconRes);
			Intent mainIntent = new Intent(this,MultiConvertActivity.class);
			mainIntent.putExtra("fromNotification", true);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addParentStack(MultiConvertActivity.class);
			stackBuilder.addNextIntent(mainIntent);
			PendingIntent pendingMainIntent =
					stackBuilder.getPendingIntent(1,PendingIntent.FLAG_UPDATE_CURRENT);
			notifView.setViewVisibility(ViewIds.progress_content, View.VISIBLE);
			notifView.setViewVisibility(ViewIds.finishing_content, View.INVISIBLE);
			notifBuilder.setContentIntent(pendingMainIntent);
			notifBuilder.setOnlyAlertOnce(true);
			notifView.setTextViewText(ViewIds.timestamp,DateUtils.formatDateTime(this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME));
			notifView.setTextViewText(ViewIds.timestamp2,DateUtils.formatDateTime(this,
					System.currentTimeMillis(),
					DateUtils.FORMAT_SHOW_TIME));
			notifView.setTextViewText(ViewIds.title, name);
			notifView.setTextViewText(ViewIds.summary, getString(StringIds.fmc_notif_summary_progress));
			notifView.setImageViewResource(ViewIds.small_icon_container, launcherIconRes);
			notifView.setTextViewText(ViewIds.tv_convert_current, percentage+"%");
			notifView.setProgressBar(ViewIds.progress_bar, 100, percentage, false);
			notifView.setTextViewText(ViewIds.tv_convert_total, "100%");
			notifView.setTextViewText(ViewIds.process_title, name);

			try {
				Notification notification = notifBuilder.build();
				if (!foregroundStarted) {
					startForeground(1, notification);
					foregroundStarted = true;
				} else {
					getNotificationManager().notify(1, notification);
				}
				lastNotifyTime = now();
			} catch (Throwable ignored) {
			}
		}
	}

	/**
	 * A fresh builder on the finish channel is used because the service has already left the
	 * foreground. Any error is swallowed.
	 */
	public void showFinishedNotification() {
		synchronized (lock) {
			try {
				if (notifView == null) {
					notifView = new RemoteViews(getPackageName(), LayoutIds.fmc_notification_progress);
				}
				if (Build.VERSION.SDK_INT >= 26){
					createChannel(NOTIF_CHANNEL_ID_FINISH);
				}
				notifBuilder = new NotificationCompat.Builder(this, NOTIF_CHANNEL_ID_FINISH);
				notifBuilder.setCustomContentView(notifView);
				notifBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());

				notifBuilder.setSmallIcon(notifIconId != 0 ? notifIconId : launcherIconRes);

				if (parentClass==null){
					parentClass = (Class<?>) launchExtras.getSerializable(ARG_MULTI_PARENT_CLASS);
				}

				// Without a parent class the tap opens the app's launcher screen.
				Intent mainIntent = parentClass != null ? new Intent(this, parentClass)
						: getPackageManager().getLaunchIntentForPackage(getPackageName());
				TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
				stackBuilder.addNextIntent(mainIntent);
				PendingIntent pendingMainIntent =
						stackBuilder.getPendingIntent(0,PendingIntent.FLAG_UPDATE_CURRENT);
				notifView.setViewVisibility(ViewIds.progress_content, View.INVISIBLE);
				notifView.setViewVisibility(ViewIds.finishing_content, View.VISIBLE);
				// the icon id may only be left in the launch extras
				if (launcherIconRes == 0){
					launcherIconRes = launchExtras.getInt("ARG_LAUNCHER_ICON");
				}

				notifView.setImageViewResource(ViewIds.small_icon_container, launcherIconRes);

				notifView.setTextViewText(ViewIds.title, getString(StringIds.fmc_multi_notif_title_finished));
				notifView.setTextViewText(ViewIds.summary, getString(StringIds.fmc_multi_notif_summary_msg));
				notifView.setTextViewText(ViewIds.timestamp,DateUtils.formatDateTime(this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME));
				notifView.setTextViewText(ViewIds.timestamp2,DateUtils.formatDateTime(this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME));
				notifBuilder.setTicker(getString(StringIds.fmc_multi_notif_ticker_finished));

				notifBuilder.setContentIntent(pendingMainIntent);
				notifBuilder.setAutoCancel(true);

				getNotificationManager().notify(1, notifBuilder.build());
			} catch (Throwable e) {
			}
		}
	}

	

	/**
	 * This acts only on a RUNNING task. Setting CANCEL first makes the exit-code and output
	 * callbacks ignore the dying process.
	 */
	private void cancelRunning() {
		synchronized (lock) {
			if (currentTask == null ) {
				return;
			}

			if (currentTask.status != ProcessStatus.RUNNING) {
				return;
			}
			// mark this task as cancelled so it won't be reported as success or failure
			currentTask.status = ProcessStatus.CANCEL;

			if (workerHandler != null)
				workerHandler.removeMessages(1);
			resultHandler.removeMessages(2);
			resultHandler.removeMessages(1);
			resultHandler.removeMessages(4);

			ProcessInfo temp = ProcessInfo.copy(currentTask);
			temp.status = ProcessStatus.CANCEL;
			currentTask = null;
			finishedTasks.add(temp);

			// one destroy() and then waitFor() until ffmpeg has ended, so the output file is not
			// deleted below while ffmpeg is still writing it (repeated signals can hang ffmpeg).
			if (isProcessAlive(ffmpegProcess)) {
				ffmpegProcess.destroy();
				try {
					ffmpegProcess.waitFor();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			ffmpegProcess = null;
			// remove the incomplete output file
			FileCleaner.deleteFile(temp.filePath);
			notifyStarted(temp);
		}
		
		Handler handler = workerHandler;
		if (handler != null) {
			handler.removeMessages(1);
		}

		currentTask = null;
		// continue with the next task, or end the batch
		if (workerHandler != null && !pendingTasks.isEmpty()){
			workerHandler.sendEmptyMessageDelayed(1, 200);
		} else {
			refreshStats();
			resultHandler.sendEmptyMessageDelayed(5, 200);
		}
	}

	/**
	 * lastNotifyTime is reset so the next task's first progress line passes the one-second
	 * throttle. Off the main thread this goes through message 4, which also advances to the next
	 * task.
	 */
	private void notifyEnded(ProcessInfo process) {
		lastNotifyTime = -1;
		if (Looper.myLooper() == resultHandler.getLooper()) {
			for (ConvertListener listener : listeners) {
				if (listener == null) {
					continue;
				}
				listener.onTaskEnded(process);
			}
		} else {
			Message msg = Message.obtain();
			msg.what = 4; // process ended
			msg.obj = process;
			resultHandler.sendMessage(msg);
		}
	}

	private void showToast(String message) {
		Toast toast =Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * The text must have hours, minutes and seconds. For example, "01:02:03.5" gives (3600 + 120 +
	 * 3.5) * 1000 = 3,723,500 ms. Fewer than three parts or a non-number gives -1, and so does
	 * null, which becomes "".
	 */
	private double parseTimeMillis(String timeText) {
		if (timeText == null) {
			timeText= "";
		}
		String[] parts = timeText.split(":");
		if (parts.length < 3) {
			return -1;
		}
		double hours, minuts, seconds;
		try {
			hours = Double.parseDouble(parts[0]) * 60 * 60;
			minuts = Double.parseDouble(parts[1]) * 60;
			seconds = Double.parseDouble(parts[2]); // sec and mil_sec in one
		} catch (NumberFormatException e) {
			return -1;
		}
		return (hours + minuts + seconds) * 1000;
	}
}
