package app.analytics2;

// import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.components.ComponentContainer;

public final class ComponentFactory implements com.google.firebase.components.ComponentFactory {
    public static final ComponentFactory INSTANCE;

    static {
        INSTANCE = new ComponentFactory();
    }

    @Override
    public final Object create(ComponentContainer container) {
        // A copy of firebase-analytics' connector registration, whose factory lambda is private
        // to the library (and analytics is a stand-in here); nothing in the app registers it.
        throw new UnsupportedOperationException("firebase analytics connector factory");
        /*
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
        */
    }
}
