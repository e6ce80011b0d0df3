package app.config;

import app.encoding.ObjectEncoder;

/**
 * Collects the encoders to use, one per type.
 */
public interface ConfigBuilder {
    ConfigBuilder registerEncoder(Class type, ObjectEncoder encoder);
}
