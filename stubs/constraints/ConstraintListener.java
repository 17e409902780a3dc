// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback, as app/work implements it.
package constraints;

/** Attached to the controllers whose constraints it follows. */
public interface ConstraintListener {
}
