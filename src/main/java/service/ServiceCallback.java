package service;

/**
 * Receives the events of a bound service; every event is ignored unless a subclass handles it.
 */
public class ServiceCallback {
}
