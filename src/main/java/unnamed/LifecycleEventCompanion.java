package unnamed;

/** Companion holder of LifecycleEvent; it has no members of its own. */
public final class LifecycleEventCompanion {
}
