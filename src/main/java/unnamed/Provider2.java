package unnamed;

/** A provider of a component of a ComponentContainer2 (Firebase's inject Provider: get()). */
public interface Provider2 extends com.google.firebase.inject.Provider {
}
