package app.sort;

import connection.ConnectionListenerApi;

import registry.FeatureRegistry;

/**
 * Combines FeatureRegistry with ConnectionListenerApi and declares nothing of its own.
 */
public abstract class ConnectionManager extends FeatureRegistry implements ConnectionListenerApi {
}
