package app.analytics2;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import k.g4_2;

import s8.e_2;

public final class ComponentFactory implements e_2 {
    public static final ComponentFactory INSTANCE;

    static {
        INSTANCE = new ComponentFactory();
    }

    @Override // s8.e_2
    public final Object a(g4_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
