/*
 * Tests the Task implementation through EventParams, which holds the writable side of a task, and
 * through TaskImpl, which can be cancelled directly. The listen helper attaches success, failure,
 * cancel and complete listeners that add tagged strings to one shared list. Each test can then
 * assert which listeners fired and in what order. The tests cover delivery to listeners added
 * before and after completion, refusal of a second outcome, the result and exception getters, and
 * how continueWith and continueWithTask carry results, failures, cancellation and a null inner
 * task over to the derived task.
 */
package auth.signin.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {
    /**
     * Runs listeners on the calling thread, so their entries are already in the list when the
     * completing call returns.
     */
    private static final Executor DIRECT = TaskExecutors.DIRECT_EXECUTOR;
    private final List<Object> seen = new ArrayList<>();

    /**
     * A completed task logs its outcome entry before its done entry, because the outcome listener
     * is registered first.
     */
    private <T> Task<T> listen(Task<T> task, String tag) {
        task.addOnSuccessListener(DIRECT, r -> seen.add(tag + " ok " + r));
        task.addOnFailureListener(DIRECT, e -> seen.add(tag + " fail " + e.getMessage()));
        task.addOnCanceledListener(DIRECT, () -> seen.add(tag + " cancel"));
        task.addOnCompleteListener(DIRECT, t -> seen.add(tag + " done"));
        return task;
    }

    @Test
    public void resultReachesListenersAddedBeforeAndAfterAndSecondResultIsRefused() {
        EventParams<String> source = new EventParams<>();
        Task<String> task = listen(source.getTask(), "before");
        // This listener is posted to the main looper, so its entry appears only after the looper
        // has been idled.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, r -> seen.add("main " + r));
        source.setResult("a");
        listen(task, "after");
        // Listeners added after completion run at once on DIRECT and land after the earlier
        // entries.
        assertEquals(List.of("before ok a", "before done", "after ok a", "after done"), seen);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("main a", seen.get(4));
        assertTrue(task.isComplete() && task.isSuccessful() && !task.isCanceled());
        try {
            // setResult throws on a completed task, while trySetResult and trySetException only
            // return false; the first result is kept.
            source.setResult("b");
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Task is already complete", e.getMessage());
        }
        assertFalse(source.trySetResult("b"));
        assertFalse(source.trySetException(new IOException("x")));
        assertEquals("a", task.getResult());
    }

    @Test
    public void failureAndCancellationReachOnlyTheirListeners() throws IOException {
        EventParams<String> source = new EventParams<>();
        Task<String> failed = listen(source.getTask(), "f");
        IOException error = new IOException("boom");
        source.setException(error);
        assertEquals(List.of("f fail boom", "f done"), seen);
        assertSame(error, failed.getException());
        assertFalse(failed.isSuccessful());
        try {
            // The plain getResult wraps the failure in TaskException, while the variant that takes
            // a class rethrows the original exception unchanged when it matches.
            failed.getResult();
            fail();
        } catch (TaskException e) {
            assertSame(error, e.getCause());
        }
        try {
            failed.getResult(IOException.class);
            fail();
        } catch (IOException e) {
            assertSame(error, e);
        }

        seen.clear();
        TaskImpl<String> cancelled = new TaskImpl<>();
        listen(cancelled, "c");
        assertTrue(cancelled.trySetCancelled());
        // A late result is refused after cancellation; getException then stays null and getResult
        // throws CancellationException.
        assertFalse(cancelled.trySetResult("late"));
        assertEquals(List.of("c cancel", "c done"), seen);
        assertTrue(cancelled.isCanceled() && cancelled.isComplete() && !cancelled.isSuccessful());
        assertNull(cancelled.getException());
        try {
            cancelled.getResult();
            fail();
        } catch (CancellationException expected) {
        }
    }

    @Test
    public void continueWithChainsResultsExceptionsAndCancellation() {
        EventParams<Integer> source = new EventParams<>();
        // The continuation reads the finished task, so a result of 1 becomes "n" + 2, which is
        // "n2".
        Task<String> derived = source.getTask().continueWith(DIRECT, t -> "n" + (t.getResult() + 1));
        source.setResult(1);
        assertEquals("n2", derived.getResult());

        EventParams<Integer> failing = new EventParams<>();
        IllegalArgumentException error = new IllegalArgumentException("bad");
        failing.setException(error);
        // The derived task ends with the very same exception object as the failed source.
        Task<Integer> afterFailure = failing.getTask().continueWith(DIRECT, t -> t.getResult() + 1);
        assertSame(error, afterFailure.getException());

        TaskImpl<Integer> cancelled = new TaskImpl<>();
        cancelled.trySetCancelled();
        // On a cancelled source the continuation must not run, and the derived task ends
        // cancelled.
        Task<Integer> afterCancel = cancelled.continueWith(DIRECT, t -> {
            throw new AssertionError("continuation must not run");
        });
        assertTrue(afterCancel.isCanceled());
    }

    @Test
    public void continueWithTaskFollowsTheReturnedTask() {
        EventParams<String> source = new EventParams<>();
        EventParams<String> inner = new EventParams<>();
        Task<String> derived = source.getTask().continueWithTask(DIRECT, t -> inner.getTask());
        source.setResult("x");
        // Completing the source is not enough, because the derived task waits for the inner task
        // that the continuation returned.
        assertFalse(derived.isComplete());
        inner.setResult("y");
        assertEquals("y", derived.getResult());

        EventParams<String> failingInner = new EventParams<>();
        Task<String> derivedFailure = source.getTask().continueWithTask(DIRECT, t -> failingInner.getTask());
        IOException error = new IOException("inner");
        failingInner.setException(error);
        assertSame(error, derivedFailure.getException());

        // A continuation that returns null fails the derived task with a NullPointerException
        // carrying this message.
        Task<String> nullTask = source.getTask().continueWithTask(DIRECT, t -> null);
        assertTrue(nullTask.getException() instanceof NullPointerException);
        assertEquals("Continuation returned null", nullTask.getException().getMessage());
    }
}
