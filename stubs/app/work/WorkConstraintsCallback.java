// Stand-in for WorkManager's WorkConstraintsCallback, as app/work's controller holds it.
package app.work;

/** Told about the work whose constraints are met or not. */
public interface WorkConstraintsCallback {
}
